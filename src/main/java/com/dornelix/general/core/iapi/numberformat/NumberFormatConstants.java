package com.dornelix.general.core.iapi.numberformat;

/**
 * NumberFormatConstants class. Default patterns used by the number formats.
 * 
 */
public interface NumberFormatConstants {

	public static String cDatePattern = "mm/dd/yyyy";
	public static String cDateTimePattern = "mm/dd/yyyy h:mm:ss";
	/**
	 * The format has three sections: positive, negative and zero.
	 */
	public static String cBooleanPattern = "\"TRUE\";\"TRUE\";\"FALSE\"";

}
