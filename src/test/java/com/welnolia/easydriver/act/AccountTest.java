/*
 * Robolectric tests of the account screens reached from login: registration (including a taken
 * name), the city list and its letter index, and password recovery by SMS code. pickCity is shared
 * with other tests. It takes the request that from has just started for a result, drives
 * CityListActivity and hands its result back through receiveResult, as Android would on return.
 * appDataDir must run before the city list opens, because that screen copies its database into
 * this folder.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.welnolia.easydriver.bean.bussinessbean.CityBean;
import com.welnolia.easydriver.view.LetterView;

import standin.Accounts;

/** The account jobs through their screens (register, city list, password recovery, ...). */
public class AccountTest extends StandInTestBase {
	static final String DATA = "{" + StartLoginTest.USERS + ",'cities':[{'cityid':'590bc2dd-ea61-4280-8932-e916aa1022c3','cityname':'深圳市'}]}";

	/** The app's data directory, which the installer makes on a device (the city list copies its database there). */
	static void appDataDir() {
		// Joins /data, the Environment data directory and the package name into the folder where
		// the city list places its database.
		File dir = new File("/data" + Environment.getDataDirectory().getAbsolutePath() + "/"
				+ RuntimeEnvironment.getApplication().getPackageName());
		// mkdirs creates any missing parents and does nothing if the folder already exists.
		dir.mkdirs();
		// Removing an earlier copy means each test starts from a fresh copy of the database.
		new File(dir, "china_city_name.db").delete();
	}

	/** On the city list (opened for a result by from): taps the city; hands the result back. */
	static void pickCity(StandInTestBase test, Activity from, String city) {
		appDataDir();
		// peek leaves the request queued for next() and keeps its intent, so the result can be
		// delivered against it.
		Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
		CityListActivity cities = test.next(from, CityListActivity.class);
		LoginSteps.clickItem(cities, R.id.city_list, city);
		// Choosing a city finishes the list.
		assertTrue(cities.isFinishing());
		// Passes the list's result code and intent to from, as Android does when the list returns.
		shadowOf(from).receiveResult(request, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
	}

	@Test
	public void registerThenLogInAndATakenNameIsRefused() throws Exception {
		startServer(DATA);
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		login.findViewById(R.id.tv_login_regist).performClick();
		RegistActivity regist = next(login, RegistActivity.class);
		// Server choice 0 is picked before the form is filled in.
		LoginSteps.chooseServer(this, regist, R.id.registry_choose_server, 0);
		LoginSteps.type(regist, R.id.et_rg_userName, "li_si");
		LoginSteps.type(regist, R.id.et_rg_password, "abc123");
		LoginSteps.type(regist, R.id.et_rg_mobile, "13912345678");
		regist.findViewById(R.id.et_rg_city).performClick();
		pickCity(this, regist, "深圳市");
		assertEquals("深圳市", text(regist, R.id.et_rg_city));
		LoginSteps.click(regist, "注册");
		waitFor(regist::isFinishing);
		assertEquals("注册成功", toast());
		assertEquals("深圳市", server.accounts.users.get("li_si").path("city").path("cityname").asText());

		// The new account logs in, and its session carries the registered mobile number.
		LoginSteps.loginOn(this, "li_si", "abc123");
		assertEquals("13912345678", session().getMobile());

		// A newly built registration screen tries the existing name zhang: it is refused, and the
		// screen stays open.
		RegistActivity again = Robolectric.buildActivity(RegistActivity.class).setup().get();
		LoginSteps.chooseServer(this, again, R.id.registry_choose_server, 0);
		LoginSteps.type(again, R.id.et_rg_userName, "zhang");
		LoginSteps.type(again, R.id.et_rg_password, "abc123");
		LoginSteps.type(again, R.id.et_rg_mobile, "13912345678");
		again.findViewById(R.id.et_rg_city).performClick();
		pickCity(this, again, "深圳市");
		LoginSteps.click(again, "注册");
		waitFor(() -> "该用户已经存在,请勿重复注册".equals(toast()));
		assertFalse(again.isFinishing());
	}

	@Test
	public void cityListShowsHotCitiesFirstAndItsLetterIndexJumps() throws Exception {
		startServer(DATA);
		appDataDir();
		CityListActivity cities = Robolectric.buildActivity(CityListActivity.class).setup().get();
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		// Hot cities come first, so 北京市 is at position 0.
		assertEquals("北京市", ((CityBean) list.getAdapter().getItem(0)).getCityName());
		LetterView letters = (LetterView) cities.findViewById(R.id.cityLetterListView);
		// "S" is the 18th of the 23 index entries
		float y = letters.getHeight() * 17.5f / 23;
		long now = SystemClock.uptimeMillis();
		letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		// Finds the first row whose sort letter is S. The touch must select that row.
		int firstS = 0;
		while (!"S".equals(((CityBean) list.getAdapter().getItem(firstS)).getNameSort())) {
			firstS++;
		}
		assertEquals(firstS, list.getSelectedItemPosition());
	}

	@Test
	public void recoverPasswordBySmsCodeThenLogInWithTheNewOne() throws Exception {
		startServer(DATA);
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		login.findViewById(R.id.login_find_back_pass_tv).performClick();
		FindBackPassOneAct one = next(login, FindBackPassOneAct.class);
		LoginSteps.chooseServer(this, one, R.id.findback_choose_server, 0);
		LoginSteps.type(one, R.id.find_back_pass_username_et, "nobody");
		LoginSteps.click(one, "下一步");
		waitFor(() -> "该用户不存在！".equals(toast()));
		LoginSteps.type(one, R.id.find_back_pass_username_et, "zhang");
		LoginSteps.click(one, "下一步");
		waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
		FindBackPassTwoAct two = next(one, FindBackPassTwoAct.class);

		LoginSteps.click(two, "获取验证码");
		waitFor(() -> "验证码已成功发送至注册手机号码！".equals(toast()));
		String code = server.accounts.sentCodes.get("zhang");
		// Types a code that always differs from the one sent, so the first submit fails.
		LoginSteps.type(two, R.id.verification_code_et, "000000".equals(code) ? "111111" : "000000");
		LoginSteps.type(two, R.id.new_pass_et, "newpass1");
		LoginSteps.type(two, R.id.agin_pass_et, "newpass1");
		LoginSteps.click(two, "提交");
		waitFor(() -> "修改密码失败！".equals(toast()));
		// The real code, read from the server's sentCodes, succeeds.
		LoginSteps.type(two, R.id.verification_code_et, code);
		LoginSteps.click(two, "提交");
		waitFor(() -> "修改密码成功！".equals(toast()));
		// The new password is stored as its MD5.
		assertEquals(Accounts.md5("newpass1"), server.accounts.users.get("zhang").path("userpwd").asText());

		Intent home = LoginSteps.loginOn(this, "zhang", "newpass1");
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
	}
}
