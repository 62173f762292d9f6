/*
 * Checks that an XAuditTrail wired to an XUndoManager records events posted inside undo steps.
 * Each record must carry the author given by the installed AuditNameProvider. Events posted
 * between the suppress and end-suppress markers must be dropped.
 */
package com.dornelix.general.core.iapi.audit;

import static org.junit.Assert.assertEquals;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.change.XUndoManager;

import java.util.List;

import org.junit.Test;

public class AuditTest extends FrameworkTest {

	@Test
	public void trailRecordsEventsWithTheProvidedAuthorAndDropsSuppressedOnes() {
		AuditNameProvider before = AuditNameProvider.getInstance();
		AuditNameProvider.setInstance(new AuditNameProvider() {
			@Override
			public String getUsername() {
				return "auditor";
			}
		});
		try {
			XUndoManager um = XUndoManager.cFactory.create();
			XAuditTrail trail = XAuditTrail.cFactory.create();
			trail.wire(um);
			trail.startAuditing();
			// startAuditing writes one record of its own, so the trail starts at length 1 and the
			// first posted event lands at index 1.
			assertEquals(1, trail.getLength());

			um.begin("Rename");
			trail.postEvent("Renamed A to B");
			um.commit();
			List<? extends XAuditRecord> records = trail.getTrail();
			assertEquals(2, records.size());
			assertEquals("Renamed A to B", records.get(1).getEvent());
			assertEquals("auditor", records.get(1).getAuthor());

			um.begin("Hidden");
			SuppressRecordChange.postSuppressSubRecordChange();
			trail.postEvent("secret");
			// Only "secret" falls between the two suppress posts; "shown" comes after them and is
			// kept, so the length goes from 2 to 3.
			SuppressRecordChange.postEndSuppressSubRecordChange();
			trail.postEvent("shown");
			um.commit();
			assertEquals(3, trail.getLength());
			assertEquals("shown", trail.getTrail().get(2).getEvent());
		} finally {
			// The previous provider is restored in finally, because setInstance replaces what
			// getInstance returns for every caller.
			AuditNameProvider.setInstance(before);
		}
	}
}
