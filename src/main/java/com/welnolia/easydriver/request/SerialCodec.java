/*
 * Base64 round trip for bytes; decode throws IllegalArgumentException on malformed input.
 */
package com.welnolia.easydriver.request;

import android.util.Base64;

/**
 * 字节数组与SharedPreferences字符串之间的编码
 */
public class SerialCodec {

	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
