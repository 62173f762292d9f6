package com.dornelix.general.core.iapi.find;

import com.dornelix.general.core.api.notification.AbstractNotifier;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Presents several result sets as one list whose indices run through each subset in list order.
 */
public class AggregateFindResultSet extends AbstractNotifier implements XFindResultSet {

  private List<? extends XFindResultSet> resultSetList;
  private String                         searchTerm;

  protected AggregateFindResultSet(String searchTerm, List<? extends XFindResultSet> sets) {

    this.searchTerm = searchTerm;
    this.resultSetList = sets;

    for (XFindResultSet subset : sets) {
      // A replace in any subset is forwarded to the other subsets and then re-announced to this
      // set's own listeners.
      subset.addListener((ReplaceListener) this::updateForReplaceWithNotify);
    }
  }

  @Override
  public String getSearchTerm() {

    return searchTerm;
  }

  @Override
  public int getNumberOfResults() {

    // Summed on each call, so removals and replacements in any subset are always reflected.
    return resultSetList.stream().mapToInt(XFindResultSet::getNumberOfResults).sum();
  }

  @Override
  public <T> IFindLocation<T> getResult(int index) throws IndexOutOfBoundsException {

    if (index >= 0 && index < getNumberOfResults()) {
      int setIndex = 0;
      // Walks the subsets subtracting their sizes; with sizes 3 and 5, index 4 lands in the second
      // subset at index 1.
      while (index >= resultSetList.get(setIndex).getNumberOfResults()) {
        index -= resultSetList.get(setIndex++).getNumberOfResults();
      }
      return resultSetList.get(setIndex).getResult(index);
    }
    throw new IndexOutOfBoundsException();
  }

  @Override
  public List<IFindLocation<?>> getAllResults() {

    return resultSetList.stream().map(XFindResultSet::getAllResults).flatMap(Collection::stream)
        .collect(Collectors.toList());
  }

  /**
   * @param <T> type of object whose content is being replaced
   * @param location
   * @param replaceText
   */
  protected <T> void updateForReplaceWithNotify(IFindLocation<T> location, String replaceText) {

    updateForReplace(location, replaceText);

    for (ReplaceListener listener : getListenerArray(ReplaceListener.class)) {
      listener.replaceOccurred(location, replaceText);
    }
  }

  /**
   * @param <T> type of object whose content is being replaced
   * @param location
   * @param replaceText
   */
  @Override
  public <T> void updateForReplace(IFindLocation<T> location, String replaceText) {

    for (XFindResultSet subset : resultSetList) {
      // The subset that owns the location has already adjusted itself, so it is skipped here.
      if (subset != location.getResultSet()) {
        subset.updateForReplace(location, replaceText);
      }
    }
  }

  /**
   * @param index index of result to test
   * @return true if the result was removed due to being invalid
   */
  @Override
  public boolean removeResultIfInvalid(int index) {

    if (index >= 0 && index < getNumberOfResults()) {
      int setIndex = 0;
      while (index >= resultSetList.get(setIndex).getNumberOfResults()) {
        index -= resultSetList.get(setIndex++).getNumberOfResults();
      }
      return resultSetList.get(setIndex).removeResultIfInvalid(index);
    }
    throw new IndexOutOfBoundsException();
  }

  @Override
  public String toString() {

    return XFindResultSet.toString(this);
  }
}
