/*
 * Converts dp values to whole pixels using the display density of the application context.
 */
package com.sylatro.library.util;

import com.sylatro.library.base.BaseApp;

/**
 * Application's density converter
 * usage:
 * <pre>
 * int px = DpiHelper.dpToPx(36f);
 * </pre>
 */
public class DpiHelper {

	/**
	 * The density is read fresh from BaseApp.getAppContext() on every call and never cached.
	 */
	public static float getDensity() {
		return BaseApp.getAppContext()
				.getResources().getDisplayMetrics().density;
	}

	/**
	 * Adding 0.5 before truncating rounds half up for positive values. For example, 3dp at density
	 * 1.5 gives 4.5 + 0.5 = 5px.
	 */
	public static int dpToPx(float dp) {
		return (int) (dp * getDensity() + 0.5f);
	}

}
