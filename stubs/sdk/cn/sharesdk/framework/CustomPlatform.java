/* Stand-in for ShareSDK's CustomPlatform: a Platform an app defines itself (a type only here). */
package cn.sharesdk.framework;

public abstract class CustomPlatform extends Platform {
	protected CustomPlatform(String name) {
		super(name);
	}
}
