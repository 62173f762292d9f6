/*
 * Mutable pair of an outcome and an optional value, which defaults to OK with a null value.
 */
package com.dornelix.general.core.api;

public class ReturnState {
	public static enum State {
		OK,Cancel,Yes,No
	};
	public State result = State.OK;
	public Object value = null;
	public ReturnState() {}
	public ReturnState(State s, Object v) {
		result = s;
		value = v;
	}
}
