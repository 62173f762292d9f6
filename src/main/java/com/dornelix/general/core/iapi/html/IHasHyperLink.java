/*
 * Contract for objects holding hyperlink HTML; the getter may throw MultipleValueException, which
 * Single's narrower getter does not declare.
 */
package com.dornelix.general.core.iapi.html;

import com.dornelix.general.core.api.property.MultipleValueException;

public abstract interface IHasHyperLink
{
  public abstract String getHyperlinkHtml()
    throws MultipleValueException;

  public abstract boolean canSetHyperlinkHtml();

  public abstract void setHyperlinkHtml(String html);

  public static abstract interface Single extends IHasHyperLink
  {
    public abstract String getHyperlinkHtml();
  }
}
