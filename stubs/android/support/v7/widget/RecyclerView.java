/*
 * Stand-in for the support library's RecyclerView, which no registry here serves: a GridView
 * that takes its column count from the layout manager, gets view holders from the adapter, binds
 * each with its position and pads each cell by the item decorations' offsets.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView {
	private final List<ItemDecoration> decorations = new ArrayList<>();

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignored in this stub, unlike the support library, which uses it to skip relayout when item
	 * changes cannot alter the view's size.
	 */
	public void setHasFixedSize(boolean hasFixedSize) {
	}

	public void setLayoutManager(LayoutManager layout) {
		setNumColumns(layout.spanCount);
	}

	public void addItemDecoration(ItemDecoration decoration) {
		decorations.add(decoration);
	}

	public void setAdapter(final Adapter adapter) {
		super.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return adapter.getItemCount();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View cell, ViewGroup parent) {
				if (cell == null) {
					// The view type is always 0 here; the support library passes the adapter's
					// getItemViewType for the position.
					ViewHolder created = adapter.onCreateViewHolder(RecyclerView.this, 0);
					// Each item view is wrapped in a FrameLayout whose padding carries the
					// decoration offsets. The support library adds item views directly and places
					// the offsets around them.
					cell = new FrameLayout(getContext());
					((FrameLayout) cell).addView(created.itemView);
					cell.setTag(created);
				}
				Rect offsets = new Rect();
				Rect itemOffsets = new Rect();
				for (ItemDecoration decoration : decorations) {
					itemOffsets.setEmpty();
					decoration.getItemOffsets(itemOffsets, position, RecyclerView.this);
					offsets.left += itemOffsets.left;
					offsets.top += itemOffsets.top;
					offsets.right += itemOffsets.right;
					offsets.bottom += itemOffsets.bottom;
				}
				cell.setPadding(offsets.left, offsets.top, offsets.right, offsets.bottom);
				ViewHolder holder = (ViewHolder) cell.getTag();
				holder.position = position;
				adapter.onBindViewHolder(holder, position);
				return cell;
			}
		});
	}

	public abstract static class Adapter {
		public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(ViewHolder holder, int position);

		public abstract int getItemCount();
	}

	public abstract static class ViewHolder {
		public final View itemView;
		int position = -1;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public final int getAdapterPosition() {
			return position;
		}
	}

	public abstract static class LayoutManager {
		int spanCount = 1;
	}

	public abstract static class ItemDecoration {
		public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
		}
	}
}
