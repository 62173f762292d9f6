/*
 * A Parameterized runner subclass with no behavior of its own.
 */
package com.dornelix.junit;

import org.junit.runners.Parameterized;

public class SubxParameterized extends Parameterized {

	public SubxParameterized(Class<?> klass) throws Throwable {
		super(klass);

	}

}
