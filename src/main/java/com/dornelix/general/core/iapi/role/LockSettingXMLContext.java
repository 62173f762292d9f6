/*
 * Collects lock-setting grants and revokes while XML is being read, then applies them to a role in
 * one step. The static methods keep a single instance in the current XMLContext under a fixed key.
 * The first addGrant or revokeGrant call creates and pushes that instance, and later calls reuse
 * it. The query and swap methods only read it, and do nothing or return false if none exists yet.
 * applyGrants pops the instance, so it runs once per context; after it runs, hasGrants, hasGrant
 * and swapGlobalReferences see nothing until a new grant or revoke is recorded.
 */
package com.dornelix.general.core.iapi.role;

import com.dornelix.general.core.api.notification.ILifecycleObject;
import com.dornelix.general.core.api.operation.VoidOperation;
import com.dornelix.general.core.api.property.IHasName;
import com.dornelix.general.core.api.role.IGrantContext;
import com.dornelix.general.core.api.role.IParentGrantFactory;
import com.dornelix.general.core.api.role.XGrant;
import com.dornelix.general.core.api.role.XRole;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.XMLContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to store lock setting grants and revokes until they are applied to a role.
 */
public class LockSettingXMLContext {
   /**
    * Entries are kept in insertion order and may contain duplicates, since adding does not check
    * hasGrantEntry.
    */
   private List<Entry<?,?>> grants = new ArrayList<Entry<?,?>>();
   private List<Entry<?,?>> revokes = new ArrayList<Entry<?,?>>();
   
   private static final String cXMLContext = "lockToGrantContext";
   
   /**
    * The entry is stored with revoke set to false, so applyTo will grant it rather than revoke it.
    */
   public <X extends IGrantContext,T extends ILifecycleObject&IXMLable&IHasName.Single> void _addGrant(X pContext, IParentGrantFactory<X> pFactory, T pTarget) {
      grants.add(new Entry<X,T>(pContext,pTarget, pFactory, false));
   }
   
   public <X extends IGrantContext,T extends ILifecycleObject&IXMLable&IHasName.Single> void _revokeGrant(X pContext, IParentGrantFactory<X> pFactory, T pTarget) {
      revokes.add(new Entry<X,T>(pContext,pTarget,pFactory, true));
   }
   
   /**
    * Returns the live list, not a copy, so a caller's changes affect what applyGrants later
    * applies.
    */
   public List<Entry<?,?>> getGrants() {
      return(grants);
   }
   
   public List<Entry<?,?>> getRevokes() {
      return(revokes);
   }
   
   /**
    * Builds a probe Entry and relies on Entry.equals. The probe matches when factory identity,
    * target and the revoke flag match; context is not part of the comparison.
    */
   public <X extends IGrantContext,T extends ILifecycleObject&IXMLable&IHasName.Single> boolean hasGrantEntry(X pContext, IParentGrantFactory<X> pFactory, T pTarget) {
      return(grants.contains(new Entry<X,T>(pContext, pTarget, pFactory, false)));
   }
   
   /**
    * Rewrites entries in place, in both lists, wherever the target equals pOld. Each list passes
    * its own revoke flag, so a rewritten revoke stays a revoke.
    */
   protected <A extends ILifecycleObject&IXMLable&IHasName.Single,B extends ILifecycleObject&IXMLable&IHasName.Single> void _swapGlobalReferences(A pOld, B pNew) {
      for(int ct = 0;ct < grants.size();ct++) {
         Entry<?,?> entry = grants.get(ct);
         if(entry.target.equals(pOld)) {
            grants.set(ct, retarget(entry, pNew, false));
         }
      }
      for(int ct = 0;ct < revokes.size();ct++) {
         Entry<?,?> entry = revokes.get(ct);
         if(entry.target.equals(pOld)) {
            revokes.set(ct, retarget(entry, pNew, true));
         }
      }
   }
   
   /**
    * Needed because Entry fields are final and the target type changes from A to B; context and
    * factory carry over unchanged.
    */
   private <X extends IGrantContext,A extends ILifecycleObject&IXMLable&IHasName.Single, B extends ILifecycleObject&IXMLable&IHasName.Single> Entry<X,B> retarget(Entry<X,A> pEntry, B pNew, boolean pRevoke) {
      return(new Entry<X,B>(pEntry.context, pNew, pEntry.factory, pRevoke));
   }
   
   //// static methods used during XML deserialization to add / fetch grants.
   
   
   public static <X extends IGrantContext,T extends ILifecycleObject&IXMLable&IHasName.Single> void addGrant(X pContext, IParentGrantFactory<X> pFactory, T pTarget) {
      // peek leaves the instance on the XMLContext so that later adds during the same read
      // accumulate into it.
      LockSettingXMLContext context = (LockSettingXMLContext)XMLContext.getCurrentContext().peek(cXMLContext);
      if(context == null) {
         context = new LockSettingXMLContext();
         XMLContext.getCurrentContext().push(cXMLContext, context);
      }
      context._addGrant(pContext, pFactory, pTarget);
   }
   
   public static <X extends IGrantContext> void addGrant(X pContext, IParentGrantFactory<X> pFactory) {
      // Uses XGrant.NullTarget for a grant with no specific target; createGrant then returns the
      // factory's base grant without deriving one.
      addGrant(pContext, pFactory, new XGrant.NullTarget());
   }
   
   public static <X extends IGrantContext,T extends ILifecycleObject&IXMLable&IHasName.Single> void revokeGrant(X pContext, IParentGrantFactory<? super X> pFactory, T pTarget) {
      LockSettingXMLContext context = (LockSettingXMLContext)XMLContext.getCurrentContext().peek(cXMLContext);
      if(context == null) {
         context = new LockSettingXMLContext();
         XMLContext.getCurrentContext().push(cXMLContext, context);
      }
      context._revokeGrant(pContext, pFactory, pTarget);
   }
   
   public static <A extends ILifecycleObject&IXMLable&IHasName.Single,B extends ILifecycleObject&IXMLable&IHasName.Single> void swapGlobalReferences(A pOld, B pNew) {
      LockSettingXMLContext context = (LockSettingXMLContext)XMLContext.getCurrentContext().peek(cXMLContext);
      // If nothing has been recorded yet, the call does nothing.
      if(context != null) {
         context._swapGlobalReferences(pOld, pNew);
      }
   }
   
   public static <X extends IGrantContext> void revokeGrant(X pContext, IParentGrantFactory<? super X> pFactory) {
      revokeGrant(pContext,pFactory, new XGrant.NullTarget());
   }
   
   public static boolean hasGrants() {
      LockSettingXMLContext context = (LockSettingXMLContext)XMLContext.getCurrentContext().peek(cXMLContext);
      // Only recorded grants count here; a context holding only revokes returns false.
      if(context != null && context.getGrants().size() > 0) {
         return(true);
      }
      return(false);
   }
   
   public static <X extends IGrantContext,A extends ILifecycleObject&IXMLable&IHasName.Single> boolean hasGrant(X pContext, IParentGrantFactory<X> pFactory, A pTarget) {
      LockSettingXMLContext context = (LockSettingXMLContext)XMLContext.getCurrentContext().peek(cXMLContext);
      if(context != null) {
         return(context.hasGrantEntry(pContext, pFactory, pTarget));
      }
      return(false);
   }
   
   public static boolean applyGrants(final XRole pRole) {
      // pop rather than peek removes the instance, so a second call in the same context returns
      // false and nothing is applied twice.
      final LockSettingXMLContext context = (LockSettingXMLContext)XMLContext.getCurrentContext().pop(cXMLContext);
      if(context != null) {
         // Runs under the insecure session so the role changes are not blocked by the caller's
         // grants. The anonymous operation's class name begins with this package, which satisfies
         // CurrentSession's package check.
         CurrentSession.performInsecurely(new VoidOperation() {
            @Override
            public void execute() {
               for(Entry<?,?> grant : context.getGrants()) {
                  grant.applyTo(pRole);
               }
               // Revokes are applied only after every grant has been applied.
               for(Entry<?,?> grant : context.getRevokes()) {
                  grant.applyTo(pRole);
               }
            }
         });
         return(true);
      }
      return(false);
   }
   
   
   //a grant or revoke to be applied to a role
   private static class Entry<X extends IGrantContext,T extends ILifecycleObject&IXMLable&IHasName.Single> {
      private final X context;
      private final T target;
      private final IParentGrantFactory<X> factory; 
      private final boolean revoke;
      
      public Entry(X pContext, T pTarget, IParentGrantFactory<X> pFactory, boolean pRevoke) {
         context = pContext;
         target = pTarget;
         factory = pFactory;
         revoke = pRevoke;
      }
      
      public XGrant<?,?> createGrant() {
         // A null or NullTarget target yields the factory's grant for the context as it is. Any
         // other target is passed to deriveGrant on that grant.
         if(target == null || target instanceof XGrant.NullTarget) {
            return(factory.create(context));
         }
         XGrant<?,?> grant = factory.create(context);
         grant = grant.deriveGrant(target);
         return(grant);
      }
      
      public void applyTo(XRole pRole) {
         if(revoke) {
            pRole.revoke(createGrant());
         } else {
            pRole.grant(createGrant());
         }
      }

      @Override
      public int hashCode() {
         final int prime = 31;
         int result = 1;
         result = prime * result + factory.hashCode();
         // The values 1231 and 1237 are the same ones Boolean.hashCode uses for true and false.
         result = prime * result + (revoke ? 1231 : 1237);
         result = prime * result
               + ((target == null) ? 0 : target.hashCode());
         return result;
      }

      @SuppressWarnings("rawtypes")
      @Override
      public boolean equals(Object obj) {
         if (this == obj)
            return true;
         if (obj == null)
            return false;
         if (getClass() != obj.getClass())
            return false;
         final Entry other = (Entry)obj;
         // Factories are compared by reference, not with equals, so two equal but distinct factory
         // objects do not match.
         if (factory != other.factory)
            return false;
         if (revoke != other.revoke)
            return false;
         if (target == null) {
            if (other.target != null)
               return false;
         } else if (!target.equals(other.target))
            return false;
         return true;
      }
      
   }
}
