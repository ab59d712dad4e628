package com.ralvetro.crypttalk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.views.InfiniteScrollListener;

/**
 * RecyclerView that asks a ScrollListener for more items. Paging state is kept in public fields
 * read through the static accessors.
 */
public class InfiniteScrollRecyclerView extends RecyclerView {
	public interface ScrollListener {
		void onLoadMore();
	}

	public ScrollListener scrollListener;
	public int previousTotal = 0;
	/**
	 * Starts in loading state with previousTotal 0.
	 */
	public boolean loading = true;
	public int visibleThreshold = 5;
	public boolean hasMore = true;
	private InfiniteScrollListener infiniteScrollListener;

	public InfiniteScrollRecyclerView(Context context) {
		super(context);
	}

	public InfiniteScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public InfiniteScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static ScrollListener getScrollListener(InfiniteScrollRecyclerView view) {
		return view.scrollListener;
	}

	public void setScrollListener(ScrollListener listener) {
		scrollListener = listener;

		// A null listener turns paging off. A later non-null listener does not set hasMore back to
		// true.
		if (scrollListener == null) {
			hasMore = false;
		}
		// Only one InfiniteScrollListener is registered; later calls keep the existing one.
		if (infiniteScrollListener == null) {
			infiniteScrollListener = new InfiniteScrollListener(this);
			this.addOnScrollListener(infiniteScrollListener);
		}
	}

	/**
	 * Get the flag which tells if we are waiting for data
	 * @return true if we are waiting for data
	 */
	public static boolean getLoading(InfiniteScrollRecyclerView view) {
		return view.loading;
	}

	/**
	 * Set to true when we are waiting for data
	 * @param newLoading true if we are waiting for data
	 */
	public static boolean setLoading(InfiniteScrollRecyclerView view, boolean newLoading) {
		view.loading = newLoading;
		// Returns the value just stored.
		return newLoading;
	}

	/**
	 * Get stored value of previous item count
	 * @return value of previous item count
	 */
	public static int getPreviousTotal(InfiniteScrollRecyclerView view) {
		return view.previousTotal;
	}

	/**
	 * Set current value of previous item count
	 * @param newPreviousTotal current value of previous item count
	 */
	public static int setPreviousTotal(InfiniteScrollRecyclerView view, int newPreviousTotal) {
		view.previousTotal = newPreviousTotal;
		return newPreviousTotal;
	}

	/**
	 * Get current state of flag which tells if more data can be fetched
	 * @return false once no scroll listener is set
	 */
	public static boolean getHasMore(InfiniteScrollRecyclerView view) {
		return view.hasMore;
	}

	/**
	 * Get the threshold
	 */
	public static int getVisibleThreshold(InfiniteScrollRecyclerView view) {
		return view.visibleThreshold;
	}
}
