/*
 * Checks that a MultipleCriteriaNameLegalizer accepts a name only when each of its criteria does,
 * and that nextLegalName keeps numbering past every candidate that a criterion refuses.
 */
package com.dornelix.general.core.iapi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornelix.general.core.iapi.util.StringUtilities.MultipleCriteriaNameLegalizer;
import com.dornelix.general.core.iapi.util.StringUtilities.NameLegalizer;

import org.junit.Test;

public class FoldTest
{
    /** A name is legal only when every criterion (folded with Fold.And) accepts it; none accepts all. */
    @Test
    public void everyCriterionMustAccept()
    {
        NameLegalizer notA = n -> !n.equals("a");
        NameLegalizer notA1 = n -> !n.equals("a 1");
        // 'a' fails notA and 'a 1' fails notA1, so the search moves past both and settles on 'a
        // 2'.
        assertEquals("a 2", StringUtilities.nextLegalName("a", true, new MultipleCriteriaNameLegalizer(notA, notA1)));
        // With only notA, 'a 1' is already legal and is returned.
        assertEquals("a 1", StringUtilities.nextLegalName("a", true, new MultipleCriteriaNameLegalizer(notA)));
        assertTrue(new MultipleCriteriaNameLegalizer().isLegalName("a"));
    }
}
