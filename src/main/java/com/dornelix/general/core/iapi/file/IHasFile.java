/*
 * Exposes an object's File; the nested Mutable subtype also allows replacing it.
 */
package com.dornelix.general.core.iapi.file;

import java.io.File;

public interface IHasFile
{
  interface Mutable extends IHasFile
  {
    void setFile(File file);
  }
  
  File getFile();
}
