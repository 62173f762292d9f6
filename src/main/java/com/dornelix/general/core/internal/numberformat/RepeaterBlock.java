/*
 * Pattern block that is written out as "*" for cRepeater blocks and "_" for any other type,
 * followed by a character taken from formatString or, when formatString is null, from the parent's
 * currency symbol. getFormatString turns the block back into pattern text. When the parent's
 * writeExcelFormat is set, it produces the per-character form from getExcelFormatString instead.
 * getStringRepresentation emits marker characters, cRepeaterChar or cSpacerChar, in front of the
 * output characters. Every method reads the parent, so setParent must be called first.
 */
package com.dornelix.general.core.internal.numberformat;

public class RepeaterBlock extends PatternBlock 
{
	//	-----------------------------------------------------------------------
	//	Data members
	//	-----------------------------------------------------------------------
	public static char cRepeaterChar = (char)15;
	
	//	-----------------------------------------------------------------------
	//	Construction
	//	-----------------------------------------------------------------------
	RepeaterBlock(int type, String formatString)
	{
		super(type, formatString);
	}

	//	-----------------------------------------------------------------------
	//	methods
	//	-----------------------------------------------------------------------
	@Override
	public String getFormatString()
	{
		if(parent.writeExcelFormat)
			return getExcelFormatString();
		String original = super.getFormatString();
		
		if(original == null)
			original = parent.getCurrencyFormatString();
		
		// For example, a cRepeater block with formatString "-" gives "*-", and any other type
		// gives "_-".
		return (this.type == PatternBlock.cRepeater?"*":"_") + original;
	}
	public String getExcelFormatString()
	{
		char repeaterChar = (this.type == PatternBlock.cRepeater?'*':'_');
		String original = super.getFormatString();
		StringBuffer result = new StringBuffer();
		if(original == null)
		{
			String currencySymbol = parent.getCurrencySymbol();
			// Every currency character gets its own marker, so for a repeater the symbol "kr"
			// becomes "*k*r".
			for(int i = 0; i < currencySymbol.length(); i++)
			{
				result.append(repeaterChar);
				result.append(currencySymbol.charAt(i));
			}
		}
		else
		{
			result.append(repeaterChar);
			result.append(original);
		}	
		return result.toString();
	}

	@Override
	public String getStringRepresentation(double d)
	{
		// Non-repeater blocks use the spacer character inherited from PatternBlock.
		char spacer ='\0';
		if(this.type == PatternBlock.cRepeater)
			spacer = cRepeaterChar;
		else
			spacer = cSpacerChar;			
		
		StringBuffer sb = new StringBuffer();
		if (formatString == null)
		{
			String	symbol;
			int	 len;
			int	 ct;
			
			symbol = parent.getCurrencySymbol();
			
			len = symbol.length();
			
			for (ct = 0; ct < len; ct++)
			{
				sb.append(spacer);
				sb.append(symbol.charAt(ct));
			}
		}
		else
		{
			sb.append(spacer);
			// Only the first character of formatString is output, so "ab" renders as the spacer
			// followed by 'a'.
			sb.append(formatString.charAt(0));
		}
		
		return sb.toString();
	}
	
	@Override
	public void setParent(SubPattern subPattern)
	{ 
		super.setParent(subPattern);
		// A null formatString means this block outputs the currency symbol's characters itself,
		// and in that case the parent's showCurrency flag is cleared.
		if(formatString == null)
			parent.showCurrency = false;
	}	
}
