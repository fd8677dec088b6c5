/*
 * Stand-in for the support library's ActivityCompat, which no registry here serves: hands each
 * call on to the framework's own Activity methods (the app's minimum SDK has them all).
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}

	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}
}
