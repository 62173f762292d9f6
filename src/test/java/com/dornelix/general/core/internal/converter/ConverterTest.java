/*
 * Looks up converters in the shared registry by source and target class and checks their results
 * in both directions. It also checks that a factory registered under an id builds a new converter
 * on each call and that a converter maps back to that id.
 */
package com.dornelix.general.core.internal.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.Direction;
import com.dornelix.general.core.api.Position;
import com.dornelix.general.core.api.paint.SubxColor;
import com.dornelix.general.core.api.paint.SubxPaint;
import com.dornelix.general.core.iapi.converter.IConverter;

import java.awt.Color;

import org.junit.Test;

public class ConverterTest extends FrameworkTest {

	@Test
	public void registryLookupsAndNestedConversions() {
		// 2.9 becomes 2, so the fraction is dropped rather than rounded.
		assertEquals(Integer.valueOf(2), IConverter.cRegistry.getConverter(Double.class, Integer.class).get(0).convertTo(2.9));
		assertTrue(IConverter.cRegistry.canConvert(Double.class, Color.class));
		IConverter<Double, Color> nested = IConverter.cRegistry.getConverter(Double.class, Color.class).get(0);
		// On the colour wheel, 300 gives (210, 255, 0), and (255, 0, 255) maps back to 1275.
		assertEquals(new Color(210, 255, 0), nested.convertTo(300.0));
		assertEquals(Double.valueOf(1275), nested.convertFrom(new Color(255, 0, 255)));
		// Inverse swaps the directions, so its convertTo turns an Integer into a Double.
		assertEquals(Double.valueOf(3.0), new Inverse<Integer, Double>(new DoubleIntegerConverter()).convertTo(3));
	}

	/** Negative integers wrap onto the same colour wheel as positive ones. */
	@Test
	public void negativeIntegersBecomeColours() {
		IntegerColorConverter converter = new IntegerColorConverter();
		// Since -1 and 1529 give the same colour, the wheel repeats every 1530. So -255 + 1530 =
		// 1275, the same value the Double converter returns for (255, 0, 255).
		assertEquals(new Color(255, 0, 255), converter.convertTo(-255));
		assertEquals(converter.convertTo(1529), converter.convertTo(-1));
	}

	@Test
	public void manifestConverters() {
		SubxPaint paint = IConverter.cRegistry.getConverter(Color.class, SubxPaint.class).get(0).convertTo(Color.RED);
		assertEquals(SubxColor.wrap(Color.RED), paint);
		assertEquals(Position.TOP, IConverter.cRegistry.getConverter(Direction.class, Position.class).get(0).convertTo(Direction.cUp));
		assertEquals(Direction.cLeft, IConverter.cRegistry.getConverter(Position.class, Direction.class).get(0).convertTo(Position.LEFT));
	}

	@Test
	public void convertersAreFactoryProducts() {
		IConverter<?, ?> made = IConverter.cRegistry.getFactory("double2Integer").create();
		assertTrue(made instanceof DoubleIntegerConverter);
		// Two create calls return distinct objects, so callers never share one converter.
		assertNotSame(made, IConverter.cRegistry.getFactory("double2Integer").create());
		assertEquals("double2Integer", IConverter.cRegistry.getFactoryId(new DoubleIntegerConverter()));
	}
}
