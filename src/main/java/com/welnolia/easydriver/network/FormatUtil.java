/*
 * Shared number and date formatters plus null and emptiness helpers that turn values into display
 * text. Each formatter is a single static instance used by all callers.
 */
package com.welnolia.easydriver.network;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * 用于格式化等
 */
public class FormatUtil {

	public static DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
	public static DecimalFormat integerFormat = new DecimalFormat("0");
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Digits are not pattern letters, so the time part is printed as written: the formatted date
	 * followed by 00:00:00, and 23:59:59 on the next line.
	 */
	public static SimpleDateFormat dayStartFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
	public static SimpleDateFormat dayEndFormat = new SimpleDateFormat("yyyy-MM-dd 23:59:59");
	public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
	public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
	
	/**
	 * 多个参数为空判断
	 */
	public static boolean anyEmpty(Object... arg) { 
		// No arguments at all also counts as empty.
		if (arg == null || arg.length == 0)
			return true;
		for (int i = 0; i < arg.length; i++) {
			// A value is empty when its toString is empty, so anyEmpty("a", "") and anyEmpty("a",
			// null) are both true.
			if (arg[i] == null || arg[i].toString().length() <= 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 为 null 时转为空字符串
	 */
	public static String nullToEmpty(Object obj) {
		if (obj == null) {
			return "";
		} else {
			return obj.toString();
		}
	}
	
	public static String formatDouble(Double s){
		 if(s == null){
			 return "";
		 }
		 return FormatUtil.formatTwoDecimals(s.doubleValue());
	}
	
	/**
	 * Gives the same result as nullToEmpty.
	 */
	public static String nullToEmptyText(Object obj) {
		if (obj == null) {
			return "";
		} else {
			return obj.toString();
		}
	}
	
	/**
	 * 保留两位小数点
	 */
	public static String formatTwoDecimals(double value) {
		// The 0.00 pattern always prints two decimals, e.g. 3.5 gives 3.50 and 2 gives 2.00.
		return twoDecimalFormat.format(value);
	}

	public static String formatInteger(double value) {
		// No decimals are printed and DecimalFormat rounds half to even by default, so 2.5 gives 2
		// and 3.5 gives 4.
		return integerFormat.format(value);
	}

	
}
