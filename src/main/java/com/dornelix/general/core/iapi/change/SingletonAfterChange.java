/*
 * After-only change that is posted at most once per transaction for a given class and context.
 * Instances register in a static map keyed by transaction. A transaction manager listener drops a
 * transaction's entry just before it commits or rolls back, so the map holds only open
 * transactions. Equality compares the class and the context contents, which is what makes two
 * separately built instances duplicates.
 */
package com.dornelix.general.core.iapi.change;

import com.dornelix.general.core.api.transaction.ITransaction;
import com.dornelix.general.core.api.transaction.XTransactionManager;
import com.dornelix.general.core.iapi.collection.CollectionUtilities;
import com.dornelix.general.core.iapi.transaction.TransactionManager;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public abstract class SingletonAfterChange extends AfterChange {
	
	private static final Map<ITransaction, Set<SingletonAfterChange>> cTransactionMap = CollectionUtilities.createHashMap();
	
	static {
		TransactionManager.instance().addListener( new XTransactionManager.ListenerAdapter() {
			@Override
			public void transactionWillCommit( XTransactionManager sender, ITransaction transaction )
			{
				cTransactionMap.remove( transaction );
			}
			@Override
			public void transactionWillRollback( XTransactionManager sender, ITransaction transaction )
			{
				cTransactionMap.remove( transaction );
			}
		} );		
	}
	
	protected Object[] context;
	
	public SingletonAfterChange( Object... context )
	{
		this.context = context;
	}

	@Override
	public void post() 
	{
		ITransaction current = TransactionManager.instance().getCurrentTransaction();
		// Outside a transaction, or while an element is being processed, no duplicate check is
		// made and every post goes through.
		if( current != null && !TransactionManager.instance().isProcessingElement() ) {
			Set<SingletonAfterChange> existing = cTransactionMap.get( current );
			if( existing == null ) {
				existing = CollectionUtilities.createHashSet();
				cTransactionMap.put( current, existing );
			}
			// If an equal instance was already posted in this transaction, this post does nothing.
			if( existing.contains( this ) ) return;
			existing.add( this );
		}
		super.post();
	}

	@Override
	public final void after()
	{
		context = null; // Make sure eligible for GC.
		singleAfter();
	}

	protected abstract void singleAfter();

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// A null context hashes to 0, giving 31; equal contexts always give equal results, which
		// keeps hashCode consistent with equals.
		result = prime * result + Arrays.hashCode( context );
		return result;
	}

	@Override
	public boolean equals( Object obj )
	{
		if( this == obj )
			return true;
		if( obj == null )
			return false;
		if( getClass() != obj.getClass() )
			return false;
		SingletonAfterChange other = (SingletonAfterChange)obj;
		if( !Arrays.equals( context, other.context ) )
			return false;
		return true;
	}
}
