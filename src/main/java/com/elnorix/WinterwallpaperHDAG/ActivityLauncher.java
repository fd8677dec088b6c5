/*
 * Starts the given intent from the given activity, adding nothing else.
 */
package com.elnorix.WinterwallpaperHDAG;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher
{
	public static void launch(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
