package util.recycler.scroll.endless;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once per page when the last visible item comes within THRESHOLD items of the
 * end; the next call waits until the list has grown. The screen loads page 1 itself.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int THRESHOLD = 4;

    /**
     * Only a grid manager is accepted, since it supplies findLastVisibleItemPosition.
     */
    private final GridLayoutManager layoutManager;
    private int page = 1;
    private int previousTotal = 0;
    /**
     * Starts true, so no call comes until the screen's own page 1 has grown the list.
     */
    private boolean loading = true;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        // A page ends only when the count rises above the last one seen; a page that adds no rows
        // leaves loading set, and no further calls come.
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        // For example, with 20 rows and row 16 the last visible, 16 + 4 >= 20, so page 2 is asked
        // for.
        if (!loading && layoutManager.findLastVisibleItemPosition() + THRESHOLD >= total) {
            loading = true;
            page++;
            onLoadMore(page, total);
        }
    }
}
