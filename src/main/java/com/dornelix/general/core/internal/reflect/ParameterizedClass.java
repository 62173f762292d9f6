/*
 * Builds descriptions of classes whose type variables are bound to concrete arguments, then
 * derives the superclass, interfaces and instance fields of each description with its variables
 * substituted. Instances come only from the static lookup methods. Each lookup builds a candidate
 * and returns whatever the shared uniquifier gives back for it, and equality compares base class
 * and arguments structurally. resolve turns a reflective Type into such a description using the
 * instance's variable map, and getSuperClass, getInterfaces and field construction all go through
 * it. The superclass and the field list are computed on first use and cached in transient fields,
 * and printDeep writes an indented recursive dump of the field types.
 */
package com.dornelix.general.core.internal.reflect;

import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.collection.WeakUniquifier;
import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.reflect.QParameterizedClass;
import com.dornelix.general.core.iapi.reflect.QParameterizedField;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ParameterizedClass<T> implements QParameterizedClass<T> {

    /**
     * Shared by every lookup: each returned instance is whatever uniquify returns for a freshly
     * built candidate.
     */
    private static WeakUniquifier<ParameterizedClass<?>> cUniquifier = WeakUniquifier.create();

    /**
     * With no supertype to consult, each type parameter falls back to its first plain class bound,
     * e.g. lookup(Enum.class) gets Object because Enum's only bound, Enum<E>, is parameterized.
     */
    public static <T> ParameterizedClass<T> lookup(Class<T> base) {
        return lookup(base, (QParameterizedClass<?>)null);
    }

    @SuppressWarnings("unchecked")
    public static <T> ParameterizedClass<T> lookup(Class<T> base, QParameterizedClass<?>[] types) {
        return (ParameterizedClass<T>)cUniquifier.uniquify(new ParameterizedClass<T>(base, types));
    }

    @SuppressWarnings("unchecked")
    public static <T> ParameterizedClass<T> lookup(Class<T> base, QParameterizedClass<?> supertype) {
        if (supertype != null && !supertype.getBaseClass().isAssignableFrom(base)) {
            throw new ClassCastException(supertype.getBaseClass() + " !< " + base);
        }
        TypeVariable<?>[] variables = (TypeVariable<?>[])base.getTypeParameters();
        QParameterizedClass<?>[] parameterTypes = new QParameterizedClass[variables.length];
        // Null when supertype is null, otherwise a map from base's own variables to values carried
        // down from the supertype.
        Map<TypeVariable<?>, QParameterizedClass<?>> supertypeMap = getSupertypeMap(base, supertype);
        for (int ct = 0; ct < variables.length; ++ct) {
            if (supertypeMap != null) {
                parameterTypes[ct] = supertypeMap.get(variables[ct]);
            }
            if (parameterTypes[ct] == null) {
                parameterTypes[ct] = findClass(variables[ct].getBounds());
            }
        }
        return lookup(base, parameterTypes);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Map<TypeVariable<?>, QParameterizedClass<?>> getSupertypeMap(Class<?> base, QParameterizedClass<?> supertype) {
        Map<TypeVariable<?>, QParameterizedClass<?>> map = null;
        if (supertype == null) {
            return null;
        }
        // Reaching the supertype's own class ends the climb, because its variables map directly to
        // its arguments; the cast assumes the supertype is a ParameterizedClass.
        if (base == supertype.getBaseClass()) {
            return (Map)((ParameterizedClass<?>)supertype).typeMap;
        }
        if (supertype.getBaseClass().isAssignableFrom(base)) {
            Type genericSuper = base.getGenericSuperclass();
            // getGenericSuperclass is null for interfaces, Object and primitives, so only the
            // interfaces are searched for those.
            map = genericSuper == null ? null : getSupertypeMap(genericSuper, supertype);
            if (map == null) {
                for (Type type : base.getGenericInterfaces()) {
                    map = getSupertypeMap(type, supertype);
                    if (map != null) {
                        return map;
                    }
                }
            }
        }
        return map;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static Map<TypeVariable<?>, QParameterizedClass<?>> getSupertypeMap(Type type, QParameterizedClass<?> supertype) {
        if (type instanceof Class<?>) {
            return getSupertypeMap((Class)type, supertype);
        } else if (type instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType)type;
            Class<?> rawType = (Class<?>)pType.getRawType();
            Map<TypeVariable<?>, QParameterizedClass<?>> superMap = getSupertypeMap(rawType, supertype);
            if (superMap != null) {
                // Maps the subclass's type variables onto the values known for the supertype
                Map<TypeVariable<?>, QParameterizedClass<?>> myMap = CollectionUtilities.createHashMap();
                int ct = 0;
                Type[] types = pType.getActualTypeArguments();
                // Walks the raw type's variables in step with the actual arguments, e.g. ArrayList
                // extends AbstractList<E> turns {AbstractList.E -> String} into {ArrayList.E ->
                // String}; a concrete argument, as in implements List<String>, adds nothing
                // because the subclass has no variable for it.
                for (TypeVariable<?> thisType : (TypeVariable<?>[])rawType.getTypeParameters()) {
                    if (types[ct] instanceof TypeVariable) {
                        myMap.put((TypeVariable)types[ct], superMap.get(thisType));
                    }
                    ++ct;
                }
                return myMap;
            } else {
                return null;
            }
        } else if (type instanceof TypeVariable<?>) {
            throw new RuntimeException("Couldn't resolve type variable: " + type);
        } else if (type instanceof WildcardType) {
            throw new RuntimeException("Can't handle wildcard types: " + type);
        } else {
            throw new RuntimeException("Unknown type: " + type);
        }
    }

    /**
     * Picks the first bound that is a plain Class, e.g. Number for <T extends Number &
     * Comparable<T>>, and Object when every bound is parameterized or a variable.
     */
    private static ParameterizedClass<?> findClass(Type[] types) {
        for (Type type : types) {
            if (type instanceof Class) {
                return lookup((Class<?>)type);
            }
        }
        return lookup(Object.class);
    }

    /**
     * Filled on the first getSuperClass call; it holds this itself once the class is known to have
     * no generic superclass.
     */
    protected transient ParameterizedClass<? super T> superClass;
    protected Class<T> baseClass;
    protected ParameterizedClass<?>[] parameterTypes;
    /**
     * Maps each type variable of baseClass to the argument at the same position; resolve reads it,
     * and getSupertypeMap hands it out when a subtype reaches this class.
     */
    protected transient Map<TypeVariable<Class<T>>, ParameterizedClass<?>> typeMap;
    /**
     * Built on first use: inherited instance fields first, then those declared here.
     */
    protected transient List<ParameterizedField<?>> fields;

    @SuppressWarnings("unchecked")
    private ParameterizedClass(Class<T> baseClass, QParameterizedClass<?>[] types) {
        this.baseClass = baseClass;
        // A null types array counts as zero arguments, which passes the length check only for a
        // non-generic class.
        this.parameterTypes = new ParameterizedClass[types == null ? 0 : types.length];
        for (int ct = 0; ct < parameterTypes.length; ++ct) {
            this.parameterTypes[ct] = (ParameterizedClass<?>)types[ct];
        }
        TypeVariable<Class<T>>[] variables = baseClass.getTypeParameters();
        if (parameterTypes.length != variables.length) {
            throw new RuntimeException("Wrong length of parameterized types for "
                                       + baseClass + " " + parameterTypes.length
                                       + " != " + variables.length);
        }
        if (parameterTypes.length > 0) {
            this.typeMap = CollectionUtilities.createHashMap(parameterTypes.length);
            for (int ct = 0; ct < parameterTypes.length; ++ct) {
                this.typeMap.put(variables[ct], parameterTypes[ct]);
            }
        } else {
            this.typeMap = Collections.<TypeVariable<Class<T>>,ParameterizedClass<?>>emptyMap();
        }
    }

    @Override
    public Class<T> getBaseClass() {
        return baseClass;
    }

    @Override
    public QParameterizedClass<?>[] getParameterTypes() {
        return parameterTypes;
    }

    @SuppressWarnings("unchecked")
    protected ParameterizedClass<?> resolve(Type rawType) {
        if (rawType instanceof Class<?>) {
            Class<?> clazz = (Class<?>)rawType;
            return lookup(clazz);
        } else if (rawType instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType)rawType;
            Type[] types = pType.getActualTypeArguments();
            ParameterizedClass<?>[] classes = new ParameterizedClass[types.length];
            for (int ct = 0; ct < types.length; ++ct) {
                classes[ct] = resolve(types[ct]);
            }
            return lookup((Class<?>)pType.getRawType(), classes);
        } else if (rawType instanceof TypeVariable<?>) {
            TypeVariable<?> vType = (TypeVariable<?>)rawType;
            // Only variables declared by baseClass are in typeMap, so one declared by a method or
            // an enclosing class fails here.
            ParameterizedClass<?> value = typeMap.get(vType);
            if (value == null) {
                throw new RuntimeException("Couldn't resolve type variable: " + vType);
            }
            return value;
        } else if (rawType instanceof GenericArrayType) {
            ParameterizedClass<?> component = resolve(((GenericArrayType)rawType).getGenericComponentType());
            // The array class comes from a zero-length instance of the component, e.g. T[] with T
            // bound to String gives String[]; the component's own arguments are dropped because
            // array classes take no type parameters.
            return lookup(Array.newInstance(component.getBaseClass(), 0).getClass());
        } else if (rawType instanceof WildcardType) {
            WildcardType wType = (WildcardType)rawType;
            throw new RuntimeException("Can't handle wildcard types: " + wType);
        } else {
            throw new RuntimeException("Unknown type: " + rawType);
        }
    }

    @Override
    public String toString() {
        // Arguments print through their own toString, so nesting shows as
        // java.util.Map<java.lang.String, java.util.List<java.lang.Integer>>.
        StringBuffer buffer = new StringBuffer();
        buffer.append(baseClass.getName());
        if (parameterTypes.length > 0) {
            buffer.append("<");
            boolean first = true;
            for (QParameterizedClass<?> clazz : parameterTypes) {
                if (first) {
                    first = false;
                } else {
                    buffer.append(", ");
                }
                buffer.append(clazz);
            }
            buffer.append(">");
        }
        return buffer.toString();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ParameterizedClass<? super T> getSuperClass() {
        // Resolved once against this instance's arguments, so ArrayList<String> yields
        // AbstractList<String>.
        if (superClass == null) {
            Type genericSuper = baseClass.getGenericSuperclass();
            if (genericSuper == null) {
                // "this" marks a resolved class without a superclass
                superClass = this;
            } else {
                superClass = (ParameterizedClass<? super T>)resolve(genericSuper);
            }
        }
        return superClass == this ? null : superClass;
    }

    /**
     * Not cached: each call resolves the generic interfaces again into a fresh array, in
     * declaration order.
     */
    public ParameterizedClass<?>[] getInterfaces() {
        Type[] genericInterfaces = baseClass.getGenericInterfaces();
        ParameterizedClass<?>[] interfaces = new ParameterizedClass[genericInterfaces.length];
        for (int ct = 0; ct < genericInterfaces.length; ++ct) {
            interfaces[ct] = resolve(genericInterfaces[ct]);
        }
        return interfaces;
    }

    @Override
    public QParameterizedField<?> getField(String name) {
        for (QParameterizedField<?> field : getAllFields()) {
            if (field.getField().getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    public List<QParameterizedField<?>> getNonTransientFields() {
        // Copies first, because getAllFields returns an unmodifiable view of the cached list.
        List<QParameterizedField<?>> fields = new ArrayList<QParameterizedField<?>>(getAllFields());
        for (Iterator<QParameterizedField<?>> iterator = fields.iterator(); iterator.hasNext(); ) {
            if (Modifier.isTransient(iterator.next().getField().getModifiers())) {
                iterator.remove();
            }
        }
        return fields;
    }

    /**
     * The recursion through getSuperClass gathers fields from the top of the hierarchy down, and
     * each inherited field was resolved against its declaring class's description, which already
     * carries the substituted arguments; static fields are skipped.
     */
    protected List<ParameterizedField<?>> _getAllFields() {
        if (fields == null) {
            List<ParameterizedField<?>> newFields = new ArrayList<ParameterizedField<?>>();
            if (getSuperClass() != null) {
                newFields.addAll(getSuperClass()._getAllFields());
            }
            for (Field field : AccessController.doPrivileged(
                     Priv.getDeclaredFields(baseClass))) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    newFields.add(new ParameterizedField<T>(field, this));
                }
            }
            this.fields = newFields;
        }
        return fields;
    }

    @Override
    public List<QParameterizedField<?>> getAllFields() {
        return CollectionUtilities.unmodifiableList(_getAllFields());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((baseClass == null) ? 0 : baseClass.hashCode());
        result = prime * result + Arrays.hashCode(parameterTypes);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ParameterizedClass<?> other = (ParameterizedClass<?>)obj;
        if (baseClass == null) {
            if (other.baseClass != null)
                return false;
        } else if (!baseClass.equals(other.baseClass))
            return false;
        if (!Arrays.equals(parameterTypes, other.parameterTypes))
            return false;
        return true;
    }

    public void printDeep(Writer writer) throws IOException {
        // The set holds the classes on the current recursion path.
        printDeep(writer, 0, CollectionUtilities.<ParameterizedClass<?>>createHashSet());
    }

    private void indent(Writer writer, int level) throws IOException {
        for (int ct = 0; ct < level; ++ct) {
            writer.write("    ");
        }
    }

    /**
     * Follows field types recursively; a class already being printed further up is named but not
     * followed again, so a class whose fields lead back to itself stops there.
     */
    private void printDeep(Writer writer, int level, Set<ParameterizedClass<?>> printing) throws IOException {
        writer.write(toString());
        writer.write("\n");
        // Adding fails when this class is already on the path, so its name is printed but its
        // fields are not.
        if (!printing.add(this)) {
            return;
        }
        for (ParameterizedField<?> field : _getAllFields()) {
            indent(writer, level + 1);
            writer.write(field.getField().getName());
            writer.write("   ");
            // The field's type prints on the same line after the name and three spaces, and its
            // own fields go two levels deeper.
            field.getType().printDeep(writer, level + 2, printing);
        }
        // Removed on the way out so the same class can be expanded again in another branch; only
        // cycles are cut.
        printing.remove(this);
    }

}
