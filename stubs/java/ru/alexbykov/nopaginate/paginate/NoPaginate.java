// Stand-in for the NoPaginate library, written for this app: asks for the next page when the
// last row comes into view and shows a loading or error row below the list.
package ru.alexbykov.nopaginate.paginate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.alexbykov.nopaginate.callback.OnLoadMoreListener;
import ru.alexbykov.nopaginate.callback.OnRepeatListener;
import ru.alexbykov.nopaginate.item.ErrorItem;
import ru.alexbykov.nopaginate.item.LoadingItem;

/**
 * Wraps the RecyclerView's adapter in a ConcatAdapter of that adapter and a footer of zero or one
 * row, so the app's rows keep their positions. Loads are asked for on the main thread, posted to
 * the RecyclerView so that they never run inside a layout or scroll callback.
 */
public class NoPaginate {
    private final RecyclerView recyclerView;
    private final OnLoadMoreListener onLoadMoreListener;
    private final LoadingItem loadingItem;
    private final ErrorItem errorItem;
    private final RecyclerView.Adapter<?> adapter;
    private final FooterAdapter footer = new FooterAdapter();

    private boolean loading;
    private boolean error;
    private boolean noMoreItems;
    /** A load is posted to the RecyclerView and has not run yet. */
    private boolean loadPosted;

    NoPaginate(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener,
               LoadingItem loadingItem, ErrorItem errorItem) {
        this.recyclerView = recyclerView;
        this.onLoadMoreListener = onLoadMoreListener;
        this.loadingItem = loadingItem;
        this.errorItem = errorItem;
        this.adapter = recyclerView.getAdapter();

        recyclerView.setAdapter(new ConcatAdapter(adapter, footer));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (lastRowVisible()) {
                    postLoad();
                }
            }
        });
        // The first page of an empty list; run after build() has returned to the app.
        postLoad();
    }

    public static NoPaginateBuilder with(RecyclerView recyclerView) {
        return new NoPaginateBuilder(recyclerView);
    }

    /** Shows the loading row (if one was given) and holds back further loads while true. */
    public void showLoading(boolean show) {
        loading = show;
        footer.update();
    }

    /** Shows the error row (if one was given) and holds back loads while true; ends loading. */
    public void showError(boolean show) {
        error = show;
        if (show) {
            loading = false;
        }
        footer.update();
    }

    /** True ends loading and error and stops all further loads until set back to false. */
    public void setNoMoreItems(boolean noMore) {
        noMoreItems = noMore;
        if (noMore) {
            loading = false;
            error = false;
        }
        footer.update();
    }

    private boolean canLoad() {
        return !loading && !error && !noMoreItems;
    }

    private boolean lastRowVisible() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int count = adapter.getItemCount();
        if (!(layoutManager instanceof LinearLayoutManager) || count == 0) {
            return false;
        }
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= count - 1;
    }

    /**
     * Posts one call of onLoadMore. When it runs, it is skipped if a load is already going, an
     * error is shown or there are no more items; a posted call made for the empty list is also
     * skipped once the list has rows, since the scroll check then takes over.
     */
    private void postLoad() {
        if (loadPosted || !canLoad()) {
            return;
        }
        loadPosted = true;
        recyclerView.post(() -> {
            loadPosted = false;
            if (canLoad() && (adapter.getItemCount() == 0 || lastRowVisible())) {
                onLoadMoreListener.onLoadMore();
            }
        });
    }

    /** Posted, as an error row may ask for the repeat from inside its own bind. */
    private final OnRepeatListener repeatListener = new OnRepeatListener() {
        @Override
        public void onClickRepeat() {
            recyclerView.post(() -> {
                error = false;
                footer.update();
                onLoadMoreListener.onLoadMore();
            });
        }
    };

    /** Zero rows, or one row: the error item while in error, else the loading item while loading. */
    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int NONE = -1;
        private static final int TYPE_LOADING = 0;
        private static final int TYPE_ERROR = 1;

        private int shownType = NONE;

        private int wantedType() {
            if (error) {
                return errorItem != null ? TYPE_ERROR : NONE;
            }
            if (loading) {
                return loadingItem != null ? TYPE_LOADING : NONE;
            }
            return NONE;
        }

        void update() {
            int type = wantedType();
            if (type == shownType) {
                return;
            }
            int old = shownType;
            shownType = type;
            if (old == NONE) {
                notifyItemInserted(0);
            } else if (type == NONE) {
                notifyItemRemoved(0);
            } else {
                notifyItemChanged(0);
            }
        }

        @Override
        public int getItemCount() {
            return shownType == NONE ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            return shownType;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_ERROR) {
                return errorItem.onCreateViewHolder(parent, viewType);
            }
            return loadingItem.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's own view type is the ConcatAdapter's remapped one, so the local type
            // is read from this adapter.
            if (getItemViewType(position) == TYPE_ERROR) {
                errorItem.onBindViewHolder(holder, position, repeatListener);
            } else {
                loadingItem.onBindViewHolder(holder, position);
            }
        }
    }
}
