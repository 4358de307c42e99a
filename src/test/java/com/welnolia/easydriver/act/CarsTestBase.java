package com.welnolia.easydriver.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

/**
 * Cars and car state: user u1 "owner" (password 123456), the car-type library (大众 速腾/高尔夫),
 * oil types 93/97 and devices M100-M300 known to the stand-in.
 */
abstract class CarsTestBase extends StandInTestBase {
	static final String USER = "'users':[{'userid':'u1','username':'owner','password':'123456'}]";
	static final String LIBRARY = "'autocorporations':[{'autocorid':'C1','autocorname':'大众','autotypes':["
			+ "{'autotypeid':'T1','autotypename':'速腾','autofeatures':["
			+ "{'autofeaid':'F1','autofeaname':'1.6L 手动时尚型','capacity':'1.6L','speedgear':'手动','productyear':'2014','oilpercent':1.0},"
			+ "{'autofeaid':'F2','autofeaname':'1.4T 自动豪华型','capacity':'1.4T','speedgear':'自动','productyear':'2014','oilpercent':1.0},"
			+ "{'autofeaid':'F3','autofeaname':'1.6L 自动舒适型','capacity':'1.6L','speedgear':'自动','productyear':'2013','oilpercent':1.0}]},"
			+ "{'autotypeid':'T2','autotypename':'高尔夫','autofeatures':["
			+ "{'autofeaid':'F4','autofeaname':'1.4T 自动','capacity':'1.4T','speedgear':'自动','productyear':'2015','oilpercent':1.0}]}]}],"
			+ "'oiltypes':[{'oilid':93,'oiltypes':'93号汽油'},{'oilid':97,'oiltypes':'97号汽油'}],'modems':['M100','M200','M300']";

	/** A car of u1: 速腾 1.6L 手动时尚型, 93号汽油; modem null: no device. */
	static String car(String autoid, String plate, String modem) {
		return "{'autoid':'" + autoid + "','autonumber':'" + plate + "','userinfo':{'userid':'u1'},'oiltype':93,"
				+ "'autoengine':'E" + autoid + "','autoserialnumber':'LSV" + autoid + "','comments':'1200',"
				+ "'autocorporation':{'autocorid':'C1','autocorname':'大众'},'autotype':{'autotypeid':'T1','autotypename':'速腾'},"
				+ "'autofeature':{'autofeaid':'F1','autofeaname':'1.6L 手动时尚型','capacity':'1.6L','speedgear':'手动','productyear':'2014','oilpercent':1.0}"
				+ (modem == null ? "" : ",'modeminfo':{'modemnumber':'" + modem + "'}") + "}";
	}

	/** Starts the stand-in with the user, the library and the given extra sections. */
	void start(String sections) throws Exception {
		startServer("{" + USER + "," + LIBRARY + (sections.isEmpty() ? "" : "," + sections) + "}");
	}

	/**
	 * The session the login and the home screen leave: the chosen server (as ServerSelectListener sets
	 * it), user u1 and the given current car of the stand-in (null: none).
	 */
	void loggedIn(String currentAutoid) throws Exception {
		ServerConfig.setServers("127.0.0.1", String.valueOf(server.port()), "http://%s:%s/androidserver/%s.action");
		UserInfo info = new UserInfo();
		info.setUserId("u1");
		info.setUsername("owner");
		if (currentAutoid != null) {
			info.setCurrent_Car(JsonMapper.fromJson(server.cars.car(currentAutoid).toString(), BAutomobile.class));
			RuntimeEnvironment.getApplication().getSharedPreferences("mobile_sp", 0).edit()
					.putString("currentBindCarId", currentAutoid).commit();
		}
		SessionStore.saveUserInfo(RuntimeEnvironment.getApplication(), "owner", info);
	}

	/** The car list screen (车辆管理) after it has loaded. */
	CarListActivity carList() {
		CarListActivity list = Robolectric.buildActivity(CarListActivity.class).setup().get();
		waitFor(() -> !list.loadingDialog.isShowing() && list.carList != null);
		return list;
	}

	/** The activity the given one started last, created and resumed. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("did not open " + type.getSimpleName() + ": " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the item of a grid or list whose row shows the given text. */
	static void tapItem(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (LoginSteps.withText(row, text) != null) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no item " + text);
	}

	/** The row view of the list showing the given text, laid out in the list (null: none). */
	static View row(ListView list, String text) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (LoginSteps.withText(list.getChildAt(i), text) != null) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** Picks the item with the given text in the list dialog now showing (waits for it). */
	void pick(String text) {
		ListView[] list = new ListView[1];
		waitFor(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			list[0] = dialog != null && dialog.isShowing() ? listIn(dialog.getWindow().getDecorView()) : null;
			return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0;
		});
		for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
			View item = list[0].getAdapter().getView(i, null, list[0]);
			if (LoginSteps.withText(item, text) != null) {
				list[0].performItemClick(item, i, i);
				return;
			}
		}
		throw new AssertionError("no choice " + text);
	}

	static ListView listIn(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = listIn(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Presses 确定 on the confirm dialog now showing. */
	static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_bt).performClick();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static UserInfo session() {
		return SessionStore.loadUserInfo(RuntimeEnvironment.getApplication(), null);
	}

	/** The stand-in's copy of a car. */
	ObjectNode stored(String autoid) {
		return server.cars.car(autoid);
	}
}
