/* Stand-in for the Testin agent's TestinUncaughtExceptionHandler: the app's hook called after a crash. */
package com.testin.agent;

public interface TestinUncaughtExceptionHandler {
	void testinUncaughtException();
}
