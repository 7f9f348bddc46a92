package com.zensato.apps.humandroid.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when scrolling comes within visibleThreshold items of the end.
 * setLayoutManager must be called before the first scroll event.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public int currentPage = 0;
    public int previousTotal = 0;
    public boolean loading = true;

    //current total number of items in the adapter
    public int totalItemCount;

    //the number of items currently displayed on the screen
    public int visibleItemCount;

    //the position of the top-most visible item on the screen.
    public int firstVisiblePosition;

    public LinearLayoutManager layoutManager;

    public final int visibleThreshold = 5;

    public abstract void onLoadMore(int page);

    public final void loadMore() {
        onLoadMore(currentPage);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        if (loading) {
            // A pending load counts as finished once the item count grows past the last total, or
            // the list is empty.
            if (totalItemCount > previousTotal || totalItemCount == 0) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // For example, 40 items with 10 visible and the first at 26 gives 30 <= 31, so a load
        // starts. Nothing loads while every item fits on screen.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisiblePosition + visibleThreshold) && totalItemCount != visibleItemCount) {
            // End has been reached, request the next page
            currentPage++;
            // Posting runs onLoadMore after this scroll callback returns, not inside it.
            recyclerView.post(loadMoreTask);
            loading = true;
        }
    }

    public Runnable loadMoreTask = this::loadMore;
}
