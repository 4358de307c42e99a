package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import org.junit.Test;

/** The OBD port picture of my car's type (帮助 → OBD位置: findPicture answers image bytes). */
public class ObdPositionTest extends CarsTestBase {
	/** A 2x3 PNG. */
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAIAAAA2iEnWAAAAEElEQVR4nGMQUDAAIgYUCgAW9QJBFAxP+QAAAABJRU5ErkJggg==";

	@Test
	public void pictureOfTheCarTypeShows() throws Exception {
		// The pictures section is keyed by the type id T1.
		start("'cars':[" + car("A1", "京A12345", "M100") + "],'pictures':{'T1':'" + PNG + "'}");
		MainActivity home = LoginSteps.login(this, "owner", "123456");
		LoginSteps.click(home, "紧急救援");
		HelpActivity help = next(home, HelpActivity.class);
		OBDPositionActivity obd = item(help, R.id.help_gridview, "OBD位置", OBDPositionActivity.class);
		ImageView image = (ImageView) obd.findViewById(R.id.obd_img);
		// The image arrives from a background request, so the test waits for a drawable before
		// reading its size.
		waitFor(() -> image.getDrawable() != null);
		assertEquals(2, image.getDrawable().getIntrinsicWidth());
		assertEquals(3, image.getDrawable().getIntrinsicHeight());
	}
}
