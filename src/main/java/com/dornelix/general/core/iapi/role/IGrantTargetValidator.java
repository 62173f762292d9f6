package com.dornelix.general.core.iapi.role;

/**
 * Determines whether a grant target is currently valid.
 */
public interface IGrantTargetValidator {
   /**
    * @return if the target associated with this validator is currently valid for the context.
    */
   public boolean isValid();
}
