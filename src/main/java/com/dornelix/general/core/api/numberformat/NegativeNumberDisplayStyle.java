/*
 * Lists the four negative-number display styles, each combining two independent flags, red text
 * and parentheses, which its two accessors return.
 */
package com.dornelix.general.core.api.numberformat;

public enum NegativeNumberDisplayStyle {
	Standard(false, false), 
	Red(true, false), 
	Parenthesis(false, true), 
	/**
	 * RedParenthesis sets both flags.
	 */
	RedParenthesis(true, true);

	private boolean inRed;
	private boolean inParens;

	private NegativeNumberDisplayStyle(boolean inRed, boolean inParens) {
		this.inRed = inRed;
		this.inParens = inParens;
	}

	public boolean showNegativesInRed() {
		return inRed;
	}

	public boolean showNegativesInParens() {
		return inParens;
	}
}
