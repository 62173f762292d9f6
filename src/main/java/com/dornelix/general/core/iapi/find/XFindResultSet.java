package com.dornelix.general.core.iapi.find;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;

import java.util.List;
import java.util.stream.Collectors;

public interface XFindResultSet extends INotifier {

  /**
   * Joins result sets so that they can be indexed as one list.
   */
  static XFindResultSet createAggregate(String searchTerm, List<? extends XFindResultSet> sets) {

    return new AggregateFindResultSet(searchTerm, sets);
  }

  String getSearchTerm();

  int getNumberOfResults();

  <T> IFindLocation<T> getResult(int index) throws IndexOutOfBoundsException;

  List<IFindLocation<?>> getAllResults();

  /**
   * @param <T> type of object whose content is being replaced
   * @param location
   * @param replaceText
   */
  <T> void updateForReplace(IFindLocation<T> location, String replaceText);

  static String toString(XFindResultSet set) {

    // Formats each match as its context text followed by its offset in brackets.
    return set.getAllResults().stream().map(loc -> loc.getContextString() + "[" + loc.getOffset() + "]")
        .collect(Collectors.toList()).toString();
  }

  /**
   * @param index index of result to test
   * @return true if the result was removed due to being invalid
   */
  boolean removeResultIfInvalid(int index);

  /**
   * Told after a replacement has been applied and offsets have been adjusted.
   */
  public interface ReplaceListener extends IListener {

    <T> void replaceOccurred(IFindLocation<T> location, String replaceText);
  }
}
