/*
 * Collects every match of one search string across text sources that callers feed in, and lets
 * each match be replaced in place. The addAllResults methods read a context string once, scan it
 * with match, and store one FindLocation per hit. Each location keeps the supplier, so later it
 * re-reads the current text. A replace through a location writes the spliced text back and drops
 * that location from resultList. It then shifts the offsets of other locations on the same context
 * object and fires ReplaceListeners registered on this set.
 */
package com.dornelix.general.core.iapi.find;

import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class FindResultSet extends AbstractNotifier implements XFindResultSet {

  private List<IFindLocation<?>> resultList;
  private IFindContext           view;
  private String                 searchString;

  public class FindLocation<T> implements IFindLocation<T> {

    /**
     * Starts at -1, which isValid treats as invalid, so a location built without offset(...) never
     * counts as a live match.
     */
    private int                            offset = -1;
    private XFindOptions.Type              type;
    private Supplier<String>               contextString;
    private T                              contextObject;
    private String                         location;
    private BiPredicate<T, String>         editPermission;
    private BiConsumer<T, String>          settter;
    /**
     * Accepts every context object by default, so unless a validator is given, only the lifecycle
     * and text checks in isValid apply.
     */
    private Predicate<T>                   externalValidator = __ -> true;

    public FindLocation<T> contextString(Supplier<String> contextString) {

      this.contextString = contextString;
      return this;
    }

    public FindLocation<T> offset(int offset) {

      this.offset = offset;
      return this;
    }

    public FindLocation<T> editPermission(BiPredicate<T, String> editPermission) {

      this.editPermission = editPermission;
      return this;
    }

    public FindLocation<T> setter(BiConsumer<T, String> setter) {

      this.settter = setter;
      return this;
    }

    @Override
    public String getContextString() {

      // Calls the supplier on each use, so offsets are checked and spliced against the text as it
      // is now.
      return contextString.get();
    }

    @Override
    public String getSearchString() {

      return searchString;
    }

    @Override
    public int getOffset() {

      return offset;
    }

    public FindLocation<T> externalValidator(Predicate<T> validator) {

      externalValidator = validator;
      return this;
    }

    @Override
    public XFindOptions.Type getType() {

      return type;
    }

    public FindLocation<T> type(XFindOptions.Type type) {

      this.type = type;
      return this;
    }

    public FindLocation<T> contextObject(T current) {

      this.contextObject = current;
      return this;
    }

    @Override
    public T getContextObject() {

      return contextObject;
    }

    @Override
    public IFindContext getView() {

      return view;
    }

    public FindLocation<T> location(String location) {

      this.location = location;
      return this;
    }

    @Override
    public String getLocation() {

      return location;
    }

    @Override
    public String toString() {

      return MessageFormat.format("''{0}'' in ''{1}'' at index {2}", getSearchString(), getContextString(), getOffset());
    }

    @Override
    public boolean canReplace(String newText) {

      // Builds the whole new text before asking permission. With text "a cat sat", offset 2 and
      // search "cat", newText "dog" gives "a dog sat", and the predicate sees that full string.
      String replacement = FindResultSet.replace(getContextString(), newText, getOffset(), getSearchString().length());
      return editPermission.test(contextObject, replacement);
    }

    @Override
    public void replace(String newText) {

      String replacement = FindResultSet.replace(getContextString(), newText, getOffset(), getSearchString().length());
      if (editPermission.test(contextObject, replacement)) {
        // Offsets are adjusted only after the setter writes, so a refused edit leaves every
        // location as it was.
        settter.accept(contextObject, replacement);
        updateForReplace(newText);
      }
    }

    protected void updateForReplace(String newText) {

      // Removing this first means the set-wide offset shift below no longer sees the replaced
      // location.
      resultList.remove(this); // remove this as it is no longer in this location

      FindResultSet.this.updateForReplace(this, newText);
      for (ReplaceListener listener : getListenerArray(ReplaceListener.class)) {
        listener.replaceOccurred(this, newText);
      }
    }

    @Override
    public XFindResultSet getResultSet() {

      return FindResultSet.this;
    }

    @Override
    public boolean isValid() {

      // && binds tighter than ||, so either a dead lifecycle object or an offset below zero makes
      // the location invalid.
      if (contextObject instanceof ILifecycleObject && !((ILifecycleObject) contextObject).isAlive() || offset < 0) {
        return false;
      } else if (!externalValidator.test(contextObject)) {
        return false;
      } else {
        String context = getContextString();
        // This local shadows the field and holds the match end. Offset 4 with search "cat" gives
        // 7, so the text must be at least 7 long and chars 4 to 6 must equal the term, ignoring
        // case.
        int offset = this.offset + searchString.length();
        return context != null && context.length() >= offset
            && context.substring(this.offset, offset).equalsIgnoreCase(searchString);
      }
    }
  }

  public FindResultSet(String searchString, IFindContext view) {

    this.searchString = searchString;
    this.view = view;
    resultList = new ArrayList<>();
  }

  public <T> void addAllResults(
      T contextObject,
      Supplier<String> contextString,
      XFindOptions options,
      XFindOptions.Type type,
      String location,
      BiPredicate<T, String> editPermission,
      BiConsumer<T, String> setter) {

    addAllResults(contextObject, contextString, options, type, location, editPermission, setter, __ -> true);
  }

  public <T> void addAllResults(
      T contextObject,
      Supplier<String> contextString,
      XFindOptions options,
      XFindOptions.Type type,
      String location,
      BiPredicate<T, String> editPermission,
      BiConsumer<T, String> setter,
      Predicate<T> externalValidator) {

    // A null or empty text adds nothing.
    String context = contextString.get();
    if (context == null || context.isEmpty()) {

      return;

    } else {

      int offset = 0;

      while (offset > -1) {

        offset = match(context, searchString, offset, options);
        if (offset > -1) {

          // Each hit is stored with its start, then offset++ starts the next scan one character
          // later, so overlapping hits are kept: "aa" in "aaa" yields offsets 0 and 1.
          resultList.add(new FindLocation<T>().contextObject(contextObject)
              .contextString(contextString)
              .editPermission(editPermission)
              .setter(setter)
              .type(type)
              .location(location)
              .externalValidator(externalValidator)
              .offset(offset++));
        }
      }
    }
  }

  /**
   * Variant for sources without a string setter. The location's replace hands itself and the new
   * text to replacer, and the permission test looks only at the context object, not at the
   * resulting text.
   */
  public <T> void addAllResultsWithManualReplace(
      T contextObject,
      Supplier<String> contextString,
      XFindOptions options,
      XFindOptions.Type type,
      String location,
      Predicate<T> editPermission,
      BiConsumer<IFindLocation<T>, String> replacer) {

    String context = contextString.get();
    if (context == null || context.isEmpty()) {

      return;

    } else {

      int offset = 0;

      while (offset > -1) {

        offset = match(context, searchString, offset, options);
        if (offset > -1) {

          resultList.add(new FindLocation<T>() {

            @Override
            public void replace(String newText) {

              if (editPermission.test(contextObject)) {
                replacer.accept(this, newText);
                updateForReplace(newText); // calls notify
              }
            }
          }.contextObject(contextObject)
              .contextString(contextString)
              .editPermission((t, __) -> editPermission.test(t))
              .type(type)
              .location(location)
              .offset(offset++));
        }
      }
    }
  }

  /**
   * @param index index of result to test
   * @return true if the result was removed due to being invalid
   */
  @Override
  public boolean removeResultIfInvalid(int index) {

    // Indexes outside the list throw instead of returning false.
    if (index >= 0 && index < resultList.size()) {
      if (resultList.get(index).isValid()) {
        return false;
      }
      resultList.remove(index);
      return true;
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Returns the start of the first hit at or after offset, or -1, and an offset at or past the end
   * returns -1 at once. Without case sensitivity, both strings are lowercased before comparing.
   */
  public static int match(String text, String findString, int offset, XFindOptions options) {

    if (offset >= text.length()) {
      return -1;
    }
    if (!options.isCaseSensitive()) {
      text = text.toLowerCase();
      findString = findString.toLowerCase();
    }
    if (options.isWholeWord()) {
      return matchWholeWord(text, findString, offset);
    } else {
      return text.indexOf(findString, offset);
    }
  }

  /**
   * A hit counts only when whitespace or a text edge is on both sides; otherwise the search
   * retries one character later. For "cat" in "cats cat", the hit at 0 is followed by 's', so the
   * retry finds 5. Punctuation counts as part of a word, so "cat." does not match.
   */
  private static int matchWholeWord(String text, String findString, int offset) {

    offset = text.indexOf(findString, offset);
    if (offset > 0 && !Character.isWhitespace(text.charAt(offset - 1))) {
      return matchWholeWord(text, findString, offset + 1);
    } else if (offset >= 0
        && offset + findString.length() < text.length()
        && !Character.isWhitespace(text.charAt(offset + findString.length()))) {
      return matchWholeWord(text, findString, offset + 1);
    } else {
      return offset;
    }
  }

  public static String replace(String text, String replace, int offset, int length) {

    // A null replacement deletes the matched span.
    if (replace == null) {
      replace = "";
    }
    StringBuffer buffer = new StringBuffer(text);
    buffer.replace(offset, offset + length, replace);
    return buffer.toString();
  }

  /**
   * @param <T> type of object whose content is being replaced
   * @param originalLocation
   * @param newText
   */
  @Override
  public <T> void updateForReplace(IFindLocation<T> originalLocation, String newText) {

    // Only locations on the same context object (by equals) at or after the replaced offset move,
    // by the length difference. Replacing "cat" with "tiger" shifts a later hit at 10 to 12.
    for (int i = 0; i < resultList.size(); i++) { // int loop instead of enhanced to allow removal while iterating

      if (resultList.get(i).getContextObject().equals(originalLocation.getContextObject())) {

        FindLocation<T> loc = ObjectUtilities.cast(resultList.get(i));
        // A remaining location at exactly the replaced offset no longer marks its match. It is
        // dropped, and i steps back to visit the element that slid into its slot.
        if (originalLocation.getOffset() == loc.offset) {
          resultList.remove(loc);
          i--;
        }
        if (loc.offset >= originalLocation.getOffset()) {
          loc.offset += newText.length() - searchString.length();
        }
      }
    }
  }

  /**
   * Reorders the list, so indexes used with getResult and removeResultIfInvalid refer to different
   * results afterwards.
   */
  public void sort(Comparator<IFindLocation<?>> comparator) {

    resultList.sort(comparator);
  }

  @Override
  public String getSearchTerm() {

    return searchString;
  }

  @Override
  public int getNumberOfResults() {

    return resultList.size();
  }

  @Override
  public <T> IFindLocation<T> getResult(int index) throws IndexOutOfBoundsException {

    // Unchecked cast to the caller's type; a bad index throws from the list.
    return ObjectUtilities.cast(resultList.get(index));
  }

  @Override
  public List<IFindLocation<?>> getAllResults() {

    // Read-only view, so callers see later removals and offset changes but cannot edit the list.
    return Collections.unmodifiableList(resultList);
  }

  @Override
  public String toString() {

    return XFindResultSet.toString(this);
  }
}
