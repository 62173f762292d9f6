/*
 * Runtime wrapper for a root cause that also carries the exception raised during rollback, which
 * it prints after the main trace.
 */
package com.dornelix.general.core.iapi.change;

import java.io.PrintWriter;

public class TransactionException extends RuntimeException {

	Throwable secondaryException;
	
	public TransactionException( Throwable rootCause, Throwable secondaryException ) {
		super( rootCause );
		this.secondaryException = secondaryException;
	}

	public TransactionException( String message, Throwable cause ) {
		super( message, cause );
	}
	
	@Override
	public void printStackTrace( PrintWriter s )
	{
		// Only this PrintWriter overload appends the secondary trace, when there is one.
		super.printStackTrace( s );
		if ( secondaryException != null ) {
			s.println( "Exception during rollback:" );
			secondaryException.printStackTrace( s );
		}
	}

}
