package prineren.essms_essms.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Endless paging: page 1 is loaded by the list itself; each time the last row shows, onLoadMore
 * is called once with the next page (2, 3, ...). It is not called again until the list has grown.
 */
public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private final GridLayoutManager layoutManager;
    private int page = 1;
    private int requestedAtCount = -1;

    public RecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page);

    /**
     * Asks for the next page when the last row is visible and none was asked for at this size.
     */
    public void LoadMore(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        if (count == 0 || count == requestedAtCount) {
            return;
        }
        if (layoutManager.findLastVisibleItemPosition() >= count - 1) {
            requestedAtCount = count;
            page++;
            onLoadMore(page);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LoadMore(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Subclasses that override onScrolled without calling LoadMore still page from here.
        LoadMore(recyclerView, 0, 0);
    }
}
