/*
 * Callback that receives the position of the item that was clicked.
 */
package com.elnorix.WinterwallpaperHDAG;

public interface ItemClickListener
{
	void onItemClick(int position);
}
