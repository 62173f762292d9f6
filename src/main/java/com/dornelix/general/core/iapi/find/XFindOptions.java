/*
 * Declares the search options that finders read: case sensitivity, whole-word matching,
 * current-view-only, and which scopes and types are active. Listeners receive optionsChanged, and
 * cFactory builds FindOptions instances.
 */
package com.dornelix.general.core.iapi.find;

import com.dornelix.general.core.api.factory.IFactory;
import com.dornelix.general.core.api.notification.IListener;
import com.dornelix.general.core.api.notification.INotifier;
import com.dornelix.general.core.iapi.factory.GenericFactory;

public interface XFindOptions extends INotifier, Cloneable {

    public static TypeRegistry TYPES           = new TypeRegistry();
    /**
     * TYPES is declared first, and interface fields initialize in order, so the registry exists
     * when this type's constructor registers it.
     */
    public static Type         OTHER_TEXT_TYPE = new Type(Messages.getString("XFindOptions_OtherTextTypeLabel"));
    public static IFactory<XFindOptions> cFactory     = GenericFactory.create(FindOptions.class);

    public interface Listener extends IListener {

        public void optionsChanged(XFindOptions options);
    }

    boolean isCaseSensitive();

    void setCaseSensitive(boolean caseSensitive);

    boolean isCurrentViewOnly();

    void setCurrentViewOnly(boolean currentViewOnly);

    boolean isWholeWord();

    void setWholeWord(boolean wholeWord);

    boolean isScopeActive(IFindContext.Scope scope);

    boolean hasAtLeastOneActiveScope();

    void setScopeActive(IFindContext.Scope scope, boolean activity);

    void setAllScopesActive(boolean activity);

    boolean isTypeActive(Type type);

    boolean hasAtLeastOneActiveType();

    void setTypeActive(Type type, boolean activity);

    void setAllTypesActive(boolean activity);

    XFindOptions clone();

    public static class Type implements Comparable<Type> {

        private String userLabel;

        public Type(String userLabel) {

            this.userLabel = userLabel;
            // Registration in the constructor means every Type built joins the shared TYPES set.
            // Because ordering uses only the label, a second type with an existing label is not
            // added.
            XFindOptions.TYPES.registerFindType(this);
        }

        public String getUserLabel() {

            return userLabel;
        }

        @Override
        public int compareTo(Type o) {

            return userLabel.compareTo(o.getUserLabel());
        }
    }
}
