package com.dornelix.general.core.iapi.transaction;

/**
* This Transaction is different in that 
* when it commits it clears its elements.
* Use this if you are doing a commit/rollback 
* instead of a cancel, but don't want the overhead of 
* remembering the elements.
*/
public class EmptyTransaction extends Transaction {
  
  /**
   * Elements are cleared only after the parent commit has run, so commit still sees all of them.
   */
  public void commit() {
    super.commit();
    
    if (this.elements != null) {
      this.elements.clear();
    }
  }
}
