package com.dornelix.general.core.iapi.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Name utilities.
 */
public class NameUtilities {
	
	/**
	 * When the name is already in use, find a name that's not in use by appending an integer.
	 * @param currentName current name
	 * @param exists predicate that returns true if the name is in use
	 * @param nameSetter consumer that assigns the name
	 */
	public static void legalizeExistingName( final String currentName, final Predicate<String> exists, final Consumer<String> nameSetter ) {
		// The setter is called only when the name is taken; otherwise nothing is assigned.
		legalize(currentName, exists)
				.ifPresent( nameSetter::accept );
	}
	
	/**
	 * When the proposed name is already in use, find a name that's not in use by appending an integer.
	 * @param proposedName proposed name
	 * @param exists predicate that returns true if the name is in use
	 * @return the proposed name, or an unused variant of it
	 */
	public static String getLegalName( final String proposedName, final Predicate<String> exists ) {
		return legalize( proposedName, exists )
				       .orElse( proposedName );
	}
	
	/**
	 * Finds the lowest index, starting at minIndex, whose name
	 * <code>baseName + index</code> is not in use.
	 * @param baseName First portion of name, to be checked against predicate along
	 * with appended number.
	 * @param minIndex First index to try.
	 * @param exists Name predicate to filter out names that are already in use.
	 * @return The first index such that name=baseName+index is not in use.
	 */
	public static int getFirstLegalIndex( String baseName, int minIndex, Predicate<String> exists ) {
		int result = minIndex;
		// Unlike legalize, there is no space before the number: base "Item" with min 1 tries
		// "Item1", "Item2", and so on.
		while( exists.test( baseName + result ) ) {
			++result;
		}
		return result;
	}
	
	/**
	 * Produces a legalized version of the proposed name.
	 * @param orig Original name whose use is being predicated.
	 * @param exists Name predicate to filter out names that are already in use.
	 * @return An optional value containing a name not in use, or no-value if the
	 * proposal is legal (i.e., predicate is negative).
	 */
	private static Optional<String> legalize( final String orig, final Predicate<String> exists ) {
		// A taken name gets a space and a counter appended: if "Doc" and "Doc 1" exist, the result
		// is "Doc 2".
		if( exists.test( orig ) ) {
			String name = orig;
			int tries = 1;
			
			do {
				name = orig + ' ' + tries++;
			} while( exists.test( name ) );
			
			return Optional.of( name );
		}
		return Optional.empty();
	}
}
