package com.dornelix.general.core.iapi.wrap;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * ObjectBroker is used to wrap target objects in registered wrapper types.
 * 
 * <p>A wrapper class is registered for a class to wrap. When a target is
 * wrapped, the wrapper class registered for the nearest class in the
 * hierarchy is used. Fully formed wrappers are cached weakly per target so
 * that the same wrapper instance is handed out for the same target.
 */
public class ObjectBroker {
    
    /**
     * Implemented by targets that decide themselves which type they should
     * be wrapped as.
     */
    public interface BrokeredType { 
        public Class<?> getPrimaryType();
    }
    
    
    private final Map<Object, Object> objectMap;
    private final Map<Class<?>, Class<?>> wrapperClassMap;
    
    public ObjectBroker() {
        objectMap = Collections.synchronizedMap(new WeakHashMap<Object, Object>());
        wrapperClassMap = Collections.synchronizedMap(new HashMap<Class<?>, Class<?>>());
    }
    
    public void register(Class<?> classToWrap, Class<?> wrapperClass) {
        wrapperClassMap.put(classToWrap, wrapperClass); 
    }
    
    public Wrapper wrap(Class<?> classToWrap, Object target) {
        if (target instanceof BrokeredType) {
            classToWrap = ((BrokeredType)target).getPrimaryType();
        }
        
        Class<?> wrapperClass = getWrapperClass(classToWrap);
        if(wrapperClass != null) {
            Wrapper object = null;
            
            WeakReference<?> objectReference = (WeakReference<?>) objectMap.get(target);
            if (objectReference != null) {
                object = (Wrapper) objectReference.get();
            }
            
            if (object == null || !wrapperClass.isAssignableFrom(object.getClass())) {
                try {
                    object = (Wrapper) wrapperClass.newInstance();
                } catch(Exception e) {
                    throw new RuntimeException(e);
                }
                object.setup(target);
                if(object.getIsFullyFormed()) {
                    objectMap.put(target, new WeakReference<Wrapper>(object));
                }
            }
            return object;
        }
        return null;
    }
    
    private Class<?> getWrapperClass(Class<?> classToWrap) {
        Class<?> clazz = null;
        while (clazz == null && classToWrap != null) {    
            clazz = wrapperClassMap.get(classToWrap); 
            classToWrap = classToWrap.getSuperclass();
        }
        return clazz;
    }

}
