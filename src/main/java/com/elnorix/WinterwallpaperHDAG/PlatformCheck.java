package com.elnorix.WinterwallpaperHDAG;

import android.os.Build;

public class PlatformCheck
{
	/** True on Amazon's Fire devices, whose launcher takes no wallpaper. */
	public static boolean isAmazonDevice() {
		// This is null-safe: a null MANUFACTURER gives false.
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}
}
