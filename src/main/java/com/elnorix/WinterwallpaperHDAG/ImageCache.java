/*
 * Keeps one app-wide map from asset path to decoded drawable. load answers from the map when it
 * can. Otherwise it queues a decode on a single background thread and returns null. When the
 * decode finishes, the result is posted to the main thread, which stores it and calls the
 * callback. Callers must therefore handle both the immediate result and the later callback.
 */
package com.elnorix.WinterwallpaperHDAG;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's cache of decoded asset images. A cached image is returned at once; any other is
 * decoded off the main thread, cached, and handed to the callback on the main thread.
 */
public class ImageCache
{
	private static ImageCache instance;

	private final Context context;
	private final Map<String, BitmapDrawable> drawables = new HashMap<>();
	/**
	 * A single thread runs decodes one at a time, in the order they were requested.
	 */
	private final ExecutorService decoder = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ImageCache(Context context) {
		this.context = context;
	}

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			// Only the application context is kept, so the singleton holds no activity past its
			// life.
			instance = new ImageCache(context.getApplicationContext());
		}
		return instance;
	}

	public BitmapDrawable load(final String assetPath, final ThumbnailLoadCallback callback) {
		// The map is written only inside main-thread posts, so load is meant to be called on the
		// main thread as well.
		BitmapDrawable cached = drawables.get(assetPath);
		if (cached != null) {
			return cached;
		}
		// Two loads of one path before the first decode lands each queue a decode; the later put
		// replaces the earlier entry.
		decoder.execute(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = context.getAssets().open(assetPath)) {
					final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							drawables.put(assetPath, drawable);
							callback.onLoaded(drawable);
						}
					});
				} catch (IOException e) {
					// On a failed open nothing is cached and the callback is never called.
					Log.w("ImageCache", "cannot load " + assetPath, e);
				}
			}
		});
		return null;
	}
}
