package com.dornelix.general.core.iapi.file;

/**
 * Objects that can save and restore their data through a FileDictionary.
 */
public interface Persistable
{
  /* for any object that implements this interface,
   * the implementation of this method should be able to put 
   * all persistable data members into the file dictionary
   */
  void writeToFileDictionary(FileDictionary fd);

  /**
   * Restores the members written by writeToFileDictionary.
   */
  void readFromFileDictionary(FileDictionary fd);
}
