/*
 * Lists four maximize states: not maximized, maximized both ways, and vertically maximized on the
 * left or the right.
 */
package com.dornelix.general.core.iapi.property;

public enum MaximizeState {

    NOT_MAXIMIZED, MAXIMIZED_BOTH, MAXIMIZED_LEFT_VERTICAL, MAXIMIZED_RIGHT_VERTICAL

}
