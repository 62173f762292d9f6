package com.dornelix.general.core.iapi.role;

import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.api.operation.IOperation;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.role.IGrantContext;
import com.dornelix.general.core.api.role.IGrantFactory;
import com.dornelix.general.core.api.role.IParentGrantFactory;
import com.dornelix.general.core.api.role.XGrant;
import com.dornelix.general.core.api.role.XRole;
import com.dornelix.general.core.api.role.XSession;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.iapi.transaction.TransactionManager;
import com.dornelix.general.core.internal.role.Grant;
import com.dornelix.general.core.internal.role.Role;

import java.util.Stack;

/**
 * this class is used to track the {@link XSession} of the current {@link Thread}.  The {@link XSession} is
 * used to determine if a target is allowed to use the operation being attempted on it.
 */
public class CurrentSession {

   /**
    * A thread-specific stack of sessions that keeps track of the {@link XSession} logged in for each 
    * {@link Thread}.
    */
   private static final ThreadLocal<Stack<XSession>> cLocalSessionStack = new ThreadLocal<Stack<XSession>>();

   /**
    * Default session, basically a 'guest' login.
    */
   public static final XSession cDefaultSession;
   
   /**
    * this is a 'session' which has a role granting all privileges.  This is used in code that can perform operations 
    * 'insecurely', e.g. code where all users must have access to perform operations.
    */
   private static final XSession cInsecureSession;

   static {
      // The default role is built with a null context, so ensureGranted never matches it against a
      // real context.
      XRole defaultRole = new Role.UnmodifiableRole(null, "Default Role");
      // The insecure role gets a root parent grant in the insecure context, which is what gives it
      // every privilege.
      XRole insecureRole = Role.cFactory.createUnmodifiableRole(Grant.cInsecureContext, "Insecure Role", 
                                       IParentGrantFactory.Factory.createRoot().create(Grant.cInsecureContext));
      // Both sessions are created once and compared by identity elsewhere, so they must never be
      // replaced.
      cDefaultSession = defaultRole.login(null);
      cInsecureSession = insecureRole.login(null);
   }
   
   /**
    * @return the current stack of sessions for this thread.  if there is no stack, then one is created for the current thread.
    */
   private static Stack<XSession> getSessionStack() {
      // Each thread lazily gets its own stack; the default session is pushed first so peek never
      // fails on an empty stack.
      Stack<XSession> stack = cLocalSessionStack.get();
      if(stack == null) {
         stack = new Stack<XSession>();
         stack.push(cDefaultSession);
         cLocalSessionStack.set(stack);
      }

      return stack;
   }
   
   /**
    * Get the session associated with the current thread.
    * 
    * @return the current session for this thread.
    */
   public static XSession getThreadCurrentSession() {
      return getSessionStack().peek();
   }

   /**
    * Set the session for the current thread.
    * 
    * @param pSession to set as the current session.
    */
   public static void pushThreadCurrentSession(XSession pSession) {
      // A null session is treated as the default session, matching the substitution in
      // popThreadCurrentSession.
      if(pSession == null) {
         pSession = cDefaultSession;
      }
      getSessionStack().push(pSession);
   }
   
   /**
    * Remove the given session, which must be the current session, from the current thread.
    * 
    * @param pSession the current session to remove.
    */
   public static void popThreadCurrentSession(XSession pSession) {
      if(pSession == null) {
         pSession = cDefaultSession;
      }
      Stack<XSession> stack = getSessionStack();
      // Pops must mirror pushes by identity, and the bottom default session may never be popped,
      // so the stack size stays at least one.
      if(stack.peek() != pSession || stack.size() <= 1) {
         throw new RuntimeException("Invalid Session Pop: " + pSession);
      }
      stack.pop();
   }

   /**
    * Determine if the session for the current thread has a specified grant.
    * 
    * @param grant to check for.
    * @return true if session contains the grant, otherwise false.
    */
   public static boolean hasGrant(XGrant<?,?> grant) {
      return getThreadCurrentSession().isAuthorized(grant);
   }

   /**
    * Check to see if the current session is authorized for an operation.  Throws if it isn't.
    * This should be run when the operation is first 
    * run, or before it is added to a transaction queue.  It should not be used
    * at any point in core logic as that could result in permissions changing at different stages
    * of an operation.  It may result in partial execution.
    * @param grant
    */
   public static void assertGrant(XGrant<?,?> grant) {
      getThreadCurrentSession().assertGranted(grant);
   }
   
   /**
    * this method runs an {@link IOperation} with the given {@link XSession}.  It will push the 
    * given session, perform the operation, then pop the session, so that the session
    * is only in effect for the operation.
    * @param pSession to use to run the operation.
    * @param pOperation to run, with that session.
    * @return the result of the operation.
    */
   public static <T> T performWithSession(XSession pSession, IOperation<T> pOperation) {
      // The pop runs in finally so the pushed session is removed even when the operation throws.
      pushThreadCurrentSession(pSession);
      try {
         return pOperation.perform();
      }
      finally {
         popThreadCurrentSession(pSession);
      }
   }
   
   /**
    * Run an {@link IOperation} using an 'insecure' session, one that will give it full access.  As a security
    * precaution, this can only be used by operations from trusted packages.
    */
   public static <T> T performInsecurely(final IOperation<T> pRunnable) {
      // Routed through _performInsecurely so the caller class check always runs before the
      // insecure session is pushed.
      return _performInsecurely(pRunnable);
   }
   
   /**
    * Same as performInsecurely, but will perform outside of any transaction.
    */
   public static <T> T performInsecurelyOutsideTransaction(final IOperation<T> pRunnable) {
      // The check is done against the caller's operation here, because the wrapper below is an
      // anonymous class of this package and would always pass.
      checkInsecureContext(pRunnable);
      return _performInsecurely(new IOperation<T>() {
         @Override
         public T perform() {
            // The transaction is left inside the insecure session, so both apply to the caller's
            // operation.
            return TransactionManager.instance().performOutsideTransaction(pRunnable);
         }
      });
   }
   
   private static <T> T _performInsecurely(final IOperation<T> pRunnable) {
      checkInsecureContext(pRunnable);
      return performWithSession(cInsecureSession, pRunnable);
   }

   private static void checkInsecureContext(final IOperation<?> pRunnable) {
      // The check uses the operation's class name, so an operation class defined outside the
      // listed package prefixes is rejected.
      String callerpackage = pRunnable.getClass().getName();
      if(!callerpackage.startsWith("com.dornelix") && !callerpackage.startsWith("com.quantrix") && 
            !callerpackage.startsWith("test.com.quantrix") && !callerpackage.startsWith("test.com.subx") && 
            !callerpackage.startsWith("com.idbs")) {
         throw new RuntimeException("Invalid context for insecure code: " + callerpackage);
      }
   }
   
   /**
    * @return true if the current session is operating insecurely, otherwise false.
    */
   public static boolean isInsecure() {
      // Identity comparison; only the shared insecure session counts, not another session with
      // equal grants.
      if(getThreadCurrentSession() == cInsecureSession) {
         return true;
      }
      return false;
   }

   /**
    * Ensure the current session's role is granted the given target in the given context.
    * 
    * @param pGrantFactory to use to create grants to check.
    * @param pContext context in which grants are made.
    * @param pTarget to check for.
    */
   public static <X extends IGrantContext, T extends ILifecycleObject&IXMLable&IHasName.Single> void ensureGranted(IGrantFactory<X,T> pGrantFactory,  X pContext, T pTarget) {
      //need to find the first non-insecure session in the stack, as if the session in the 
      //current thread is insecure, it'll grant everything.
      XSession session = getThreadCurrentSession();
      // Walks downward from the second-to-top entry until a non-insecure session is found; e.g.
      // with stack [default, user, insecure] it stops at user. If every entry is insecure the loop
      // ends at index 0 with the insecure session.
      for(int index = 2;session == cInsecureSession && getSessionStack().size() - index >= 0;index++) {
         session = getSessionStack().get(getSessionStack().size() - index);
      }

      //perform the check if the current session isn't the default session, 
      //and if the context for its current role is the same as the given context.  This prevents
      //checking stuff 'above', e.g. if a session is working at the 'machine' level, checking
      //to see if the user has permission to modify a machine isn't applicable and shouldn't
      //be performed.
      if(session != cDefaultSession && session.getRole().getContext() == pContext) {
         ((Role)session.getRole()).ensureGranted(pGrantFactory.create(pContext, pTarget));
      }
   }
}
