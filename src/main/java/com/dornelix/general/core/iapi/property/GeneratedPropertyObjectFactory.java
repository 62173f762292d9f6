/*
 * Builds Java source text for a class implementing a property-object interface, compiles it at
 * runtime with Janino's ClassBodyEvaluator, caches the compiled class per interface and returns a
 * new instance on every call. There are two modes. When the interface extends
 * IGenericPropertyStore ("delegated"), accessors forward to the store's get, set and canSet
 * methods. Otherwise each property gets a generated `_name` field, and setters post a ValueChange
 * and notify Mutable listeners. The source is assembled in a fixed order: property fields, then
 * one body per abstract method, then static XML tag fields when getXMLTags was generated.
 */
package com.dornelix.general.core.iapi.property;

import com.dornelix.general.core.api.change.ValueChange;
import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.api.notification.INotifier;
import com.dornelix.general.core.api.property.IPropertyObject;
import com.dornelix.general.core.api.property.MultipleValueException;
import com.dornelix.general.core.api.property.XProperty;
import com.dornelix.general.core.api.xml.IXMLable;
import com.dornelix.general.core.api.xml.InvalidTagException;
import com.dornelix.general.core.api.xml.XMLTag;
import com.dornelix.general.core.iapi.SoftException;
import com.dornelix.general.core.iapi.collection.ArrayUtilities;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.util.ObjectUtilities;
import com.dornelix.general.core.iapi.util.StringUtilities;
import com.dornelix.general.core.internal.property.PropertyIntrospector;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.codehaus.janino.ClassBodyEvaluator;

/**
 * This class generates <code>generated</code> property objects at runtime using
 * the runtime java compiler (<i>janino</i>). To use this factory create an
 * instance of this class and call the
 * {@link #createPropertyObject(Class)} method.
 * 
 */
public class GeneratedPropertyObjectFactory implements XPropertyObjectGenerator {
    /**
     * Read once per class load through a privileged system-property lookup; when true, every
     * generated source body is printed to standard output before it is compiled.
     */
    private static final boolean cDebug = AccessController
            .doPrivileged(
                    Priv
                            .getBooleanSystemProperty("com.dornelix.general.core.property.GeneratedPropertyObjectFactory.Code"))
            .booleanValue();
    /**
     * Maps each primitive type to a source literal that a generated getter returns when the stored
     * value is null; for example, an int getter gets "0" and a float getter gets "0f".
     */
    private static Map<Class<?>, String> cDefaultValues = CollectionUtilities
            .createHashMap();
    /**
     * Caches each interface with its compiled class, so source is generated and compiled at most
     * once per interface on the success path; entries are added only after compilation succeeds.
     */
    Map<Class<?>, Class<?>> implementations = CollectionUtilities
            .createHashMap();

    static {
        // The byte, short and char literals are written with explicit casts so that the emitted
        // return expression already has exactly the primitive type of the getter.
        cDefaultValues.put(Boolean.TYPE, "false");
        cDefaultValues.put(Byte.TYPE, "(byte)0");
        cDefaultValues.put(Short.TYPE, "(short)0");
        cDefaultValues.put(Character.TYPE, "(char)0");
        cDefaultValues.put(Integer.TYPE, "0");
        cDefaultValues.put(Float.TYPE, "0f");
        cDefaultValues.put(Long.TYPE, "0L");
        cDefaultValues.put(Double.TYPE, "0.0");
    }

    /**
     * Create a new property object that implements the given interface.
     */
    @Override
    public <T extends IPropertyObject> T createPropertyObject(
            final Class<T> iface) {
        // A cache hit skips all generation and goes straight to instantiation.
        Class<?> clazz = implementations.get(iface);

        if (clazz == null) {
            /*
             * Generate a property object for iface.
             */
            final String className = iface.getName() + "__PO";
            // Holds the complete class body that is handed to the compiler; every step below
            // appends to it in order.
            final StringBuffer buffer = new StringBuffer();
            final Collection<Method> abstractMethods;
            // Selects the mode for the whole class: a subtype of IGenericPropertyStore is
            // delegated, and any other type gets generated fields.
            final boolean delegated = IGenericPropertyStore.class.isAssignableFrom(iface);
            final boolean throwsMultiple;
            
            if(!delegated){
                // In field mode, GenericSuper's abstract hashCode and equals are added so they
                // receive generated property-based bodies; the HashSet removes entries that are
                // equal Method objects.
                abstractMethods = new HashSet<Method>(ObjectUtilities.getAbstractMethods(iface, true));
                abstractMethods.addAll(ObjectUtilities.getAbstractMethods(GenericSuper.class, true));
                throwsMultiple = false;
            }else{
                // In delegated mode only the interface's own abstract methods are implemented.
                abstractMethods = ObjectUtilities.getAbstractMethods(iface,true);
                
                /*
                 * Look for the get method, if it exists to see if "get" throws a
                 * {@link MultipleValueException}
                 */
                try {
                    // Looks up get(XProperty, Object), which is the erased form of the generic
                    // get. This tells the generator whether store reads can throw the checked
                    // MultipleValueException.
                    final Method m = iface.getMethod("get", XProperty.class,
                            Object.class);
                    throwsMultiple = ArrayUtilities.contains(m
                            .getExceptionTypes(), MultipleValueException.class);
                } catch (final Exception e) {
                    // A failed lookup, such as a NoSuchMethodException, aborts generation; nothing
                    // is cached.
                    throw new RuntimeException(
                            "Looking for the get declaration!", e);
                }
            }

            // Emits method bodies as source text. It captures delegated, iface and throwsMultiple
            // from the enclosing call, so its output depends on the interface being generated.
            final ICodeGenerator<T> generator = new ICodeGenerator<T>() {
                @Override
                public void generateCanSetBody(Method method,
                        XProperty<?, ?> property, StringBuffer buffer){
                    // canSet result by mode: a delegated Mutable store is asked, a delegated
                    // immutable store always answers false, and field mode always answers true.
                    if (delegated) {
                        if (IGenericPropertyStore.Mutable.class
                                .isAssignableFrom(iface)) {
                            // The property is named in source as a static member of its target
                            // class; for a property "size" on target class a.B this emits "return
                            // canSet(a.B.size);".
                            buffer.append("return canSet(");
                            buffer.append(property.getTargetClass().getName());
                            buffer.append(".");
                            buffer.append(property.getName());
                            buffer.append(");");
                        } else
                            buffer.append("return false;");
                    } else
                        buffer.append("return true;");
                }
                @Override
                public void generateGetterBody(Method method,
                        XProperty<?, ?> property, StringBuffer buffer) {

                    // A try/catch is needed only when the store's get declares
                    // MultipleValueException and the interface method does not. Without it the
                    // generated code would leak a checked exception that the method's signature
                    // does not allow, and compilation would fail.
                    boolean mustCatch = false;

                    if (delegated) {
                        mustCatch = throwsMultiple
                                && !ArrayUtilities.contains(method
                                        .getExceptionTypes(),
                                        MultipleValueException.class);

                        if (mustCatch) {
                            buffer.append("try {");
                        }

                        // In delegated mode the value is read into a local named `_name`, so the
                        // rest of the body refers to `_name` in both modes; in field mode `_name`
                        // is the generated field. The default passed to get comes from the store's
                        // getDefaultValue.
                        buffer.append(ObjectUtilities.getDeclaration(property.getValueClass()));
                        buffer.append(" _");
                        buffer.append(property.getName());
                        buffer.append(" = (");
                        buffer.append(ObjectUtilities.getDeclaration(property.getValueClass()));
                        buffer.append(")get(");
                        buffer
                                .append(property.getTargetClass()
                                        .getName());
                        buffer.append(".");
                        buffer.append(property.getName());
                        buffer.append(", ");
                        buffer.append("getDefaultValue(");
                        buffer
                                .append(property.getTargetClass()
                                        .getName());
                        buffer.append(".");
                        buffer.append(property.getName());
                        buffer.append(")");
                        buffer.append(");\n");
                    }

                    /*
                     * If we are returning a primitive, return the primitive's
                     * default value if the value is null.
                     */
                    if (method.getReturnType().isPrimitive()) {
                        // For a primitive return type a null value is replaced by the default
                        // literal. For example, an int getter of an Integer property "count" emits
                        // "if(null == _count) return 0; else return (int)_count;".
                        buffer.append("if(null == _");
                        buffer.append(property.getName());
                        buffer.append(") return ");
                        buffer.append(cDefaultValues.get(method
                                .getReturnType()));
                        buffer.append("; else ");
                    }

                    buffer.append("return ");

                    // A cast is emitted only when the property's value class differs from the
                    // declared return type.
                    if (!property.getValueClass().equals(
                            method.getReturnType())) {
                        buffer.append('(');
                        buffer.append(method.getReturnType().getName());
                        buffer.append(')');
                    }

                    buffer.append("_");
                    buffer.append(property.getName());
                    buffer.append(";");

                    // Closes the try opened above and rethrows the checked exception wrapped in an
                    // unchecked RuntimeException.
                    if (mustCatch) {
                        buffer.append("} catch (");
                        buffer.append(MultipleValueException.class.getName());
                        buffer.append(" __e){ throw new ");
                        buffer.append(RuntimeException.class.getName());
                        buffer.append("(__e);}");
                    }
                }

                @Override
                public void generateSetterBody(Method method,
                        XProperty<?, ?> property, StringBuffer buffer) {
                    // Delegated setters forward to the store's set when it is Mutable. For an
                    // immutable store the generated setter compiles but always throws when called.
                    if (delegated) {
                        if (IGenericPropertyStore.Mutable.class
                                .isAssignableFrom(iface)) {
                            buffer.append("set(");
                            buffer.append(property.getTargetClass().getName());
                            buffer.append(".");
                            buffer.append(property.getName());
                            buffer.append(", arg0);");
                        } else {
                            buffer
                                    .append("throw new RuntimeException(\"Cannot mutate immutable object\");");
                        }
                    } else {

                        /*
                         * Remember the old value, post a value change that
                         * assigns the field, then notify the property
                         * listeners of the change.
                         */
                        buffer.append(ObjectUtilities.getDeclaration(property.getValueClass()));
                        // The old value is captured before the field is written, so listeners
                        // receive both the previous value and the new one (arg0).
                        buffer.append(" __oldValue=_");
                        buffer.append(property.getName());
                        buffer.append(";\n");

                        buffer.append("new ");

                        buffer.append(ValueChange.class.getName());

                        // The field write is placed in the anonymous ValueChange's set(Object)
                        // override, with the value cast back to the property's declared type. The
                        // body refers to the setter's parameter as arg0, so the emitted signature
                        // must use that name.
                        buffer.append("(__oldValue, arg0){public void set(Object value){_");
                        buffer.append(property.getName());
                        buffer.append("=(");
                        buffer.append(ObjectUtilities.getDeclaration(property.getValueClass()));
                        buffer.append(")value;}}.post();\n");

                        // Fetches the Mutable.Listener array from the inherited getListenerArray
                        // and casts it to the typed array so propertyDidChange can be called
                        // directly.
                        buffer
                                .append(IPropertyObject.Mutable.Listener.class
                                        .getName());
                        buffer.append("[] __listeners = (");
                        buffer
                                .append(IPropertyObject.Mutable.Listener.class
                                        .getName());
                        buffer.append("[])getListenerArray(");
                        buffer
                                .append(IPropertyObject.Mutable.Listener.class
                                        .getName());
                        buffer.append(".class);");
                        // The loop bound is read once; each listener receives this object, the
                        // property constant, the old value and arg0.
                        buffer.append("int __end = __listeners.length;");
                        buffer
                                .append("for(int __ct = 0; __ct < __end; __ct++)\n");
                        buffer
                                .append("__listeners[__ct].propertyDidChange(this, ");
                        buffer.append(property.getTargetClass().getName());
                        buffer.append(".");
                        buffer.append(property.getName());
                        buffer.append(", __oldValue, arg0);");
                    }
                }
            };

            /*
             * Scan for a property declaration.
             */
            boolean needsXMLTagDefinitions = false;
            // Keys are capitalized property names, so "title" is stored as "Title" and matches
            // both "getTitle".substring(3) and "setTitle".substring(3). Properties whose
            // capitalized names are equal overwrite each other.
            final Map<String, XProperty<T, ?>> propertyMap = CollectionUtilities
                    .createHashMap();

            // Every introspected bean property is registered in propertyMap; in field mode a field
            // is also declared for it.
            for (XProperty<T, ?> prop : PropertyIntrospector.cInstance.getBeanProperties(iface)) {
                if (!delegated) {
                    buffer.append(ObjectUtilities.getDeclaration(prop.getValueClass()));
                    buffer.append(" _");
                    buffer.append(prop.getName());
                    buffer.append(";\n");
                }
                propertyMap.put(StringUtilities.capitalize(prop.getName()), prop);
            }

            for (Method method : abstractMethods) {
                // Methods declared on INotifier get no generated body; the generated class relies
                // on its superclass for them.
                if (INotifier.class == method.getDeclaringClass())
                    continue;

                // Each method header copies the return type and signature text, and the loop below
                // copies every declared exception type, so the generated method is a valid
                // override.
                buffer.append("public ");
                buffer.append(ObjectUtilities.getDeclaration(method
                        .getReturnType()));
                buffer.append(" ");
                buffer.append(ObjectUtilities.getSignature(method, false));

                final Class[] exceptionTypes = method.getExceptionTypes();
                if (exceptionTypes.length > 0) {
                    buffer.append(" throws ");
                    for (int ct = 0; ct < exceptionTypes.length; ct++) {
                        if (ct > 0) {
                            buffer.append(',');
                        }
                        buffer.append(exceptionTypes[ct].getName());
                    }
                }

                buffer.append("{\n");

                // Generated equals first requires an identical runtime class, then ANDs
                // ObjectUtilities.equals over every property, comparing this object's value with
                // the other object's getter. With no properties the chain reduces to "return true
                // ;".
                if ("equals".equals(method.getName())
                        && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0] == Object.class) {
                    buffer
                            .append("if(arg0 == null || getClass() != arg0.getClass()) return false;\n");
                    buffer.append(iface.getName());
                    buffer.append(" __other = (");
                    buffer.append(iface.getName());
                    buffer.append(")arg0;\n");
                    buffer.append("return true ");
                    for (XProperty<T, ?> property : propertyMap.values()) {
                        buffer.append(" && ");

                        buffer.append(ObjectUtilities.class.getName());
                        buffer.append(".equals(");

                        if (!delegated) {
                            buffer.append("_");
                            buffer.append(property.getName());
                        } else {
                            buffer.append("get(");
                            buffer.append(property.getTargetClass().getName());
                            buffer.append(".");
                            buffer.append(property.getName());
                            buffer.append(")");
                        }

                        buffer.append(", __other.");
                        // The other object is read through its public getter, get or is, because
                        // its fields are not part of the interface.
                        buffer.append(getterName(iface, StringUtilities
                                .capitalize(property.getName())));
                        buffer.append("())");
                    }
                    buffer.append(";\n");

                } else if ("hashCode".equals(method.getName())
                        && method.getParameterTypes().length == 0) {
                    // Uses the 31-multiplier hash scheme over propertyMap's iteration order. For
                    // properties a then b: result = 31*(31*1 + h(a)) + h(b). The order is fixed
                    // when the source is built, so it stays consistent for every instance of one
                    // generated class.
                    buffer.append("final int __prime = 31;\n");
                    buffer.append("int __result = 1;\n");
                    for (XProperty<T, ?> property : propertyMap.values()) {
                        buffer.append("__result = __prime * __result + ");
                        buffer.append(ObjectUtilities.class.getName());
                        buffer.append(".hashCode(");

                        if (!delegated) {
                            buffer.append("_");
                            buffer.append(property.getName());
                        } else {
                            buffer.append("get(");
                            buffer.append(property.getTargetClass().getName());
                            buffer.append(".");
                            buffer.append(property.getName());
                            buffer.append(")");
                        }
                        buffer.append(");\n");
                    }

                    buffer.append("return __result;\n");
                }

                else if (IXMLable.class == method.getDeclaringClass()) {
                    // Returns a new list holding each property's static `_tag_name` field. The
                    // flag set below causes those static fields to be emitted after all methods.
                    if (method.getName().equals("getXMLTags")
                            && method.getParameterTypes().length == 0) {
                        /*
                         * Generate code to return the XMLTags of this class.
                         */
                        needsXMLTagDefinitions = true;
                        buffer.append(List.class.getName());
                        buffer.append(" __tags = new ");
                        buffer.append(ArrayList.class.getName());
                        buffer.append("();\n");

                        for (XProperty<T, ?> property : propertyMap.values()) {
                            buffer.append("__tags.add(_tag_");
                            buffer.append(property.getName());
                            buffer.append(");\n");
                        }

                        buffer.append("return __tags;\n");
                    } else if (method.getName().equals("getXMLTagValue")
                            && method.getParameterTypes().length == 1
                            && method.getParameterTypes()[0] == XMLTag.class) {

                        // Builds an if / else if chain, using the first flag to add "else" before
                        // every branch after the first; tags are matched by reference identity
                        // against the static tag fields.
                        boolean first = true;

                        for (XProperty<T, ?> property : propertyMap.values()) {
                            /*
                             * Case statement for get.
                             */
                            if (!first)
                                buffer.append("else ");
                            // Each branch returns the field in field mode or the store's get value
                            // in delegated mode; a tag that matches no branch falls through to
                            // InvalidTagException.
                            buffer.append("if(arg0 == _tag_");
                            buffer.append(property.getName());
                            buffer.append(") { return ");

                            if (!delegated) {
                                buffer.append("_");
                                buffer.append(property.getName());
                            } else {

                                buffer.append("get(");
                                buffer.append(property.getTargetClass()
                                        .getName());
                                buffer.append(".");
                                buffer.append(property.getName());
                                buffer.append(")");
                            }

                            buffer.append("; }\n");
                            first = false;
                        }

                        // With no properties, no if was emitted, so the throw is emitted without
                        // an else.
                        if (!first)
                            buffer.append("else ");
                        buffer.append("throw new ");
                        buffer.append(InvalidTagException.class.getName());
                        buffer.append("(this, arg0);");
                    } else if (method.getName().equals("setXMLTagValue")
                            && method.getParameterTypes().length == 2
                            && method.getParameterTypes()[0] == XMLTag.class
                            && method.getParameterTypes()[1] == Object.class) {

                        // The same if / else if chain as the getter above, but each branch assigns
                        // arg1, cast to the property's value class.
                        boolean first = true;

                        for (XProperty<T, ?> property : propertyMap.values()) {
                            /*
                             * Case statement for set.
                             */
                            if (!first)
                                buffer.append("else ");
                            buffer.append("if(arg0 == _tag_");
                            buffer.append(property.getName());
                            buffer.append(") { ");

                            // In field mode the XML setter writes the field directly; unlike the
                            // generated property setter, it posts no ValueChange and notifies no
                            // listeners.
                            if (!delegated) {
                                buffer.append("_");
                                buffer.append(property.getName());
                                buffer.append(" = (");
                                buffer.append(ObjectUtilities.getDeclaration(property.getValueClass()));
                                buffer.append(")arg1");
                            } else {
                                // In delegated mode the XML setter goes through the store's set
                                // method.
                                buffer.append("set(");
                                buffer.append(property.getTargetClass()
                                        .getName());
                                buffer.append(".");
                                buffer.append(property.getName());
                                buffer.append(", (");
                                buffer.append(ObjectUtilities.getDeclaration(property.getValueClass()));
                                buffer.append(")arg1");
                                buffer.append(")");
                            }

                            buffer.append("; }\n");
                            first = false;
                        }

                        if (!first)
                            buffer.append("else ");
                        buffer.append("throw new ");
                        buffer.append(InvalidTagException.class.getName());
                        buffer.append("(this, arg0);");
                    }
                } else if ((method.getName().startsWith("get")
                        && propertyMap.containsKey(method.getName().substring(3)) ||
                        method.getName().startsWith("is")
                                && propertyMap.containsKey(method.getName()
                                        .substring(2)))
                        && method.getParameterTypes().length == 0) {

                    // Strips a prefix of 3 or 2 characters depending on the prefix found; for
                    // example, "isActive" becomes "Active", the key of property "active".
                    XProperty<T, ?> property = propertyMap.get(method.getName()
                            .substring(method.getName().startsWith("get") ? 3
                                    : 2));
                    // The getter branch is tried after equals, hashCode and the IXMLable methods,
                    // so those names never reach the accessor branches.
                    generator.generateGetterBody(method, property, buffer);
                } else if (method.getName().startsWith("set")
                        && propertyMap.containsKey(method.getName().substring(3))
                        && method.getParameterTypes().length == 1) {
                    // A setter matches only with exactly one parameter and a registered property
                    // name after the three-character "set" prefix.
                    XProperty<T, ?> property = propertyMap.get(method.getName()
                            .substring(3));
                    generator.generateSetterBody(method, property, buffer);
                } else if (method.getName().startsWith("canSet")
                        && propertyMap.containsKey(method.getName().substring(6))
                        && method.getParameterTypes().length == 0) {
                    // The "canSet" prefix is six characters long, so "canSetTitle" maps to key
                    // "Title".
                    XProperty<T, ?> property = propertyMap.get(method.getName()
                            .substring(6));
                    generator.generateCanSetBody(method, property, buffer);
                }

                /*
                 * Special case for clone method.
                 */
                else if (method.getName().equals("clone")
                        && method.getParameterTypes().length == 0) {
                    // Delegates to super.clone and casts the result to the method's declared
                    // return type. A CloneNotSupportedException is wrapped so the generated method
                    // need not declare it.
                    buffer.append("try{ return (");
                    buffer.append(method.getReturnType().getName());
                    buffer.append(")super.clone();}\n");
                    buffer.append("catch(java.lang.CloneNotSupportedException e){\n");
                    buffer
                            .append("throw new java.lang.RuntimeException(e);}");
                } else {

                    // Any abstract method that matches no pattern is reported as a warning. It
                    // still gets a body, so the class compiles.
                    SoftException
                            .raise(
                                    "com.dornelix.general.core.iapi.property.GeneratedPropertyObject",
                                    "WARNING: No method implementation for: "
                                            + method);
                    // The fallback body returns false for boolean, 0 for other primitives and null
                    // for references; a void method gets an empty body.
                    if (method.getReturnType() != Void.TYPE) {
                        if (method.getReturnType() == Boolean.TYPE)
                            buffer.append("return false;");
                        else if (method.getReturnType().isPrimitive())
                            buffer.append("return 0;");
                        else
                            buffer.append("return null;");
                    }
                }
                // Closes the method body opened after the header.
                buffer.append("\n}\n");
            }

            // Tag fields are emitted only when getXMLTags was generated. They appear after the
            // methods, which is legal because methods may refer to fields declared later in the
            // class.
            if (needsXMLTagDefinitions) {
                /*
                 * For each XMLTag that was found, generate an instance
                 * definition.
                 */

                for (XProperty<T, ?> property : propertyMap.values()) {
                    // Each tag is an XMLPropertyTag built from the property's static constant on
                    // its target class, and it lives once per generated class.
                    buffer.append("private static final ");
                    buffer.append(XMLTag.class.getName());
                    buffer.append(" _tag_");
                    buffer.append(property.getName());
                    buffer.append(" = new ");
                    buffer.append(XMLPropertyTag.class.getName());
                    buffer.append("(");
                    buffer.append(property.getTargetClass().getName());
                    buffer.append(".");
                    buffer.append(property.getName());
                    buffer.append(");\n");
                }
            }

            // Debug output is printed before compilation, so the source is visible even when
            // cooking fails.
            if (cDebug) {
                System.out.println();
                System.out.println("Property Object Code For: "
                        + iface.getName());
                System.out.println(buffer.toString());
            }

            try {
                // Compilation runs inside doPrivileged. The class is named after the interface
                // with the suffix "__PO".
                clazz = (Class) AccessController
                        .doPrivileged(new PrivilegedExceptionAction<Class<?>>() {
                            @Override
                            public Class<?> run() throws Exception {

                                final ClassBodyEvaluator cbe = new ClassBodyEvaluator();

                                cbe.setClassName(className);
                                // An interface gets GenericSuper as its superclass and is added as
                                // an implemented type; a class is extended directly and nothing
                                // extra is implemented.
                                cbe.setExtendedType(iface.isInterface() ? GenericSuper.class
                                        : iface);
                                cbe
                                        .setImplementedTypes(iface
                                                .isInterface() ? new Class[] { iface }
                                                : new Class[0]);
                                // The interface's class loader is the parent loader, so the
                                // generated source can resolve the interface and the property
                                // constants it names.
                                cbe.setParentClassLoader(iface.getClassLoader());
                                cbe.cook(buffer.toString());

                                return cbe.getClazz();
                            }
                        });
            } catch (Exception e_) {
                // A PrivilegedActionException is unwrapped so the real compiler error is reported.
                // The full generated source is added to the message.
                Exception e = e_;
                if (e instanceof PrivilegedActionException)
                    e = ((PrivilegedActionException) e).getException();

                throw new RuntimeException(e.getMessage()
                        + "\nProperty Object Code For: " + iface.getName()
                        + "\n" + buffer.toString(), e);
            }

            // Caching happens only after a successful compile; a failure leaves no entry, so the
            // next call generates and compiles again.
            implementations.put(iface, clazz);
        }

        try {
            // newInstance needs an accessible no-argument constructor. The generated body declares
            // no constructor, so the implicit one is used, and it chains to GenericSuper's public
            // one when the interface path was taken.
            return (T) clazz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    
    /**
     * Returns the name of the public getter for the capitalized property name, preferring the
     * get-prefixed form and falling back to the is-prefixed form.
     */
    private static String getterName(final Class<?> iface, final String capitalized) {
        // getMethod throws NoSuchMethodException when there is no public "get" method; the "is"
        // form is then returned without being looked up.
        try {
            iface.getMethod("get" + capitalized);
            return "get" + capitalized;
        } catch (final NoSuchMethodException e) {
            return "is" + capitalized;
        }
    }

    /**
     * This base class is extended by generated classes
     */
    public static abstract class GenericSuper extends AbstractNotifier {
        /**
         * A public no-argument constructor, which the generated subclasses chain to when they are
         * instantiated reflectively.
         */
        public GenericSuper() {
            /* Do Nothing */
        }

        /**
         * Redeclared abstract so that abstract-method scanning finds them and the generator writes
         * property-based bodies.
         */
        @Override
        public abstract int hashCode();

        @Override
        public abstract boolean equals(Object o);
    }

    /**
     * This interface contains routines for generating the code for a property.
     */
    private static interface ICodeGenerator<T extends IPropertyObject> {
        /**
         * Appends a getter body for the given property to the buffer.
         */
        public void generateGetterBody(final Method m, XProperty<?, ?> property,
                StringBuffer buffer);

        /**
         * Appends a setter body to the buffer; the emitted code refers to the setter's argument as
         * arg0.
         */
        public void generateSetterBody(final Method m, XProperty<?, ?> property,
                StringBuffer buffer);

        /**
         * Appends the body of a no-argument canSet method that returns a boolean.
         */
        public void generateCanSetBody(Method method, XProperty<?, ?> property,
                StringBuffer buffer);
    }
}
