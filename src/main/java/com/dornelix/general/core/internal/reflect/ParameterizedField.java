/*
 * Pairs a reflective field with its type resolved against the description of its declaring class,
 * and reads or writes the field's value on a given object.
 */
package com.dornelix.general.core.internal.reflect;

import com.dornelix.general.core.iapi.privilege.Priv;
import com.dornelix.general.core.iapi.reflect.QParameterizedField;

import java.lang.reflect.Field;
import java.security.AccessController;

public class ParameterizedField<T> implements QParameterizedField<T> {

    protected Field field;
    protected ParameterizedClass<T> type;

    @SuppressWarnings("unchecked")
    protected ParameterizedField(Field field, ParameterizedClass<?> parent) {
        this.field = field;
        // Done once at construction, before any getValue or setValue call.
        AccessController.doPrivileged(Priv.setAccessible(field));
        // A field declared as T in Box<T> resolves to String when parent is Box<String>.
        this.type = (ParameterizedClass<T>)parent.resolve(field.getGenericType());
    }

    @Override
    public ParameterizedClass<T> getType() {
        return type;
    }

    @Override
    public Field getField() {
        return field;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue(Object target) {
        // Any failure, such as a null target for an instance field or a target of the wrong class,
        // is rethrown wrapped in a RuntimeException.
        try {
            return (T)field.get(target);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setValue(Object target, T value) {
        try {
            field.set(target, value);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
