package com.elnorix.WinterwallpaperHDAG;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

/** Puts the given spacing, in dp, between the grid's cells: half of it on each side of a cell. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
	private final int halfSpacing;

	public GridSpacingDecoration(Context context, float spacingDp) {
		// For example, 8 dp at density 2.0 gives 16 px, so 8 px per side. Two neighbours' halves
		// make the full gap, while the grid's outer edges get only the half.
		halfSpacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density / 2);
	}

	@Override
	public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
		outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
	}
}
