/*
 * Runs the paging check of an InfiniteScrollRecyclerView on every scroll event. Its loading flag,
 * previous item total, threshold, hasMore flag and ScrollListener all live on the view and are
 * read and written through that class's static accessors.
 */
package app.common.core.views;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvetro.crypttalk.views.InfiniteScrollRecyclerView;

/**
 * Asks the view's ScrollListener for more items once the last visible item comes within
 * visibleThreshold of the end, and waits until the item count grows before asking again.
 */
public class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final InfiniteScrollRecyclerView view;

    public InfiniteScrollListener(InfiniteScrollRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast needs a LinearLayoutManager; any other layout manager throws ClassCastException
        // here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // A total above the recorded one means the requested page arrived, so loading is cleared
        // and the new total becomes the baseline.
        if (InfiniteScrollRecyclerView.getLoading(this.view) && totalItemCount > InfiniteScrollRecyclerView.getPreviousTotal(this.view)) {
            InfiniteScrollRecyclerView.setLoading(this.view, false);
            InfiniteScrollRecyclerView.setPreviousTotal(this.view, totalItemCount);
        }
        // With 50 items, 10 visible children, first visible 37 and threshold 5, 50 - 10 = 40 ≤ 42,
        // so a load is requested.
        if (!InfiniteScrollRecyclerView.getLoading(this.view) && InfiniteScrollRecyclerView.getHasMore(this.view)
                && totalItemCount - visibleItemCount <= firstVisibleItem + InfiniteScrollRecyclerView.getVisibleThreshold(this.view)) {
            InfiniteScrollRecyclerView.getScrollListener(this.view).onLoadMore();
            // Until the count grows, the flag blocks another request on later scroll events.
            InfiniteScrollRecyclerView.setLoading(this.view, true);
        }
    }
}
