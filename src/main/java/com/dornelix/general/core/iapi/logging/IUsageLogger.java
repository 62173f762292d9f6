package com.dornelix.general.core.iapi.logging;

public interface IUsageLogger {

		/**
		 * Writes a line to the usage log
		 * @param user the user the entry is logged for
		 * @param msg the message to log
		 */
		void logUsage(String user, String msg);
}
