package com.dornelix.general.core.iapi;

import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.util.ObjectUtilities;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.janino.ClassBodyEvaluator;
import org.codehaus.janino.Scanner;

/**
    GeneratedWrapperFactory generates (via Janino) wrapper classes that delegate
    all interface methods to a wrapped instance.
*/
public class GeneratedWrapperFactory<T>
{
    /**
        Wrapper interface.
    */
    public interface Wrapper extends IListener
    {
        /**
            Perform the actual wrapping operation (set the wrapped object). 
        */
        public void wrap(Object object);

        /**
            Return the wrapped object.
        */
        public Object unwrap();
    }
    
    /**
        True iff code generation should be traced to the console. This option is 
        enabled via the "com.dornelix.general.core.iapi.GeneratedPropertyWrapper.Code"
        system property.
    */
    private static final boolean cDebug = 
        AccessController.doPrivileged(
            Priv.getBooleanSystemProperty("com.dornelix.general.core.iapi.GeneratedPropertyWrapper.Code")).booleanValue();

    /**
        Mapping of classes to generated wrapper classes.
    */
    protected Map<Class<?>, Class<?>> cMap = new HashMap<Class<?>, Class<?>>();
    
    /**
        Wrap the aggregate class.
    */
    public T create(T wrapped)
    {
        // The cache is keyed by the concrete runtime class, so each implementation gets its own
        // generated wrapper class.
        Class<? extends Object> wrappedClass = wrapped.getClass();
        Class<?> clazz = 
            cMap.get(
                wrappedClass);
        // cMap is a plain HashMap with no locking; two threads missing the cache at once may both
        // generate a class, and the later put wins.
        if (clazz == null)
        {
            // Extract interfaces:
            final List<Class<?>> interfaces = gatherInterfaces(
                wrapped.getClass(),
                new ArrayList<Class<?>>());
            // Wrapper is added last so its wrap and unwrap methods are emitted with bodies that
            // set and return the field instead of delegating.
            interfaces.add(Wrapper.class);

            // Generate wrapper class code:
            final StringBuffer buffer = new StringBuffer();
            beforeFirstMethod(wrappedClass, buffer);
            // Signatures already emitted are skipped, so a method declared in several interfaces
            // is generated only once; a second copy would not compile.
            final Set<String> done = new HashSet<String>();
            for (Class<?> iface : interfaces)
            {
                for (Method method : AccessController.doPrivileged(Priv.getDeclaredMethods(iface)))
                {
                    // Parameters are named arg0, arg1 and so on; the special cases below and
                    // appendInvocation rely on that naming.
                    String signature = ObjectUtilities.getSignature(method, false);
                    if (!done.contains(signature))
                    {
                        buffer.append("public ");
                        buffer.append(ObjectUtilities.getDeclaration(method.getReturnType()));
                        buffer.append(' ');
                        buffer.append(signature);
                        buffer.append("{\n");
                        // These string tests must match the exact signature text ObjectUtilities
                        // produces for Wrapper's methods.
                        if ("wrap(java.lang.Object arg0)".equals(signature))
                        {
                            generateWrapMethod(
                                wrappedClass,
                                buffer);
                        }
                        else if ("unwrap()".equals(signature))
                        {
                            generateUnwrapMethod(
                                wrappedClass,
                                buffer);
                        }
                        else
                        {
                            generateMethod(
                                wrappedClass,
                                method,
                                buffer);
                        }
                        buffer.append("}\n");
                        done.add(signature);
                    }
                }
            }
            // hashCode and equals are appended after the interface methods, and always, since
            // getDeclaredMethods of an interface does not return Object's methods.
            afterLastMethod(
                wrappedClass,
                buffer);
    
            if (cDebug)
            {
                System.out.println();
                System.out.println("Wrapper code for: " + wrapped.getClass().getName());
                System.out.println("INTERFACES: " + interfaces);
                System.out.println(buffer.toString());
            }
            
            // The class is compiled in the wrapped class's loader so the generated code can see
            // the wrapped type and its interfaces.
            try
            {
                 // Generate class:
                clazz = AccessController.doPrivileged(
                    new PrivilegedExceptionAction<Class<?>>()
                    {
                        @Override
                        public Class<?> run() throws Exception
                        {
                            // The generated body extends Object and implements every gathered
                            // interface, and "__Wrapper" is the class name given to Janino.
                            return new ClassBodyEvaluator(
                                new Scanner(null, new StringReader(buffer.toString())),
                                "__Wrapper",
                                Object.class,
                                interfaces.toArray(new Class[interfaces.size()]),
                                wrapped.getClass().getClassLoader()).getClazz();
                        }
                    });                
            }
            catch (Exception e)
            {
                // The generated source is put in the message so a compile failure can be traced
                // back to the code that caused it.
                throw new RuntimeException("Wrapper code for: " + wrapped.getClass().getName() + "\n" + buffer.toString(), e);
            }

            // Cache class:
            cMap.put(
                wrapped.getClass(),
                clazz);
        }
        
	    // Create & wrap aggregate:            
        try
        {
            // The generated class has only the implicit no-arg constructor, so the wrapped object
            // is set through wrap() right after creation.
            @SuppressWarnings("unchecked") T t = (T)clazz.newInstance();
            ((Wrapper)t).wrap(wrapped);
            return t;
	    }
	    catch (Exception e)
	    {
		    throw new RuntimeException(e);
	    }
    }
    
    /**
        Gather the list of interfaces for the given class.
        @param clazz The given class.
        @param interfaces The returned list to add interfaces to.
        @return The given Collection with interfaces added.
    */
    protected List<Class<?>> gatherInterfaces(Class<?> clazz, List<Class<?>> interfaces)
    {
        // Interfaces are added depth first, superclasses before the class and superinterfaces
        // before the interface itself, so a parent always comes before a child in the list.
        if (clazz != null)
        {
            // climb class hierarchy getting interfaces of parent classes:
            gatherInterfaces(
                clazz.getSuperclass(),
                interfaces);
            for (Class<?> interfaceClass : clazz.getInterfaces())
            {
                gatherInterfaces(
                    interfaceClass,
                    interfaces);

                // List.contains makes this quadratic, but it keeps the discovery order that the
                // generated code relies on.
                if (!interfaces.contains(interfaceClass))
                {
                    // Interfaces de-dup.. and preserve ordering:
                    interfaces.add(
                        interfaceClass);
                }
            }
            return interfaces;
        }
        else
        {
            return interfaces;
        }
    }

    /**
        Generates code to be used before the wrapper's methods are defined.
    */
    protected void beforeFirstMethod(
        Class<?> wrappedClass, 
        StringBuffer buffer)
    {
        // Field type is the concrete wrapped class, so delegating calls resolve against its own
        // methods.
        buffer.append(wrappedClass.getName());
        buffer.append(" wrapped;\n\n");
    }

    /**
        Generates code to handle wrapping a value for the 'wrap(Object)' method.
    */
    protected void generateWrapMethod(Class<?> wrappedClass, StringBuffer buffer)
    {
        // Cast to wrapped class:
        buffer.append("wrapped = (");
        // getName gives binary names such as Outer$Inner for nested classes, which may not be
        // valid in source.
        buffer.append(wrappedClass.getName());
        buffer.append(")arg0;");
    }

    /**
        Generates code to handle extracting the wrapped object for the 'unwrap()' method.
    */
    protected void generateUnwrapMethod(Class<?> wrappedClass, StringBuffer buffer)
    {
        buffer.append("return wrapped;");
    }

    /**
        Generates code for the 'hashCode()' method.
    */
    protected void generateHashCodeMethod(Class<?> wrappedClass, StringBuffer buffer)
    {
        buffer.append("return wrapped.hashCode();");
    }

    /**
        Generates code for the 'equals(Object)' method.
    */
    protected void generateEqualsMethod(Class<?> wrappedClass, StringBuffer buffer)
    {
        // Equal only to another wrapper of the same generated class whose wrapped objects are
        // equal, which matches hashCode delegating to the wrapped object.
        buffer.append("if(arg0 == null || arg0.getClass() != getClass()) return false; else return wrapped.equals(((Wrapper)arg0).unwrap());");
    }

    /**
        Generates code to handle delegating an interface method to the wrapped object via the
        'wrapped' field.
    */
    protected void generateMethod(Class<?> wrappedClass, Method method, StringBuffer buffer)
    {
        // Void methods get no return statement; every other method returns the delegated result
        // unchanged.
        if (method.getReturnType() != void.class)
        {
            buffer.append("return ");
        }
        buffer.append("wrapped.");
        appendInvocation(
            method, 
            buffer);
    }
    
    /**
        Append code for invoking the given Method on the Wrapper's wrapped class.
    */
    protected void appendInvocation(Method method, StringBuffer buffer)
    {
        buffer.append(method.getName());
        buffer.append('(');
        // Three parameters produce "name(arg0,arg1,arg2);".
        for (int ct = 0 ; ct < method.getParameterTypes().length; ct++)
        {
            if (ct > 0)
            {
                buffer.append(',');
            }

            buffer.append("arg");
            buffer.append(String.valueOf(ct));
        }
        buffer.append(");");
    }

    /**
        Outputs any code after the last method.
    */
    protected void afterLastMethod(Class<?> wrappedClass, StringBuffer buffer)
    {
        // No access modifier is written here, while Object's hashCode and equals are public, so
        // Janino may reject this override.
        buffer.append("int hashCode() {\n");
        generateHashCodeMethod(wrappedClass, buffer);
        buffer.append("}\n");

        buffer.append("boolean equals(Object arg0) {\n");
        generateEqualsMethod(wrappedClass, buffer);
        buffer.append("}");
    }
}
