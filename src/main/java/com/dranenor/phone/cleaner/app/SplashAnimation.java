/*
 * Holds a raw animation resource and its display scale, given as a whole percent and stored as a
 * factor, so 150 becomes 1.5.
 */
package com.dranenor.phone.cleaner.app;

public class SplashAnimation {
	private final int resId;
	private final float scale;
	public SplashAnimation(int resId, int scale) {
		this.resId = resId;
		this.scale = scale /100f;
	}

	public int getResId() {
		return resId;
	}

	public float getScale() {
		return scale;
	}
}
