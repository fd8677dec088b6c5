/*
 * Robolectric tests of the gallery and photo screens. They cover the grid of thumbnails and its
 * title, and a tap that opens the photo screen, where Up finishes. They also cover the long-press
 * menu: set-as-wallpaper writes a copy under Pictures and offers it through ATTACH_DATA, and share
 * sends a FileAssetProvider stream. Other cases are the storage permission request, a failing
 * copy, and the WallpaperManager fallback when no app takes ATTACH_DATA. Background decodes are
 * waited on by repeatedly idling the main looper.
 */
package com.elnorix.WinterwallpaperHDAG;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActionBar;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class Gallery56923Test {
	/**
	 * Menu group ids that choose() matches against each entry's getGroupId.
	 */
	private static final int WALLPAPER = 1, SHARE = 3;
	private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Photo file names in grid order; assetPath and assetBytes index into this array by position.
	 */
	private final String[] photos = app.getResources().getStringArray(R.array.Gallery56923_photo_files);

	@Test
	public void galleryOpensWithItsTitleAndOneDecodedThumbnailPerPhoto() throws Exception {
		Gallery56923 gallery = openGallery();
		// The grid is expected to show one cell per entry here, each thumbnail decoded from the
		// matching file.
		String[] indexFiles = app.getResources().getStringArray(R.array.Gallery56923_photo_index_files);

		assertEquals(app.getString(R.string.Gallery56923_activity_title), gallery.getTitle().toString());
		assertNoUpArrow(gallery.getActionBar());
		ViewGroup grid = gallery.findViewById(R.id.recycler);
		// The stub grid's children are only the cells laid out, so this count matches only when
		// every cell fits on the screen.
		assertEquals(indexFiles.length, grid.getChildCount());
		for (int position = 0; position < indexFiles.length; position++) {
			ImageView thumbnail = itemView(gallery, position).findViewById(R.id.thumbnail);
			// Thumbnails arrive through a main-looper post after the background decode, so the
			// test has to wait for them.
			idleUntil(() -> thumbnail.getDrawable() != null);
			int width = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth();
			try (InputStream asset = app.getAssets().open("Gallery56923/gallery_0/" + indexFiles[position])) {
				// Equal widths show that the drawable is the decode of this file, not a
				// placeholder.
				assertEquals(BitmapFactory.decodeStream(asset).getWidth(), width);
			}
		}
	}

	@Test
	public void tapOpensThatPhotoAndUpGoesBack() throws Exception {
		Gallery56923 gallery = openGallery();
		itemView(gallery, 2).performClick();

		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery56923_Content.class.getName(), started.getComponent().getClassName());
		// The tapped position, 2, travels in the extra that Gallery56923_Content reads.
		assertEquals(2, started.getIntExtra("index_position", -1));
		// The photo screen is built from the very intent the gallery started.
		Gallery56923_Content content = Robolectric.buildActivity(Gallery56923_Content.class, started).setup().get();
		ImageView photo = content.findViewById(R.id.photo);
		idleUntil(() -> photo.getDrawable() != null);
		// By now the decode is cached, so load returns that same instance at once and never
		// touches the null callback.
		assertEquals(ImageCache.getInstance(app).load(assetPath(2), null), photo.getDrawable());
		assertTrue((content.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

		// The home click reaches onOptionsItemSelected, where isDetailActivity being true makes
		// the screen finish.
		assertTrue(shadowOf(content).clickMenuItem(android.R.id.home));
		assertTrue(content.isFinishing());
	}

	@Test
	public void setAsWallpaperCopiesEachPhotoAndOffersItToSetAs() throws Exception {
		// Granted up front so set-as-wallpaper copies at once, with no permission request.
		shadowOf(app).grantPermissions(STORAGE);
		Gallery56923 gallery = openGallery();

		for (int position = 0; position < 2; position++) {
			choose(gallery, position, WALLPAPER);
			// The second copy becomes wallpaper1.jpg because wallpaper.jpg already exists from the
			// first pass.
			assertArrayEquals(assetBytes(position), Files.readAllBytes(wallpaperFile(position == 0 ? "wallpaper.jpg" : "wallpaper1.jpg").toPath()));
			// The started intent carries the ATTACH_DATA intent in EXTRA_INTENT.
			Intent attach = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
			assertEquals(ContentResolver.SCHEME_CONTENT, attach.getData().getScheme());
			// The copy is offered by a MediaStore content URI, not by a file URI.
			assertEquals(MediaStore.AUTHORITY, attach.getData().getAuthority());
		}
	}

	@Test
	public void setAsWallpaperWhoseCopyFailsOffersNothingAndSaysSo() throws Exception {
		shadowOf(app).grantPermissions(STORAGE);
		// An empty name gives the folder itself.
		File folder = wallpaperFile("");
		folder.getParentFile().mkdirs();
		assertTrue(folder.createNewFile()); // a file where the folder belongs: the copy cannot be written
		Gallery56923 gallery = openGallery();

		choose(gallery, 0, WALLPAPER);
		// After the failed copy no activity is started, and the user is told by a toast instead.
		assertNull(shadowOf(gallery).getNextStartedActivity());
		assertEquals(app.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setAsWallpaperAsksForStorageAndGoesOnOnlyOnceGranted() throws Exception {
		Gallery56923 gallery = openGallery();
		choose(gallery, 1, WALLPAPER);
		// Request code 2 is the one the results below answer with.
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
		// Robolectric records a permission request as a started activity, and reading it here
		// clears it before the later null check.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());

		// Both a denial and an empty result, as from a cancelled request, must leave nothing
		// copied and start nothing.
		gallery.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
		gallery.onRequestPermissionsResult(2, STORAGE, new int[0]);
		assertFalse(wallpaperFile("wallpaper.jpg").exists());
		assertNull(shadowOf(gallery).getNextStartedActivity());

		gallery.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
		// Once permission is granted the pending choice, position 1, is carried out and saved as
		// wallpaper.jpg.
		assertArrayEquals(assetBytes(1), Files.readAllBytes(wallpaperFile("wallpaper.jpg").toPath()));
	}

	@Test
	public void withNoAppForSetAsTheStreamFallbackSetsTheWallpaperAndToasts() throws Exception {
		shadowOf(app).grantPermissions(STORAGE);
		// With checkActivities on, starting an intent that no activity resolves throws, so
		// ATTACH_DATA finds no taker and the stream fallback runs.
		shadowOf(app).checkActivities(true);
		Gallery56923 gallery = openGallery();
		// A change broadcast before the app sets a wallpaper must not toast.
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());

		choose(gallery, 3, WALLPAPER);
		// The fallback handed the photo to WallpaperManager directly.
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// Only the change that follows the app's own set produces the success toast.
		assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsAStreamThatTheProviderServes() throws Exception {
		Gallery56923 gallery = openGallery();
		choose(gallery, 2, SHARE);

		Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		ContentResolver resolver = app.getContentResolver();
		// The type comes from FileAssetProvider.getType, based on the .jpg extension.
		assertEquals("image/jpeg", resolver.getType(stream));
		try (InputStream in = resolver.openInputStream(stream)) {
			assertArrayEquals(assetBytes(2), in.readAllBytes());
		}
		// An asset that does not exist makes openAssetFile throw FileNotFoundException.
		Uri missing = Uri.parse("content://com.elnorix.WinterwallpaperHDAG.provider.FileAssetProvider/Gallery56923/gallery_0/none.jpg");
		assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(missing));
	}

	private static Gallery56923 openGallery() {
		return Robolectric.buildActivity(Gallery56923.class).setup().get();
	}

	private static View itemView(Gallery56923 gallery, int position) {
		ViewGroup grid = gallery.findViewById(R.id.recycler);
		// Each grid child is the stub's FrameLayout cell, and the item view is its only child.
		return ((ViewGroup) grid.getChildAt(position)).getChildAt(0);
	}

	/** Long-presses the photo and picks the menu entry of that group. */
	private static void choose(Gallery56923 gallery, int position, int group) {
		// ContextMenuBuilder lets the long-press menu be built without showing it;
		// createContextMenu fills it through the view's context-menu listener.
		ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
		itemView(gallery, position).createContextMenu(menu);
		// The first entry of the group is used.
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getGroupId() == group) {
				// The gallery must report the entry as handled.
				assertTrue(gallery.onContextItemSelected(item));
				return;
			}
		}
		throw new AssertionError("no menu entry of group " + group);
	}

	private String assetPath(int position) {
		return "Gallery56923/gallery_0/" + photos[position];
	}

	private byte[] assetBytes(int position) throws Exception {
		try (InputStream in = app.getAssets().open(assetPath(position))) {
			return in.readAllBytes();
		}
	}

	private static File wallpaperFile(String name) {
		// The folder the app is expected to copy wallpapers into, under the public Pictures
		// directory.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Winter Wallpaper HD../" + name);
	}

	/** Runs the main looper, giving background decodes time, until done or about five seconds pass. */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds. A timeout does not fail here; the
		// assertions that follow do.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void assertNoUpArrow(ActionBar actionBar) {
		assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
	}
}
