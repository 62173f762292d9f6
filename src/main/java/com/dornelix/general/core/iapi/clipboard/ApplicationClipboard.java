/*
 * Holds one in-process clipboard entry shared by the whole application. post stores a typed value
 * with its owner and notifies every registered Listener. get returns the value only to a caller
 * presenting the same Type instance. clear and lostOwnership empty the entry, and listeners are
 * notified after each post and each clear.
 */
package com.dornelix.general.core.iapi.clipboard;

import com.dornelix.general.core.api.notification.AbstractNotifier;
import com.dornelix.general.core.api.notification.IListener;

public class ApplicationClipboard extends AbstractNotifier {
    
    private Type<?> type;
    private Object data;
    private ApplicationClipboardOwner owner;
    
    private static ApplicationClipboard instance = null;
    
    static {
        instance = new ApplicationClipboard();
    }
    
    public static interface Listener extends IListener {
        public void applicationClipboardContents(ApplicationClipboard clipboard);
    }
    
    /**
     * Keys are compared by identity, so two Types created with the same name are still different
     * keys; the name is only a label.
     */
    public static class Type<T> {
        
        public static <T> Type<T> create(String name) {
            return new Type<T>(name);
        }
        
        private String name;
        
        private Type(String name) {
            this.name = name;
        }
        
        public Type() {
            this(null);
        }
        
        public String getName() {
            return name;
        }
    }
    
    private ApplicationClipboard() {
    }

    public static ApplicationClipboard instance() {
        return instance;
    }
    
    /**
     * Replaces any previous entry without calling back its old owner; listeners run after all
     * three fields are set, so they see the new contents.
     */
    public <T> void post(Type<T> clipboardType, T clipboardData, ApplicationClipboardOwner owner) {

        type = clipboardType;
        data = clipboardData;
        this.owner = owner;
        
        for(Listener listener : this.getListenerArray(Listener.class)) {
            listener.applicationClipboardContents(this);
        }
    }
    
    public boolean isTypeAvailable(Type<?> clipboardType) {
        if(type == clipboardType) {
            return true;
        }
        return false;
    }
    
    public <T> T get(Type<T> clipboardType) {
        if(isTypeAvailable(clipboardType)) {
            // The unchecked cast matches because post ties the data's type to this same Type
            // instance.
            return (T) data;
        }
        else {
            return null;
        }
    }
    
    public void clear() {
        this.type = null;
        this.data = null;
        this.owner = null;
        
        for(Listener listener : this.getListenerArray(Listener.class)) {
            listener.applicationClipboardContents(this);
        }
    }
    
    public boolean isEmpty() {
        if(this.type == null) {
            return true;
        }
        return false;
    }
    
    /**
     * Clears only when the caller is the current owner, so an owner displaced by a later post
     * cannot wipe the newer entry.
     */
    public void lostOwnership(ApplicationClipboardOwner owner) {
        if(owner == this.owner) {
            clear();
        }
    }
}
