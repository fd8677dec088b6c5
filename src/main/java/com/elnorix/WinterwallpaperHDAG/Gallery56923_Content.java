/*
 * Shows one photo full-screen, chosen by the "index_position" extra. The extra indexes the
 * Gallery56923_photo_files array, and the file is read from the Gallery56923/gallery_0 asset
 * folder through the shared ImageCache. The Up arrow finishes this screen because isDetailActivity
 * returns true.
 */
package com.elnorix.WinterwallpaperHDAG;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/** The detail screen: the photo at the "index_position" extra. Up goes back to the gallery. */
public class Gallery56923_Content extends AndromoActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Gallery56923_activity_title);

		// A missing extra gives 0, the first photo; a value outside the array throws when indexing
		// it.
		int position = getIntent().getIntExtra("index_position", 0);
		String assetPath = "Gallery56923/gallery_0/" + getResources().getStringArray(R.array.Gallery56923_photo_files)[position];
		ImageView photo = findViewById(R.id.photo);
		// The tag is set before the load so ThumbnailLoadCallback finds its own path there and
		// applies the decoded image.
		photo.setTag(assetPath);
		BitmapDrawable drawable = ImageCache.getInstance(this).load(assetPath, new ThumbnailLoadCallback(photo, assetPath));
		// A cached image comes back at once; otherwise load returns null and the callback sets the
		// image later.
		if (drawable != null) {
			photo.setImageDrawable(drawable);
		}
	}
	@Override
	protected void setContentView()
	{
		setContentView(R.layout.photo_content_main);
	}
	@Override
	protected boolean isDetailActivity()
	{
		return true;
	}
	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Photo";
	}
	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Gallery56923_activity_title);
	}
}
