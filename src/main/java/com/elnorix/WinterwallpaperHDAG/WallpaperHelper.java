/*
 * Reports by API level whether WallpaperManager.setStream exists, and shows the
 * failed-to-set-wallpaper dialog with a single OK button.
 */
package com.elnorix.WinterwallpaperHDAG;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

public class WallpaperHelper
{
	/** Whether WallpaperManager.setStream is there (API 5 on). */
	public static boolean supportsStreamFallback() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
	}

	public static boolean canShowFallbackDialog() {
		// True only below API 5, where setStream is absent.
		return !supportsStreamFallback();
	}

	public static void showFallbackDialog(Activity activity) {
		new AlertDialog.Builder(activity).setMessage(R.string.failed_to_set_wallpaper)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
