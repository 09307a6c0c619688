// Stand-in for the NoPaginate library's builder, written for this app.
package ru.alexbykov.nopaginate.paginate;

import androidx.recyclerview.widget.RecyclerView;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;
import ru.alexbykov.nopaginate.item.ErrorItem;
import ru.alexbykov.nopaginate.item.LoadingItem;

/** Collects the listener and footer rows, then wires them to the RecyclerView in build(). */
public class NoPaginateBuilder {
    private final RecyclerView recyclerView;
    private OnLoadMoreListener onLoadMoreListener;
    private LoadingItem loadingItem;
    private ErrorItem errorItem;

    NoPaginateBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public NoPaginateBuilder setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        return this;
    }

    public NoPaginateBuilder setCustomLoadingItem(LoadingItem loadingItem) {
        this.loadingItem = loadingItem;
        return this;
    }

    public NoPaginateBuilder setCustomErrorItem(ErrorItem errorItem) {
        this.errorItem = errorItem;
        return this;
    }

    /**
     * Needs the RecyclerView's adapter and a LinearLayoutManager (or GridLayoutManager) to be set
     * already. The adapter is replaced by a ConcatAdapter of it and the footer row.
     */
    public NoPaginate build() {
        return new NoPaginate(recyclerView, onLoadMoreListener, loadingItem, errorItem);
    }
}
