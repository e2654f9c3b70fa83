/*
 * A pull-to-refresh container that hosts its own RecyclerView and fills it page by page from a
 * Single supplied by an IRecyclerListener. It wraps the listener's adapter in a WrapperAdapter,
 * which adds headers and status views: loading, empty, network error and load-more.
 * setRecyclerListener wires the adapter, the refresh gesture, scroll-based loading and retry taps,
 * then starts the first load. The page, isLoading and noMoreData fields are shared by all of these
 * paths. Subclasses supply the status views and the default page size.
 */
package com.dratavan.erban.base.list;

import com.trello.rxlifecycle4.LifecycleProvider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.trello.rxlifecycle4.components.support.RxDialogFragment;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.trello.rxlifecycle4.components.RxActivity;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle4.components.support.RxFragment;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleTransformer;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerView<E, T, K extends BaseViewHolder> extends SwipeRefreshLayout {

    /**
     * Created only in setRecyclerListener, so this is null until that method has run.
     */
    private WrapperAdapter wrapper;
    private boolean loadMoreEnable;
    private LoadMoreListener loadMoreListener;
    private IRecyclerListener<T, K> mListener;
    private LifecycleProvider<E> mProvider;
    /**
     * These headers are handed to the wrapper when setRecyclerListener runs, so add them before
     * calling it.
     */
    private List<Header> headerList = new ArrayList<>();
    private IStatusView statusView;
    /**
     * Kept here and attached only inside setRecyclerListener.
     */
    private RecyclerView.ItemDecoration mItemDecoration;
    private WrapperAdapter.SpanSizeLookup mSpanSizeLookup;
    private CommonAdapter<T, K> mInnerAdapter;

    public WrapperAdapter getWrapper() {
        return wrapper;
    }

    private Context context;

    public RecyclerView getRealRecyclerView() {
        return recyclerView;
    }

    private RecyclerView recyclerView;

    /**
     * The number of items requested per page, passed as-is to IRecyclerListener.getSingle.
     */
    private int pageSize;

    /**
     * A 1-based page number; it is advanced after a page loads, not before it is requested.
     */
    private int page;

    /**
     * This is called from the constructor, before subclass field initializers have run, so
     * implementations must not rely on subclass fields.
     */
    public abstract IStatusView createStatus();

    public abstract int getDefalutPageSize();

    public BaseRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public BaseRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page = 1;
        loadMoreEnable = true;
        statusView = createStatus();
        // A non-positive default falls back to 15.
        if (getDefalutPageSize() > 0) {
            pageSize = getDefalutPageSize();
        } else {
            pageSize = 15;
        }
    }

    /**
     * This is not validated, and it takes effect on the next request.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void addHeader(Header header) {
        headerList.add(header);
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    private boolean isLoading;
    private boolean noMoreData;

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mItemDecoration = decor;
    }

    /**
     * A null listener is ignored. This method must run once before data appears; it throws
     * IllegalArgumentException if the listener returns no layout manager or no adapter.
     */
    public void setRecyclerListener(LifecycleProvider<E> provider, IRecyclerListener<T, K> listener) {
        if (listener == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = listener.createLayoutManager();
        CommonAdapter<T, K> adapter = listener.createAdapter(context);
        mInnerAdapter = adapter;
        mListener = listener;
        mProvider = provider;
        if (layoutManager == null) {
            throw new IllegalArgumentException("you must to Override createLayoutManager methor!");
        }
        if (adapter == null) {
            throw new IllegalArgumentException("you must to Override createAdapter methor!");
        }
        // The span lookup and decoration are read here, so setters called after this point have no
        // effect until this method runs again.
        wrapper = new WrapperAdapter(context, adapter, headerList);
        if (mSpanSizeLookup != null) {
            wrapper.setSpanSizeLookup(mSpanSizeLookup);
        }
        if (mItemDecoration != null) {
            recyclerView.addItemDecoration(mItemDecoration);
        }
        // Tapping the empty or error view restarts from page 1 with the loading view shown, unless
        // a request is already in flight.
        wrapper.setReloadListener(new WrapperAdapter.ReloadListener() {
            @Override
            public void onEmptyClick() {
                if (isLoading) {
                    return;
                }
                wrapper.clearStatusView();
                noMoreData = false;
                page = 1;
                loadingData(provider, listener, adapter, true, true);
            }

            @Override
            public void onNetErrorClick() {
                if (isLoading) {
                    return;
                }
                wrapper.clearStatusView();
                noMoreData = false;
                page = 1;
                loadingData(provider, listener, adapter, true, true);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapper);
        setOnRefreshListener(() -> {
            // While a request is in flight, a pull only hides the spinner and does not start a
            // second request.
            if (isLoading) {
                setRefreshing(false);
                return;
            }
            noMoreData = false;
            page = 1;
            loadingData(provider, listener, adapter, false, true);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!loadMoreEnable) {
                    return;
                }
                if (isLoading) {
                    return;
                }
                if (noMoreData) {
                    return;
                }
                // No automatic load while the empty or error view is showing.
                if (wrapper.isEmptyOrNetError()) {
                    return;
                }
                int lastIndex = BaseRecyclerView.this.recyclerView.getAdapter().getItemCount();
                // Only LinearLayoutManager and its subclasses trigger loading on scroll. For
                // example, with 20 adapter items, load-more fires once item 18 or later is visible
                // when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && BaseRecyclerView.this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int lastItemPosition = ((LinearLayoutManager) BaseRecyclerView.this.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (lastItemPosition >= lastIndex - 2) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
        // This replaces any LoadMoreListener set earlier. It requests the current page, which the
        // previous load's callback has already advanced.
        setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingData(provider, listener, adapter, false, false);
            }
        });
        // This is the initial load, with the loading view shown.
        loadingData(provider, listener, adapter, true, true);
    }

    //该方法慎用，必须在执行该方法前调用setRecyclerListener方法，建议在retry操作时使用
    public void onRefreshList() {
        page = 1;
        // This does nothing if setRecyclerListener has not yet stored an adapter and listener.
        if (mInnerAdapter == null) return;
        if (mListener == null) return;
        loadingData(mProvider, mListener, mInnerAdapter, false, true);
    }

    public void setSpanSizeLookup(WrapperAdapter.SpanSizeLookup spanSizeLookup) {
        this.mSpanSizeLookup = spanSizeLookup;
    }

    @SuppressLint("CheckResult")
    private void loadingData(LifecycleProvider<E> provider,
                             IRecyclerListener<T, K> listener,
                             CommonAdapter<T, K> adapter,
                             boolean showLoading,
                             boolean isRefresh) {
        //是否还在加载，如果正在加载就不重复请求
        isLoading = true;
        if (showLoading) {
            wrapper.startLoading(statusView.getStartLoadingView());
        }
        Single<List<T>> single = listener.getSingle(page, pageSize);
        if (provider != null) {
            // Ties the request to the host's destroy event for the RxLifecycle host types that
            // bindDestroy recognizes.
            single = single.compose(BaseRecyclerView.bindDestroy(provider));
        }
        // Exactly one of list or throwable is non-null.
        single.subscribe((list, throwable) -> {
            setRefreshing(false);
            isLoading = false;
            if (wrapper.isEmptyOrNetError()) {
                wrapper.clearStatusView();
            }
            if (showLoading) {
                wrapper.startLoadingComplete();
            }
            wrapper.loadMoreComplete();
            if (throwable != null) {
                // Errors show the network-error view only on page 1 with no data already held. On
                // later pages the data is left intact and page is unchanged, so the next scroll
                // retries the same page.
                if (page == 1) {
                    if (CollectionUtils.isEmpty(adapter.getData())) {
                        wrapper.setNetError(statusView.getNetErrorView());
                    }
                }
            } else {
                // An empty first page clears old data and shows the empty view. It returns before
                // the load-more state is touched.
                if (page == 1 && list.size() == 0) {
                    adapter.getData().clear();
                    wrapper.setEmpty(statusView.getEmptyView(),
                            listener.getEmptyTips(),
                            listener.getEmptyResId());
                    return;
                }
                if (isRefresh) {
                    adapter.getData().clear();
                    adapter.getData().addAll(list);
                    wrapper.notifyDataSetChanged();
                } else {
                    // Counts only the items before the status views. For example, if the wrapper
                    // has 16 items and 1 status view, 15 new items are inserted at position 15.
                    int start = wrapper.getItemCount() - wrapper.getStatusViewCount();
                    adapter.getData().addAll(list);
                    wrapper.notifyItemRangeInserted(start, list.size());
                }
                if (loadMoreEnable) {
                    // Only an empty later page ends paging. A short, non-empty page still keeps
                    // load-more active.
                    if (list.size() == 0) {
                        noMoreData = true;
                    } else {
                        noMoreData = false;
                        wrapper.setLoadMoreView(statusView.getLoadMoreView());
                        // Runs after layout so that visibility reflects the new items.
                        recyclerView.post(() -> {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            // For staggered grids, page is not advanced here.
                            if (layoutManager instanceof StaggeredGridLayoutManager) {
                                //不处理瀑布流的情况
                            } else if (layoutManager instanceof LinearLayoutManager) {
                                int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                                // If the list does not yet fill the screen, the next page is
                                // fetched at once. For example, with 16 wrapper items and item 13
                                // visible, page goes from 1 to 2 and loads immediately.
                                if (lastItemPosition >= wrapper.getItemCount() - 3) {
                                    page++;
                                    loadingData(provider, listener, adapter, false, false);
                                } else {
                                    // Otherwise page is only advanced, so the next
                                    // scroll-triggered load asks for it.
                                    page++;
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The returned transformer passes upstream through unchanged for a null provider or any type
     * not checked here. The instanceof order matters only for hosts that match more than one
     * branch.
     */
    public static <T, E> SingleTransformer<T, T> bindDestroy(final LifecycleProvider<E> provider) {
        return (SingleTransformer<T, T>) upstream -> {
            if (provider == null) {
                return upstream;
            }
            if (provider instanceof RxFragment) {
                return upstream.compose(((RxFragment) provider).bindUntilEvent(FragmentEvent.DESTROY));
            } else if (provider instanceof RxAppCompatActivity) {
                return upstream.compose(((RxAppCompatActivity) provider).bindUntilEvent(ActivityEvent.DESTROY));
            } else if (provider instanceof RxActivity) {
                return upstream.compose(((RxActivity) provider).bindUntilEvent(ActivityEvent.DESTROY));
            } else if (provider instanceof RxDialogFragment) {
                return upstream.compose((((RxDialogFragment) provider).bindUntilEvent(FragmentEvent.DESTROY)));
            }
            return upstream;
        };
    }

    /**
     * A callback invoked when the scroll position reaches near the end of the list.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

}
