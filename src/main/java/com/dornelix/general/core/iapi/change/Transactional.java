/*
 * Marker interface with no members; implementing it only tags a type.
 */
package com.dornelix.general.core.iapi.change;

public interface Transactional {}
