package com.welnolia.easydriver.act;

import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;

import standin.PointApp;
import standin.StandInServer;

/**
 * Base of the app's tests: the server stand-in in-process on a free port with the test's own data,
 * the app pointed at it, and a wait that runs the main looper while the app's threads work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {
	protected StandInServer server;

	/** Starts the stand-in with the given data file content (JSON; single quotes allowed). */
	protected StandInServer startServer(String json) throws Exception {
		JsonNode data = StandInServer.MAPPER.copy()
				.configure(com.fasterxml.jackson.core.JsonParser.Feature.ALLOW_SINGLE_QUOTES, true).readTree(json);
		server = new StandInServer(data);
		PointApp.at(server.start(0));
		return server;
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
