/*
 * Keeps process-wide session values in static fields and persists a UserInfo and a BEnterpriseinfo
 * in the "easyDriver_sp" preferences file. Each object is Java-serialized to bytes, turned into a
 * string by SerialCodec and stored under a key. Loading reverses these steps and returns null on
 * any failure. The synchronized static methods share the class lock, so their saves and loads do
 * not interleave, and getCurrentCarId and getCurrentCar read the user last saved through
 * saveUserInfo.
 */
package com.welnolia.easydriver.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BEnterpriseinfo;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SessionStore {
	/**
	 * These start empty and live only as long as the process; they are never written to
	 * preferences.
	 */
	private static String sessionCarId = "";
    private static String insuranceId = "";
    /**
     * One shared Toast, created on the first showToast call with that call's context and reused
     * after that.
     */
    private static Toast toast = null;
    
    /**
     * A later call replaces the text and duration of the existing Toast instead of creating
     * another one; the caller still has to call show on the returned Toast.
     */
    public static Toast showToast(Context context, String text, int duration) {
        if(toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setDuration(duration);
            toast.setText(text);
        }
        return toast;
    }

    public static String getSessionCarId() {
        return sessionCarId;
    }

    public static void setSessionCarId(String sessionCarId) {
    	SessionStore.sessionCarId = sessionCarId;
    }

    public static String getInsuranceId() {
        return insuranceId;
    }

    public static void setInsuranceId(String insuranceId) {
    	SessionStore.insuranceId = insuranceId;
    }

	public synchronized static void saveUserInfo(Context context, String prefix,
			UserInfo userInfo) {
		SharedPreferences config = context.getSharedPreferences("easyDriver_sp",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=config.edit();
		ObjectOutputStream oos = null;
		ByteArrayOutputStream buf = null;
		try {
			buf = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(buf);
			oos.writeObject(userInfo);
			byte[] logininfo_byte = buf.toByteArray();
			// The object goes under the caller's prefix and the prefix itself under the fixed
			// "prefix" key, so a later load without a prefix finds this entry; commit writes
			// synchronously.
			editor.putString(prefix, SerialCodec.encode(logininfo_byte));
			editor.putString("prefix", prefix);
			editor.commit();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (buf != null)
					buf.close();
				if (oos != null)
					oos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public synchronized static UserInfo loadUserInfo(Context context,
			String prefix) {
		UserInfo info = null;
		SharedPreferences config = context.getSharedPreferences("easyDriver_sp",
				Context.MODE_PRIVATE);
		ObjectInputStream ois = null;
		ByteArrayInputStream bis = null;
		// A null or empty prefix falls back to the prefix recorded by the latest saveUserInfo.
		if (prefix == null||TextUtils.isEmpty(prefix)) {
			prefix = config.getString("prefix", "");
		}
		String logininfo_string = config.getString(prefix, "");
		if (!"".equals(logininfo_string)) {
			if (!TextUtils.isEmpty(logininfo_string)) {
				try {
					byte[] buf = SerialCodec.decode(logininfo_string);
					bis = new ByteArrayInputStream(buf);
					ois = new ObjectInputStream(bis);
					info = (UserInfo) ois.readObject();
				} catch (Exception e) {
					info = null;
				} finally {
					try {
						if (bis != null)
							bis.close();
						if (ois != null)
							ois.close();
					} catch (IOException e) {
						e.printStackTrace();
						info = null;
					}
				}
			} else {
				info = null;
			}
		} else {
			info = null;
		}
		return info;
	}

	public synchronized static void saveEnterpriseInfo(Context context,
			BEnterpriseinfo info) {
		SharedPreferences config = context.getSharedPreferences("easyDriver_sp",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=config.edit();
		ObjectOutputStream oos = null;
		ByteArrayOutputStream buf = null;
		try {
			buf = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(buf);
			oos.writeObject(info);
			byte[] logininfo_byte = buf.toByteArray();
			// Uses the fixed key "enterprise_info", so each save replaces the previous enterprise
			// entry.
			editor.putString("enterprise_info", SerialCodec.encode(logininfo_byte));
			editor.commit();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (buf != null)
					buf.close();
				if (oos != null)
					oos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public synchronized static BEnterpriseinfo  loadEnterpriseInfo(
			Context context
					) {
		BEnterpriseinfo info = null;
		SharedPreferences config = context.getSharedPreferences("easyDriver_sp",
				Context.MODE_PRIVATE);
		ObjectInputStream ois = null;
		ByteArrayInputStream bis = null;
		// An absent key returns the default and so gives null; decoding follows the same steps and
		// failure rules as loadUserInfo.
		String logininfo_string = config.getString("enterprise_info", "");
		if (!"".equals(logininfo_string)) {
			if (!TextUtils.isEmpty(logininfo_string)) {
				try {
					byte[] buf = SerialCodec.decode(logininfo_string);
					bis = new ByteArrayInputStream(buf);
					ois = new ObjectInputStream(bis);
					info = (BEnterpriseinfo) ois.readObject();
				} catch (Exception e) {
					info = null;
				} finally {
					try {
						if (bis != null)
							bis.close();
						if (ois != null)
							ois.close();
					} catch (IOException e) {
						e.printStackTrace();
						info = null;
					}
				}
			} else {
				info = null;
			}
		} else {
			info = null;
		}
		return info;
	}
	/**
	 * Returns null when no user is stored or the stored user has no current car; otherwise returns
	 * that car's auto id.
	 */
	public synchronized static String getCurrentCarId(Context context) {
		UserInfo userInfo=SessionStore.loadUserInfo(context, null);
		String autoId = null;
		if(userInfo!=null) {
			BAutomobile currentCar = userInfo.getCurrent_Car();
			if(currentCar!=null){
				autoId=currentCar.getAutoid();
			}
		}
		return autoId;
	}
	
	/**
	 * Not synchronized itself, but loadUserInfo takes the class lock; returns the stored user's
	 * current car, or null.
	 */
	public static BAutomobile getCurrentCar(Context context) {
		UserInfo userInfo=SessionStore.loadUserInfo(context, null);
		BAutomobile currentCar = null;
		if(userInfo!=null) {
			currentCar=userInfo.getCurrent_Car();
			if(currentCar==null){
				currentCar=null;
			}
		}
		return currentCar;
	}

}
