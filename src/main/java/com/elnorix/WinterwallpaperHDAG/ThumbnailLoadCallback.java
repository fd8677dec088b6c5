package com.elnorix.WinterwallpaperHDAG;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Shows a decoded image in its view, unless the view's tag names another asset by then. */
public class ThumbnailLoadCallback
{
	private final ImageView imageView;
	private final String assetPath;

	public ThumbnailLoadCallback(ImageView imageView, String assetPath) {
		this.imageView = imageView;
		this.assetPath = assetPath;
	}

	public void onLoaded(BitmapDrawable drawable) {
		// The comparison uses the path held here, so a null tag never matches and the image is
		// dropped.
		if (assetPath.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
		}
	}
}
