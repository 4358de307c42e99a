package com.welnolia.easydriver.act;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FuelShotScratch extends FuelTestBase {
	static void shot(Activity a, String name) throws Exception {
		View v = a.getWindow().getDecorView();
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("/tmp/fuel-shots/" + name + ".png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void shots() throws Exception {
		startServer("{" + CARS + "," + TRIPS + ",'refuels':[" + FuelTest.refuel(FIRST + "T09:00:00", 300, 7.5, "93") + "]}");
		login("北京市", feature(1));
		RefuelRecordAcitvity r = open(RefuelRecordAcitvity.class);
		waitFor(() -> r.addOilBeans.size() == 1 && text(r, R.id.month_total_oil).length() > 0);
		shot(r, "refuel");
		StatisticChartActivity s = open(StatisticChartActivity.class);
		waitFor(() -> text(s, R.id.month_total_mileage).length() > 0);
		shot(s, "stats");
		CarInteractiveActivity c = open(CarInteractiveActivity.class);
		waitFor(() -> text(c, R.id.sudden_up).length() > 0);
		shot(c, "habit");
		AddFuelActivity a = open(AddFuelActivity.class);
		waitFor(() -> !a.loadingDialog.isShowing());
		shot(a, "add");
	}
}
