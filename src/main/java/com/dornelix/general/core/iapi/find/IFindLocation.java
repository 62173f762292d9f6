/*
 * Describes one match: where it sits in its context text, how to replace it, and whether it still
 * holds.
 */
package com.dornelix.general.core.iapi.find;

public interface IFindLocation<T> {

  String getContextString();

  T getContextObject();

  boolean canReplace(String newText);

  void replace(String newText);

  int getOffset();

  XFindOptions.Type getType();

  String getSearchString();

  IFindContext getView();

  String getLocation();

  public XFindResultSet getResultSet();

  public boolean isValid();
}
