package com.elnorix.WinterwallpaperHDAG;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import java.util.Arrays;

/**
 * Base of the app's screens: lays out the screen's content, shows the action bar with an Up arrow
 * where the screen has a parent, and runs onDelayedAdLoad once the screen is up.
 */
public abstract class AndromoActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The subclass's layout is set here, so a subclass can find its views right after
		// super.onCreate.
		setContentView();

		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			if (!isToolbarEnabled()) {
				actionBar.hide();
			}
			// Up shows only where ParentLevelResolver places the screen below level 0.
			actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
		}
		// Posted to the decor view, so onDelayedAdLoad runs on the main thread after onCreate
		// returns, never inside it.
		getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				onDelayedAdLoad();
			}
		});
	}

	protected void setToolbarTitle(int titleId)
	{
		setTitle(titleId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Only detail screens finish on Up; other screens leave it to Activity's own handling.
		if (item.getItemId() == android.R.id.home && isDetailActivity()) {
			// a detail screen goes back to the screen that opened it
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onDelayedAdLoad() {
	}

	protected abstract void setContentView();
	protected abstract String getActivityTypeForAnalytics();
	protected abstract String getActivityTitleForAnalytics();

	protected boolean isToolbarEnabled()
	{
		return true;
	}
	protected boolean isParentReachable()
	{
		return new NavigationHelper().isParentReachable(this, "material");
	}
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}
	protected boolean isDetailActivity()
	{
		return false;
	}
	public String[] getParentClassNamesArray()
	{
		// The order of this string array sets each screen's level.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * The screen's level among the class names of getParentClassNamesArray(): its index there, or,
	 * for a screen not named there, one below the last of them.
	 */
	public static final class ParentLevelResolver
	{
		public static int resolve(AndromoActivity activity)
		{
			String[] classNames = activity.getParentClassNamesArray();
			// With classes {A, B}, A is level 0 and B level 1, and any class not listed is level
			// 2.
			int level = Arrays.asList(classNames).indexOf(activity.getClass().getName());
			return level >= 0 ? level : classNames.length;
		}
	}

	public static final class NavigationHelper
	{
		/** Whether the screen has a parent screen to go Up to. */
		public boolean isParentReachable(AndromoActivity activity, String style)
		{
			// Level 0, the first class listed, is the top screen and gets no Up.
			return ParentLevelResolver.resolve(activity) > 0;
		}
	}
}
