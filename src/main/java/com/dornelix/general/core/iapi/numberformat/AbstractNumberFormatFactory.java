/*
 * Keeps the name a number-format factory is registered under and reports INumberFormat.Single as
 * its produced type unless a subclass overrides getProducedType.
 */
package com.dornelix.general.core.iapi.numberformat;

import com.dornelix.general.core.api.numberformat.INumberFormat;
import com.dornelix.general.core.api.numberformat.INumberFormatFactory;

public abstract class AbstractNumberFormatFactory implements INumberFormatFactory {
   /**
    * Null until setRegisteredName is called; getRegisteredName returns whatever was last stored.
    */
   protected String name;

   @Override
   public String getRegisteredName() {
      return name;
   }

   @Override
   public void setRegisteredName(String name) {
      this.name = name;
   }

   @Override
   public Class<INumberFormat.Single> getProducedType() {
      return INumberFormat.Single.class;
   }
}
