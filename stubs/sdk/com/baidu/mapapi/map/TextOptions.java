/* Stand-in for the Baidu map SDK's TextOptions: keeps text, position, font size and colour. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Keeps text, position, font size and colour for tests, drawing nothing; font size starts at 12
 * and colour at opaque black.
 */
public final class TextOptions extends OverlayOptions {
	private String text;
	private LatLng position;
	private int fontSize = 12;
	private int fontColor = 0xFF000000;

	public TextOptions fontSize(int fontSize) {
		this.fontSize = fontSize;
		return this;
	}

	public TextOptions fontColor(int fontColor) {
		this.fontColor = fontColor;
		return this;
	}

	public TextOptions text(String text) {
		this.text = text;
		return this;
	}

	public TextOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public String getText() {
		return text;
	}

	public LatLng getPosition() {
		return position;
	}

	public int getFontSize() {
		return fontSize;
	}

	public int getFontColor() {
		return fontColor;
	}
}
