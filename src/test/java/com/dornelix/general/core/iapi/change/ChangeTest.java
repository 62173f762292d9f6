/*
 * Checks change tracking across undo managers and transactions. Edits to a property store or
 * ChangeMap made between begin and commit become one undoable step. An operation that throws
 * inside perform is rolled back and leaves nothing to undo. ChangeMap edits follow the commit or
 * rollback of a TransactionManager transaction. NewTransactionManager must run work outside an
 * open transaction without adding anything to it.
 */
package com.dornelix.general.core.iapi.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dornelix.framework.junit.FrameworkTest;
import com.dornelix.general.core.api.change.XUndoManager;
import com.dornelix.general.core.api.property.XAnonymousProperty;
import com.dornelix.general.core.api.property.XAnonymousPropertyStore;
import com.dornelix.general.core.api.transaction.ITransaction;
import com.dornelix.general.core.api.operation.IOperation;
import com.dornelix.general.core.iapi.transaction.NewTransactionManager;
import com.dornelix.general.core.iapi.transaction.Transaction;
import com.dornelix.general.core.iapi.transaction.TransactionManager;

import org.junit.Test;

public class ChangeTest extends FrameworkTest {

	@Test
	public void undoRedoThroughUndoManager() {
		XAnonymousProperty<Integer> size = XAnonymousProperty.cFactory.get("size", Integer.class);
		XAnonymousPropertyStore store = XAnonymousPropertyStore.cFactory.create();
		// 5 is set before begin, so it is the state that undo returns to.
		store.set(size, 5);
		XUndoManager um = XUndoManager.cFactory.create();
		um.begin("Resize");
		store.set(size, 7);
		um.commit();

		assertTrue(um.canUndo());
		// The names add an Undo or Redo prefix to the step name given to begin.
		assertEquals("Undo Resize", um.getUndoName());
		um.undo();
		assertEquals(Integer.valueOf(5), store.get(size));
		assertEquals("Redo Resize", um.getRedoName());
		um.redo();
		assertEquals(Integer.valueOf(7), store.get(size));
	}

	@Test
	public void performRollsBackWhenTheOperationThrows() {
		final ChangeMap<String, Integer> map = ChangeMap.create();
		XUndoManager um = XUndoManager.cFactory.create();
		try {
			// The put of a=1 happens before the throw, so the rollback must remove it and leave
			// the map empty.
			um.perform("Fail", () -> {
				map.put("a", 1);
				throw new IllegalStateException("boom");
			});
		} catch (RuntimeException expected) {
		}
		assertTrue(map.isEmpty());
		assertFalse(um.canUndo());
	}

	@Test
	public void failedOperationAfterCleanRestoresNullMappingAndStaysClean() {
		final ChangeMap<String, Integer> map = ChangeMap.create();
		// A key mapped to null is present but has no value, so the test checks that rollback
		// restores the mapping itself.
		map.put("a", null);
		UndoManager um = new UndoManager();
		// clean marks the current state; after the failed operation is rolled back, isDirty must
		// still be false.
		um.clean();
		try {
			um.perform("Fail", () -> {
				map.remove("a");
				throw new IllegalStateException("boom");
			});
		} catch (IllegalStateException expected) {
		}
		assertTrue(map.containsKey("a"));
		assertFalse(um.isDirty());
	}

	@Test
	public void insecureWorkInsideOutsideWorkCommits() {
		final NewTransactionManager tm = NewTransactionManager.instance();
		final IOperation<String> inner = () -> "done";
		// The outer operation calls the insecure variant inside performOutsideTransaction, and the
		// result must come back through both layers.
		IOperation<String> outer = () -> tm.performInsecurelyOutsideTransaction(inner);
		assertEquals("done", tm.performOutsideTransaction(outer));
	}

	@Test
	public void elementPostedOutsideTransactionStaysOutOfTheOpenOne() {
		final NewTransactionManager tm = NewTransactionManager.instance();
		ITransaction open = tm.begin();
		try {
			// The Transaction posted from inside performOutsideTransaction must not become an
			// element of the transaction opened by begin.
			tm.performOutsideTransaction(() -> tm.post(new Transaction()));
			assertFalse(open.hasElements());
		} finally {
			// Rolling back in finally closes the transaction opened here, so it does not stay open
			// on the manager from instance().
			tm.rollback(open);
		}
	}

	@Test
	public void changeMapCommitAndRollback() {
		ChangeMap<String, Integer> map = ChangeMap.create();
		// The same map first sees a rolled-back transaction, which undoes the put, then a
		// committed one, which keeps it.
		ITransaction t = TransactionManager.instance().begin();
		map.put("a", 1);
		TransactionManager.instance().rollback(t);
		assertTrue(map.isEmpty());

		t = TransactionManager.instance().begin();
		map.put("a", 1);
		TransactionManager.instance().commit(t);
		assertEquals(Integer.valueOf(1), map.get("a"));
	}

	@Test
	public void insignificantChangesRemoveButLeaveNoUndo() {
		ChangeMap<String, Integer> map = ChangeMap.create();
		map.put("a", 1);
		XUndoManager um = XUndoManager.cFactory.create();
		um.begin("Quiet");
		// The false argument makes this remove insignificant: it takes effect, but the committed
		// step leaves nothing to undo.
		map.remove("a", false);
		um.commit();
		assertFalse(map.containsKey("a"));
		assertFalse(um.canUndo());
	}
}
