/*
 * Opens the gallery under Robolectric with native graphics and gives the background decodes time
 * to finish. It then draws the decor view into a bitmap, saves it as target/gallery.png, and
 * prints the title and the number of cells shown.
 */
package com.elnorix.WinterwallpaperHDAG;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the gallery in Robolectric, its host here, as the launcher would, lets the thumbnails
 * load, and writes a screenshot to target/gallery.png (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGallery {
	@Test
	public void start() throws Exception {
		Gallery56923 gallery = Robolectric.buildActivity(Gallery56923.class).setup().get();
		// 150 rounds of 20 ms give the decodes about three seconds to post their results.
		for (int i = 0; i < 150; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View screen = gallery.getWindow().getDecorView();
		// setup has already laid out the decor view, so its width and height are nonzero here.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// FileOutputStream cannot create folders, so the target folder has to exist already.
		try (OutputStream out = new FileOutputStream("target/gallery.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ViewGroup grid = gallery.findViewById(R.id.recycler);
		System.out.println("Title: " + gallery.getTitle() + "; photos shown: " + grid.getChildCount());
	}
}
