package com.welnolia.easydriver.consts;

/**
 * 程序所处平台枚举类
 *
 */
public class Platform
{
	/**
	 * 平台类型枚举
	 */
	public enum PlatfromModel{PC,Android};
	/**
	 * 当前程序所处平台
	 */
	public static final PlatfromModel currentPlatform = PlatfromModel.Android;
	
}
