/*
 * Shows the bundled asset photos as a grid or list of thumbnails. Tapping one opens a detail
 * screen, and a long press offers a context menu to set the photo as wallpaper or to share it.
 * onCreate sizes the cells from the display and wires up the adapter, whose view holders pass taps
 * and menu choices back to the activity, with the menu item id carrying the adapter position.
 * Setting a wallpaper first needs the external storage write permission, so the chosen position is
 * kept in pendingItemPosition while the request runs and is picked up again in
 * onRequestPermissionsResult. The main path copies the asset into the public Pictures folder,
 * registers it in the MediaStore and offers it through an ATTACH_DATA chooser; wallpaperPending is
 * shared with the wallpaper-changed receiver.
 */
package com.elnorix.WinterwallpaperHDAG;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery56923 extends AndromoActivity implements ItemClickListener
{
	/**
	 * Read by the view holder's constructor and context menu as well as by the activity; when
	 * wallpaperEnabled is false, no wallpaper menu entry is added and both wallpaper methods
	 * return at once.
	 */
	private static boolean wallpaperEnabled = !PlatformCheck.isAmazonDevice();
	private static boolean shareEnabled = true;

	/**
	 * Shared by every instance and used only by isParentReachable.
	 */
	private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();


	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/*package*/ PhotoAdapter adapter;
	/**
	 * Passed by the rationale dialog's OK button as the request code; it is set to 2 first so that
	 * case 2 in onRequestPermissionsResult matches.
	 */
	int pendingRequestCode;
	/**
	 * Keeps the tapped photo's position across the asynchronous permission request so the
	 * wallpaper step resumes on the same photo.
	 */
	private int pendingItemPosition;
	/**
	 * -1 means not yet resolved; onCreate resolves it once.
	 */
	int activityLevel = -1;

	private int lastSelectedPosition = -1;
	/**
	 * Set only when this activity calls WallpaperManager.setStream itself and cleared when that
	 * call fails, so the receiver shows a success toast only for changes this activity started.
	 */
	private boolean wallpaperPending = false;

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
	 * unregistering a receiver that was never registered throws.
	 */
	private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangeReceiver();

	private int thumbnailSize = 0;
	private int columnCount = 0;

	/**
	 * Any value other than 0 or 1 falls back to a list layout, and grid spacing is added only for
	 * 1.
	 */
	private int layoutType = 1; // 0 = list,  1 = grid
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperChangedReceiver, wallpaperChangeFilter);
		if (activityLevel == -1) {
			activityLevel = ParentLevelResolver.resolve(this);
		}

		setToolbarTitle(R.string.Gallery56923_activity_title);

		recyclerView  = findViewById(R.id.recycler);
		if (recyclerView != null) {
			Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

			// determine the number of items in each row...
			int minDimen = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			// Example: on a 1080x1920 display minDimen is min(360, 640) = 360 and 1080 / 360 gives
			// 3 columns exactly, so cells stay 360. On 1920x1080 it gives 1920 / 360 = 5, which is
			// less than 5.33, so there are 6 columns and cells of 1920 / 6 = 320, which fill the
			// width with whole cells.
			thumbnailSize = minDimen;
			columnCount = display.getWidth() / minDimen;
			if (columnCount < display.getWidth() / (double)minDimen) {
				// if the width is not filled exactly by the columns, add another one
				columnCount += 1;
			}
			// and now determine the exact dimension of each cell by dividing the screen width by the number of columns
			thumbnailSize = display.getWidth() / columnCount;


			recyclerView.setHasFixedSize(true);

			switch (layoutType) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}

			recyclerView.setLayoutManager(layoutManager);

			// The activity is passed as the click listener, so cell taps come back to onItemClick.
			adapter = new PhotoAdapter(this, thumbnailSize, this);
			if (layoutType == 1) {
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
			recyclerView.setAdapter(adapter);
		}

		// onDelayedAdLoad repeats this same banner load into the same layout.
		LinearLayout bannerLayout = findViewById(R.id.contentAdLayout);
		AdBannerLoader.load(this, bannerLayout);
	}

	private Uri copyPhotoToPictures(int position, boolean isWallpaper)
	{
		String photoSourcePath = getPhotoPath(position);
		String targetPath = null;
		File targetFile = null;

		if (photoSourcePath != "")
		{
			Uri uri = Uri.parse(photoSourcePath);
			if (uri != null)
			{
				String fileName = uri.getLastPathSegment();	// for images from assets this always seems to get just the filename
				String fileExtension = fileName.substring(fileName.lastIndexOf("."));
				if (isWallpaper)
				{
					if (fileName != null && !"".equals(fileName))
					{
						fileExtension = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
					else
					{
						fileExtension = ".jpg";
						fileName = "wallpaper";
					}
				}
				else
				{
					if (fileName == null || "".equals(fileName))
					{
						fileExtension = ".jpg";
						fileName = "image";
					}
				}

				File saveDir;
				// getExternalStoragePublicDirectory is unavailable below Froyo, so the older path
				// is built by hand from the storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Winter Wallpaper HD..");
				}
				else {
					saveDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Winter Wallpaper HD..");
				}
				if (!saveDir.exists()) {
					// Creates the folder and any missing parents the first time a photo is saved.
					saveDir.mkdirs();
				}

				targetPath = saveDir.getAbsolutePath();

				if (targetPath != null)
				{
					targetPath = uniqueFileUri(targetPath, fileName, fileExtension);
				}

				Uri fileUri = null;
				if (targetPath != null) {
					// Parsing the string back lets getPath strip the scheme, leaving a plain
					// filesystem path for File.
					fileUri = Uri.parse(targetPath);
					if (fileUri != null) {
						targetFile = new File(fileUri.getPath());
					}
				}
				if (targetFile != null)
				{
					// finally copy the file
					try
					{
						// openFd only works on assets stored uncompressed; a compressed asset
						// raises FileNotFoundException, which is caught below and makes the method
						// return null.
						AssetFileDescriptor afd = getResources().getAssets().openFd(photoSourcePath);
						copyStream(afd, targetFile);
						// Sent only after the copy succeeds, so the media scanner sees a complete
						// file. On IOException no URI is returned, as the file may be partial or
						// missing.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
						sendBroadcast(intent);
					}
					catch (IOException e)
					{
						e.printStackTrace();
						return null;
					}
				}
				return fileUri;
			}
		}

		return null;
	}

	/**
	 * Looks up the MediaStore row whose DATA column equals the file's absolute path and builds a
	 * content URI from its _ID, so an id of 42 gives EXTERNAL_CONTENT_URI/42. If there is no match
	 * but the file exists, it inserts a row holding only DATA and returns the new URI; otherwise
	 * it returns null. The finally block closes the cursor on every return path.
	 */
	private static Uri findOrInsertMediaUri(Context context, File imageFile) {
		String imagePath = imageFile.getAbsolutePath();

		// First try finding the URI via the file path.
		String selection = MediaStore.Images.Media.DATA + "=? ";
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media._ID}, selection, new String[] {imagePath}, null);

		try {
			if (cursor != null && cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
				int imageId = cursor.getInt(columnIndex);
				return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
			}

			if (imageFile.exists()) {
				// The file is on external storage, but it doesn't have an entry in the MediaStore; add one.
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, imagePath);
				return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return null;
	}
	private static String uniqueFileUri(String filePath, String fileName, String extension)
	{
		String finalFileName = fileName + extension;
		int fileNum = 0;
		File tempFile = new File(filePath, finalFileName);
		while (tempFile.exists())
		{
			fileNum++;
			finalFileName = fileName + fileNum + extension;
			tempFile = new File(filePath, finalFileName);
		}

		return "file://" + filePath + File.separator + finalFileName;
	}
	/**
	 * Copies the descriptor's bytes into target in 8 KB chunks, creating or truncating the file.
	 * An IOException from the copy or from closing is printed and then rethrown to the caller.
	 */
	private static void copyStream(AssetFileDescriptor sourceStream, File target) throws IOException
	{
		InputStream is = null;
		OutputStream os = null;
		try
		{
			byte[] buffer = new byte[8192];
			int bytesRead;

			is = new BufferedInputStream(sourceStream.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(target));

			while ((bytesRead = is.read(buffer)) != -1)
			{
				os.write(buffer, 0, bytesRead);
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if (is != null) is.close();
				if (os != null) os.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}
	/**
	 * Builds the full-size asset path from the photo_files array. The thumbnail adapter reads
	 * photo_index_files instead, so both arrays must list the same photos in the same order for
	 * positions to match. position must be within the array's bounds.
	 */
	private String getPhotoPath(int position)
	{
		String[] photoFiles = getResources().getStringArray(R.array.Gallery56923_photo_files);
		if (photoFiles[position] != "")
		{
			return "Gallery56923/gallery_0/" + photoFiles[position];
		}

		return "";
	}
	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Photo Index";
	}
	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Gallery56923_activity_title);
	}
	/**
	 * Below Gingerbread, unless the helper reports stream fallback support, the asset is streamed
	 * straight into WallpaperManager; otherwise the work goes to attachPhotoAsWallpaper, which
	 * lets another app set it.
	 */
	private void setAsWallpaper(int position)
	{
		if (!wallpaperEnabled)
		{
			return;
		}

		// for Android 2.1 and 2.2, wallpaper is set directly through the WallpaperManager
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.supportsStreamFallback())
		{
			String photoPath = getPhotoPath(position);
			if (photoPath != "")
			{
				try
				{
					// Set before setStream so the change broadcast, which may arrive as soon as
					// the stream is applied, already sees the flag.
					wallpaperPending = true;
					try (InputStream assetStream = getResources().getAssets().open(photoPath))
					{
						WallpaperManager.getInstance(this).setStream(assetStream);
					}
					getActivityTitleForAnalytics();
				}
				catch (IOException e)
				{
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
		else	// otherwise ask the system for an app that can set it
		{
			attachPhotoAsWallpaper(position);
		}
	}

	/**
	 * Publishes the photo through the MediaStore and starts an ATTACH_DATA chooser so another app
	 * can set it. If no activity can handle the intent, it either shows the helper's fallback
	 * dialog or sets the wallpaper directly from the asset.
	 */
	private void attachPhotoAsWallpaper(int position)
	{
		if (!wallpaperEnabled)
		{
			return;
		}


		String photoPath = getPhotoPath(position);

		if (photoPath != "")
		{
			// copy the photo to the public pictures folder so that other apps can access it
			Uri intentUri = copyPhotoToPictures(position, wallpaperEnabled);
			if (intentUri == null)
			{
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				return;
			}
			// The chooser uses the MediaStore content URI rather than the file URI, and it is
			// started only when such a URI is found.
			Uri mediaStoreUri = findOrInsertMediaUri(this, new File(intentUri.getPath()));
			if (mediaStoreUri != null) {
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(mediaStoreUri, "image/*");
				intent.putExtra("mimeType", "image/*");
				// Grants the chosen app access to the content URI for this intent.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				getActivityTitleForAnalytics();
				try
				{
					startActivity(chooser);
				}
				catch (ActivityNotFoundException ex)
				{
					if (WallpaperHelper.canShowFallbackDialog())
					{
						WallpaperHelper.showFallbackDialog(this);
					}
					else
					{	// the user may not have a gallery-type app installed, so the fallback method may be needed
						try
						{
							if (photoPath != "")
							{
								wallpaperPending = true;
								// Same direct path as the pre-Gingerbread branch of
								// setAsWallpaper, so the receiver can confirm success here too.
								try (InputStream assetStream = getResources().getAssets().open(photoPath))
								{
									WallpaperManager.getInstance(this).setStream(assetStream);
								}
								getActivityTitleForAnalytics();
							}
						}
						catch (IOException e)
						{
							wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
						catch (NullPointerException npe)
						{
							// nothing more to try
						}
					}
				}
			}
		}
	}
	@Override
	public void onItemClick(int position)
	{
		try
		{
			// The detail screen is loaded by name; if the class is absent, the tap does nothing.
			Class<?> itemDetailClass = Class.forName("com.elnorix.WinterwallpaperHDAG.Gallery56923_Content");
			Intent intent = new Intent(this, itemDetailClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	// go back to the existing screen if possible rather than stack up the activities
			// The detail screen receives the tapped position under "index_position".
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);
		}
		catch (ClassNotFoundException e)
		{
		}
	}
	/**
	 * Runs on any wallpaper change, but toasts only while a direct set is pending and then clears
	 * the flag, so each request shows at most one toast.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();

		unregisterReceiver(wallpaperChangedReceiver);
	}
	/**
	 * The group id picks the action (1 wallpaper, 3 share, matching the groups added in
	 * onCreateContextMenu) and the item id is the adapter position. Group 2 is consumed with no
	 * action, and other groups go to super.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		final int position = item.getItemId();
		if (position != -1)
		{
			switch (item.getGroupId())
			{
				case 1:	// set as wallpaper
					if (wallpaperEnabled)
					{
						// Both permission request paths below use request code 2, so the result
						// always lands in case 2 of onRequestPermissionsResult.
						pendingRequestCode = 2;
						pendingItemPosition = position;
						// the photo is copied to external storage first, which needs the write permission
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
						{
							// When a rationale is due, the request is made only if the user
							// presses OK; Cancel leaves the wallpaper unset.
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
							{
								String message = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (which == DialogInterface.BUTTON_POSITIVE) {
											ActivityCompat.requestPermissions(Gallery56923.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
										}
									}
								};
								new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener)
										.setNegativeButton(android.R.string.cancel, listener).create().show();
								break;
							}
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
							break;
						}
						// Permission already granted, so the wallpaper is set right away without
						// waiting for a callback.
						setAsWallpaper(pendingItemPosition);
					}
					break;
				case 2:
					break;
				case 3:	// share
					if (shareEnabled)
					{
						Intent shareIntent = createShareIntent(position);
						if (shareIntent != null)
						{
							startActivity(shareIntent);
						}
					}
					break;
				default:
					return super.onContextItemSelected(item);
			}
			return true;
		}
		return super.onContextItemSelected(item);
	}
	/**
	 * Returns a chooser for an ACTION_SEND whose stream is the app's asset provider URI followed
	 * by the asset path, so sharing needs no file copy or storage permission. Returns null when
	 * sharing is disabled or the position has no photo.
	 */
	private Intent createShareIntent(int position)
	{
		if (!shareEnabled)
		{
			return null;
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		String photoPath = getPhotoPath(position);
		if (photoPath != "")
		{
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.elnorix.WinterwallpaperHDAG.provider.FileAssetProvider/" + photoPath));
			return Intent.createChooser(intent, getString(R.string.share_using));
		}

		return null;
	}
	@Override
	protected void setContentView()
	{
		setContentView(R.layout.photo_index_main);
	}
	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}
	@Override
	protected boolean isParentReachable()
	{
		return navigationHelper.isParentReachable(this, "material");
	}
	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}
	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}
	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Binds one square thumbnail cell for each entry in the thumbnail array and loads the images
	 * through the shared ImageCache.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {
		private ImageCache imageCache = null;

		private final LayoutInflater inflater;
		Resources resources;
		String[] photoFiles;
		int photoFilesArrayRes = R.array.Gallery56923_photo_index_files;
		private ItemClickListener clickListener;
		private int thumbnailSize;

		public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
			this.inflater = LayoutInflater.from(context);
			imageCache = ImageCache.getInstance(context);
			this.resources = context.getResources();
			this.photoFiles = resources.getStringArray(photoFilesArrayRes);
			this.thumbnailSize = thumbnailSize;
			this.clickListener = clickListener;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(view, thumbnailSize, clickListener);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder photoViewHolder = (PhotoViewHolder)holder;
			if (photoViewHolder != null && photoViewHolder.thumbnail != null) {
				String assetPath = "Gallery56923/gallery_0/" + photoFiles[position];
				ThumbnailLoadCallback loadCallback = new ThumbnailLoadCallback(photoViewHolder.thumbnail, assetPath);
				// The tag holds the asset path while a load may still be running and is cleared
				// once a cached drawable is applied directly.
				photoViewHolder.thumbnail.setTag(assetPath);
				BitmapDrawable thumbDrawable = imageCache.load(assetPath, loadCallback);
				if (thumbDrawable != null) {
					photoViewHolder.thumbnail.setImageDrawable(thumbDrawable);
					photoViewHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		/**
		 * Sizes the thumbnail, forwards taps to the listener and builds the long-press menu for
		 * its cell.
		 */
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

			ImageView thumbnail = null;
			private ItemClickListener clickListener;

			public PhotoViewHolder(View itemView, int thumbnailSize, ItemClickListener clickListener) {
				super(itemView);
				this.clickListener = clickListener;

				itemView.setOnClickListener(this);
				// The menu listener is registered only when at least one action is enabled, so a
				// long press never opens an empty menu.
				if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}

				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Makes each thumbnail a square of the cell size computed in onCreate.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
					thumbnail.setLayoutParams(layoutParams);
				}
			}

			@Override
			public void onClick(View view) {
				if (clickListener != null) clickListener.onItemClick(getAdapterPosition());
			}

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// getAdapterPosition returns -1 when the holder is not bound to an item;
				// onContextItemSelected sends such items to super.
				final int position = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if (wallpaperEnabled) {
					// Item id carries the position and group id the action, which
					// onContextItemSelected reads back.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		// Loads the banner again into the same layout that onCreate used.
		final LinearLayout bannerLayout = findViewById(R.id.contentAdLayout);
		AdBannerLoader.load(this, bannerLayout);
	}
	// Continue setting the wallpaper once the storage permission has been granted.
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// An empty grantResults array means the request was interrupted; it counts as a
				// denial, so nothing happens.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingItemPosition);
				}
				break;
			}

			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}
	/**
	 * The lifecycle overrides from here on only call the superclass.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onStop() {
		super.onStop();
	}


}
