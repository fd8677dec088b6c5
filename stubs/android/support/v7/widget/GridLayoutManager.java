/*
 * Stand-in for the support library's GridLayoutManager, which no registry here serves: a grid of
 * spanCount columns.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
	public GridLayoutManager(Context context, int spanCount) {
		super(context);
		this.spanCount = spanCount;
	}
}
