package com.dornelix.general.core.iapi.property;

import java.util.List;

/**
 * Interface for using Static Labels for a given type
 * 
 */
public interface IHasLabels {
    /**
     * Shows all static labels that can be applied to an object.
     * 
     * @return
     */
    public List<String> getLabels();

}
