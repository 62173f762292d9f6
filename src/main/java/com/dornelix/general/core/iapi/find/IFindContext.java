/*
 * Describes a searchable context that has a name, reports one Scope and supplies the finders to
 * run. Building a Scope registers it in the shared SCOPES registry, which orders scopes by label.
 */
package com.dornelix.general.core.iapi.find;

import com.dornelix.general.core.api.property.IHasName;

import java.util.List;

public interface IFindContext extends IHasName.Single {

  public static ScopeRegistry SCOPES = new ScopeRegistry();

  public static class Scope implements Comparable<Scope> {

    private String  userLabel;
    private boolean onByDefault;

    public Scope(String userLabel, boolean onByDefault) {

      this.userLabel = userLabel;
      this.onByDefault = onByDefault;
      SCOPES.registerFindScope(this);
    }

    public String getUserLabel() {

      return userLabel;
    }

    public boolean isOnByDefault() {

      return onByDefault;
    }

    @Override
    public int compareTo(Scope o) {

      return userLabel.compareTo(o.getUserLabel());
    }
  }

  public Scope getScope();

  public List<IFinder> getAllFinders();

}
