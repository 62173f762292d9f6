/*
 * A delta that ignores the value it is applied to and always yields the value it was constructed
 * with.
 */
package com.dornelix.general.core.iapi.property;

/** An unlikely collaboration between a setter and a delta. */
public class Setter<V> implements IDelta<V>
{
	V value;
	public static <V,AV extends V> Setter<V> create(AV value) { return new Setter<V>(value); }
	public Setter(V value) { this.value = value; }
	public V apply(V value) { return this.value; }
}
