package com.dornelix.general.core.iapi;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Generates listener wrappers that hold their target only weakly, so registering a wrapper does
 * not keep the listener alive.
 */
public class WeakReferenceListenerFactory<T extends IListener> extends GeneratedWrapperFactory<T> {

  @Override
  protected void generateUnwrapMethod(Class<?> pInterface, StringBuffer pBody) {
    pBody.append("return wrapped.get();");
  }

  @Override
  protected void generateWrapMethod(Class<?> pTarget, StringBuffer pBody) {
    // The hash code is captured at wrap time, so it stays stable after the target is collected.
    pBody.append("wrapped = new ");
    pBody.append(WeakReference.class.getName());
    pBody.append("(arg0);");
    pBody.append("hashCode = arg0.hashCode();");
  }

  @Override
  protected void beforeFirstMethod(Class<?> pInterface, StringBuffer pBody) {
    pBody.append(WeakReference.class.getName());
    pBody.append(" wrapped = new ");
    pBody.append(WeakReference.class.getName());
    pBody.append("(null); int hashCode;");
  }

  @Override
  protected void generateEqualsMethod(Class<?> pInterface, StringBuffer pBody) {
    // Two wrappers are equal when they are of the same generated class and their current targets
    // are equal.
    pBody.append("if(arg0 == null || arg0.getClass() != getClass()) return false; else return ");
    pBody.append(ObjectUtilities.class.getName());
    pBody.append(".equals(wrapped.get(), ((Wrapper)arg0).unwrap());");
  }

  @Override
  protected void generateHashCodeMethod(Class<?> pInterface, StringBuffer pBody) {
    pBody.append("return hashCode;");
  }

  /**
   * We handle this as a special case because there is no way we wire up to the
   * real listener if we use straight method generation.
   * 
   */
  @Override
  protected void generateMethod(Class<?> pTarget, Method pMethod, StringBuffer pBody) {
    // Each generated method dereferences the weak target and calls it only if it is still alive. A
    // non-void method whose target is gone falls through the if.
    pBody.append(pMethod.getDeclaringClass().getName());
    pBody.append(" target = (");
    pBody.append(pMethod.getDeclaringClass().getName());
    pBody.append(")wrapped.get();");

    pBody.append("if (target != null)");
    if (pMethod.getReturnType() != void.class) {
      pBody.append("return ");
    }
    pBody.append("target.");
    appendInvocation(pMethod, pBody);

    // Check if we should unwire from a removed listener
    // This relies on a convention which says "Notifiers are the first parameter
    // to the notify listener functions"
    if ((pMethod.getParameterTypes().length > 0) && INotifier.class.isAssignableFrom(pMethod.getParameterTypes()[0])) {
      pBody.append("else arg0.removeListener(this);");
    }
  }

  @Override
  protected List<Class<?>> gatherInterfaces(Class<?> clazz, List<Class<?>> interfaces) {
    if ((clazz != null) && IListener.class.isAssignableFrom(clazz)) {
      super.gatherInterfaces(clazz, interfaces);
    }
    return interfaces;
  }
}
