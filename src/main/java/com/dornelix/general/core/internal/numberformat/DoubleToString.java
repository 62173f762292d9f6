package com.dornelix.general.core.internal.numberformat;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Writes doubles in plain decimal notation with a given decimal separator.
 */
class DoubleToString
{
	/**
	 * At most 15 significant and maxFractionDigits fraction digits; trailing zeros and a bare
	 * separator are dropped.
	 */
	static String toDecimalString(double value, int maxFractionDigits, char separator)
	{
		if (Double.isNaN(value) || Double.isInfinite(value))
			return Double.toString(value);
		BigDecimal number = new BigDecimal(value).round(new MathContext(15, RoundingMode.HALF_UP));
		if (number.scale() > Math.max(maxFractionDigits, 0))
			number = number.setScale(Math.max(maxFractionDigits, 0), RoundingMode.HALF_UP);
		return number.stripTrailingZeros().toPlainString().replace('.', separator);
	}

	/**
	 * Half up on the shortest decimal form, between minFraction and maxFraction fraction digits,
	 * no grouping.
	 */
	static String toFixedDecimalString(double value, int minFraction, int maxFraction, char separator)
	{
		if (Double.isNaN(value) || Double.isInfinite(value))
			return Double.toString(value);
		BigDecimal number = BigDecimal.valueOf(value).setScale(maxFraction, RoundingMode.HALF_UP);
		while (number.scale() > minFraction && number.unscaledValue().mod(java.math.BigInteger.TEN).signum() == 0)
			number = number.setScale(number.scale() - 1);
		return number.toPlainString().replace('.', separator);
	}
}
