package com.dornelix.general.core.iapi.find;

import com.dornelix.general.core.api.actionable.IHasNotes;
import com.dornelix.general.core.api.property.XAnonymousProperty;

/**
 * Find implementation. This library implements string matching against java object properties. Given the search term "xyz" and the option "case sensitive match", FindVisitor would match the string
 * "axyzb" but not the string "aXyZb". Options can be set for case sensitive and word only matching.
 */
public abstract class FindVisitor<T> implements IFinder {

  /**
   * Property used to look up notes on objects that carry them.
   */
  protected static final XAnonymousProperty<String> NOTE_PROPERTY = XAnonymousProperty.cFactory.getAnalog(IHasNotes.note);
  private IFindContext                              context;

  protected FindVisitor(IFindContext context) {

    this.context = context;
  }

  public IFindContext getContext() {

    return context;
  }
}
