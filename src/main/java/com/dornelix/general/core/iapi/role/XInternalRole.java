package com.dornelix.general.core.iapi.role;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.role.IGrantContext;
import com.dornelix.general.core.api.role.XGrant;
import com.dornelix.general.core.api.role.XRole;
import com.dornelix.general.core.internal.role.Role;

/**
 * Role interface with internal operations that bypass session-based checks.
 */
public interface XInternalRole extends XRole {
   /**
    * Shared factory for password-protected roles, supplied by Role.
    */
   public static final UberRoleFactory cUberRoleFactory = Role.cUberRoleFactory;

   /**
    * create any grants that should be in this context.  this is for internal initialization code to 
    * automatically add needed grants.
    * @param pContext to use to initialize a new role.
    */
   public void initializeContext(IGrantContext pContext);
   
   /**
    * Use the given digest for password-related actions (setting and authentication).
    * @param pDigest of the password for this role
    */
   public void setPasswordDigest(String pDigest);
   
   /**
    * Ensure granted for internal code where either there is no session, or it should always
    * be granted.
    * @param pGrant to check for.
    */
   public void ensureGranted(XGrant<?,?> pGrant);
   
   //this factory is used to create a role in a given context, protected by a password.
   public interface UberRoleFactory extends IFactory<XRole> {
      /**
       * Creates a role in the given context protected by the given password.
       */
      public XRole create(IGrantContext pContext, String pPassword);
   }
   
}
