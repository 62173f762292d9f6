/*
 * Runs each operation directly through the transaction manager, outside any transaction, and logs
 * a warning each time. A boolean system setting, read once at class initialization, can instead
 * make every perform call throw an exception that names the operation. Long transactions are never
 * started here: beginLongTransaction always returns null.
 */
package com.dornelix.general.core.iapi.operation;

import com.dornelix.general.core.api.operation.IOperation;
import com.dornelix.general.core.api.operation.IOperationContext;
import com.dornelix.general.core.api.transaction.ITransaction;
import com.dornelix.general.core.iapi.logging.Level;
import com.dornelix.general.core.iapi.logging.Logger;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.transaction.TransactionManager;

import java.security.AccessController;

/**
 * {@link IOperationContext} implementation which will run operations outside of a transaction.
 */
public class NonTransactionalOperationContext implements IOperationContext {
   private static final Logger cLog = Logger.getLogger("com.dornelix.general.core.api.operation.NonTransactionalOperationContext.Log");

   /**
    * The property is read inside a privileged action. Because the field is static final, changing
    * the property after the class loads has no effect.
    */
   private static final boolean cEnforceTransactions =
      AccessController.doPrivileged(Priv.getBooleanSystemProperty(
         "com.dornelix.general.core.api.operation.NonTransactionalOperationContext.EnforceTransactions", false)).booleanValue();

   /** {@inheritDoc} */
   public <T> T perform(
      String aOperationName,
      IOperation<T> aOperation) {

      if (cEnforceTransactions) {
         throw new RuntimeException("Operation being performed outside of transaction: " + aOperationName);
      } else {
         cLog.log(Level.cWarning, "Performing non-transactional operation: {0}", aOperationName);
         return TransactionManager.instance().performOutsideTransaction(aOperation);
      }
   }

   /**
    * Callers must be prepared to receive a null transaction from this context.
    */
   public ITransaction beginLongTransaction(String aOperationName) {
      // Long-running transactions don't make any sense if the transaction-less operation context is being used,
      // so return null.
      return null;
   }
}
