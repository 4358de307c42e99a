package com.welnolia.easydriver.act;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MapScratchTest extends StandInTestBase {
	@Test
	public void watch() throws Exception {
		startServer("{}");
		long end = System.currentTimeMillis() + 40000;
		int seen = 0;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.shownToastCount() != seen) {
				seen = ShadowToast.shownToastCount();
				System.err.println("DEBUGTOAST " + (end - System.currentTimeMillis()) + " " + ShadowToast.getTextOfLatestToast());
			}
			System.err.flush();
			Thread.sleep(50);
		}
		System.err.println("DEBUGFETCH " + server.tracks.recentFetches);
	}
}
