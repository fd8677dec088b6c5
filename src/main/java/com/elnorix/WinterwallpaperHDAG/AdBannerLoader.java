/*
 * Stand-in for the ad banner: no ad network is served here, so the banner area stays empty and
 * takes no room.
 */
package com.elnorix.WinterwallpaperHDAG;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class AdBannerLoader
{
	public static void load(Activity activity, LinearLayout bannerLayout) {
		// A null layout is allowed and leaves nothing to do.
		if (bannerLayout != null) {
			bannerLayout.setVisibility(View.GONE);
		}
	}
}
