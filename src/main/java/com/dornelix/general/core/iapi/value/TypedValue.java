/*
 * Represents values tagged with a Type. The abstract base returns null or 0 from each getter, and
 * each subclass overrides only the getters for its own kind. The stored values are held in final
 * fields set by the constructors.
 */
package com.dornelix.general.core.iapi.value;

import com.dornelix.general.core.api.value.XDateTime;
import com.dornelix.general.core.api.value.XTypedValue;

public abstract class TypedValue implements XTypedValue {
	private final Type type;

	protected TypedValue(Type type) {
		this.type = type;
	}

	@Override
	public Type getType() {
		return type;
	}

	@Override
	public String getErrorValue() {
		return null;
	}

	@Override
	public String getStringValue() {
		return null;
	}

	@Override
	public double getNumberValue() {
		// A default of 0 cannot be told apart from a real zero, so callers use getType to know
		// whether a number is meaningful.
		return 0;
	}

	@Override
	public XDateTime getDateValue() {
		return null;
	}

	public static class NumberValue extends TypedValue {
		private final double number;

		public NumberValue(double number) {
			super(Type.Number);

			this.number = number;
		}

		@Override
		public double getNumberValue() {
			return number;
		}

		@Override
		public String getStringRepresentation() {
			// Double.toString gives "3.0" for 3 and scientific notation, such as "1.0E10", for
			// large values.
			return Double.toString(number);
		}
	}

	public static class StringValue extends TypedValue {
		private final String value;

		public StringValue(String string) {
			super(Type.String);

			value = string;
		}

		@Override
		public String getStringValue() {
			return value;
		}

		@Override
		public String getStringRepresentation() {
			return value;
		}
	}

	public static class DateValue extends TypedValue {
		private final XDateTime dateTime;

		public DateValue(XDateTime value) {
			super(Type.Date);

			dateTime = value;
		}

		@Override
		public double getNumberValue() {
			// A date's numeric value comes from XDateTime, so date values can take part in numeric
			// comparisons.
			return dateTime.getNumberValue();
		}

		@Override
		public XDateTime getDateValue() {
			return dateTime;
		}

		@Override
		public String getStringRepresentation() {
			return dateTime.toString();
		}
	}
}
