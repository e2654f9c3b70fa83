/*
 * Wraps an inner RecyclerView adapter, putting header rows before its items and appending status
 * rows (empty, network error, start loading, load more) after them. Positions run as headers, then
 * inner items, then one entry per layout id in mStatusViews, and getItemCount sums the three.
 * Headers use their negated layout id as view type, status rows use the fixed negative types, and
 * inner items keep the inner adapter's own types with positions shifted by the header count.
 * setEmpty, setNetError and startLoading each call reset first, so after any of them at most one
 * state flag is true; they then add their layout id to mStatusViews and refresh the list.
 */
package com.dratavan.erban.base.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnobex.android.asmr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：刷新列表适配器
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 网络异常显示的View type
     */
    private static final int VIEW_TYPE_NET_ERROR = -12;
    /**
     * 空数据显示的View type
     */
    private static final int VIEW_TYPE_EMPTY = -13;
    /**
     * 开始加载显示的View type
     */
    private static final int VIEW_TYPE_START_LOADING = -14;
    /**
     * 头布局
     */
    private static final int VIEW_TYPE_HEADER = -10;
    /**
     * 加载更多View type
     */
    private static final int VIEW_TYPE_LOAD_MORE = -11;
    /**
     * 开始加载显示的View
     */
    private Integer mStartLoadingView = 0;
    /**
     * 头布局集合
     */
    private List<Header> mHeaderViews = new ArrayList<>();
    /**
     * 内容区域的Adapter
     */
    private RecyclerView.Adapter mInnerAdapter;
    /**
     * Adapter上下文
     */
    private Context mContext;
    /**
     * 头布局要显示的下标
     */
    private int mCurrentHeader = 0;

    /**
     * 是否通过setEmpty设置的空数据提示
     */
    private boolean mIsEmpty = false;
    /**
     * 是否是网络错误提示
     */
    private boolean mIsNetError = false;

    /**
     * 是否是开始加载提示
     */
    private boolean mIsStartLoading = false;

    /**
     * 空数据的提示布局
     */
    private Integer mEmptyView = 0;

    /**
     * 网络错误的提示布局
     */
    private Integer mNetErrorView = 0;

    /**
     * Layout id of the load-more row; 0 means none is set, and loadMoreComplete then does nothing.
     */
    private Integer mLoadMoreView = 0;

    /**
     * Layout ids of the status rows now appended after the inner items; each entry adds one
     * position, and the setters' contains checks keep an id from being added twice.
     */
    private List<Integer> mStatusViews = new ArrayList<>();

    /**
     * Text written into no_data_text when the empty row binds; set by setEmpty and may be null.
     */
    private String emptyTips;

    /**
     * Icon for the empty row; 0 leaves the icon from the layout unchanged.
     */
    private int emptyResId;

    /**
     * Status rows take the whole width of a grid, as applied in onAttachedToRecyclerView.
     */
    private boolean isFullSpanView(int position) {
        int viewType = getItemViewType(position);
        return viewType == VIEW_TYPE_LOAD_MORE
                || viewType == VIEW_TYPE_EMPTY
                || viewType == VIEW_TYPE_START_LOADING
                || viewType == VIEW_TYPE_NET_ERROR;
    }

    /**
     * With 2 headers, positions 0 and 1 are headers and position 2 is the first inner item.
     */
    private boolean isHeader(int position) {
        return mHeaderViews.size() > 0 && position < mHeaderViews.size();
    }

    /**
     * Each header layout gets its own negative view type, the negated layout id.
     */
    private boolean isHeaderViewType(int viewType) {
        for (Header header : mHeaderViews) {
            if (-header.layoutId == viewType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives clicks on the empty and net-error rows; while null, those clicks do nothing.
     */
    private ReloadListener mReloadListener;

    /**
     * Asked only for inner items, with header-shifted positions; while null, each inner item spans
     * one column.
     */
    private SpanSizeLookup mSpanSizeLookup;


    /**
     * The header list is kept by reference and must not be null, because getItemCount and
     * getItemViewType call size() on it.
     */
    public WrapperAdapter(Context context, RecyclerView.Adapter innerAdapter, List<Header> headers) {
        mInnerAdapter = innerAdapter;
        mHeaderViews = headers;
        mContext = context;
    }

    /**
     * Flags are always cleared, but the list is only refreshed when status rows were actually
     * present.
     */
    public void clearStatusView() {
        reset();
        if (mStatusViews.size() > 0) {
            mStatusViews.clear();
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        // Example: 1 header, 10 inner items and a load-more entry give 12 positions.
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + mStatusViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Recording the header position here is how onCreateViewHolder knows which header layout
        // to inflate; it relies on the type being requested for a position just before its holder
        // is created.
        if (mHeaderViews.size() > 0 && position < mHeaderViews.size()) {
            mCurrentHeader = position;
            return -mHeaderViews.get(position).layoutId;
        } else if (mInnerAdapter.getItemCount() == 0) {
            if (mIsEmpty) {
                return VIEW_TYPE_EMPTY;
            } else if (mIsNetError) {
                return VIEW_TYPE_NET_ERROR;
            } else if (mIsStartLoading) {
                return VIEW_TYPE_START_LOADING;
            } else {
                return VIEW_TYPE_LOAD_MORE;
            }
        } else if (position >= mInnerAdapter.getItemCount() + mHeaderViews.size()) {
            return VIEW_TYPE_LOAD_MORE;
        } else {
            // With 2 headers, position 5 maps to inner item 3.
            return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
        }
    }

    public int getStatusViewCount() {
        return mStatusViews.size();
    }

    /**
     * 是否在空数据或网络错误的情况下
     *
     * @return false：不在其中 true：在其中
     */
    public boolean isEmptyOrNetError() {
        return mIsEmpty || mIsNetError;
    }

    /**
     * Assumes the load-more row is the last position of the list.
     */
    public void loadMoreComplete() {
        if (mLoadMoreView <= 0) {
            return;
        }
        if (mStatusViews.contains(mLoadMoreView)) {
            // The position is taken before removal because getItemCount shrinks afterwards.
            int position = getItemCount() - 1;
            // mLoadMoreView is an Integer, so List.remove(Object) is chosen and the entry equal to
            // the layout id is removed, not an index.
            mStatusViews.remove(mLoadMoreView);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) manager;
            // Example with span count 3 and 1 header: position 0 spans 3, and position 1 asks
            // mSpanSizeLookup for inner position 0.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize = 1;
                    if (!isHeader(position) && !isFullSpanView(position)) {
                        if (mSpanSizeLookup != null) {
                            spanSize = mSpanSizeLookup.getSpanSize(layoutManager, position - mHeaderViews.size());
                        }
                    } else {
                        spanSize = layoutManager.getSpanCount();
                    }

                    return spanSize;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Inner positions are checked first and delegated with the header offset removed.
        if (position >= mHeaderViews.size() && position < mInnerAdapter.getItemCount() + mHeaderViews.size()) {
            mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        } else if (isHeader(position)) {
            // The cast holds because onCreateViewHolder builds a BaseViewHolder for every header
            // type.
            IHeaderHolderListener listener = mHeaderViews.get(position).listener;
            if (listener != null) {
                listener.onViewHolder((BaseViewHolder) holder);
            }
        } else if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            // The listener is read at click time, so a later setReloadListener call still takes
            // effect.
            holder.itemView.setOnClickListener(v -> {
                if (mReloadListener != null) {
                    mReloadListener.onEmptyClick();
                }
            });

            if (holder instanceof BaseViewHolder) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                View emptyTextError = baseViewHolder.getView(R.id.no_data_text);
                // The text is set only when the layout has a TextView with this id.
                if (emptyTextError != null && emptyTextError instanceof TextView) {
                    baseViewHolder.setText(R.id.no_data_text, emptyTips);
                }
                View errorImgView = baseViewHolder.getView(R.id.no_data_icon);
                if (errorImgView != null && errorImgView instanceof ImageView) {
                    // A zero icon keeps whatever image the layout already shows.
                    if (emptyResId != 0) {
                        baseViewHolder.setImageResource(R.id.no_data_icon, emptyResId);
                    }
                }
            }
        } else if (getItemViewType(position) == VIEW_TYPE_NET_ERROR) {
            holder.itemView.setOnClickListener(v -> {
                if (mReloadListener != null) {
                    mReloadListener.onNetErrorClick();
                }
            });
        } else if (getItemViewType(position) == VIEW_TYPE_START_LOADING) {
            // The animation started here is stopped in onViewDetachedFromWindow.
            if (holder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) holder).startAnim();
            }
        } else {
            // Load-more rows and any other position get no click handler.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout of the header last seen by getItemViewType, through mCurrentHeader.
        if (isHeaderViewType(viewType)) {
            View view = LayoutInflater.from(mContext).inflate(mHeaderViews.get(mCurrentHeader).layoutId, parent, false);
            return new BaseViewHolder(view);
        } else {
            // Stays 0 when no layout is registered for the type, so creation falls through to the
            // inner adapter.
            int targetStatusView = 0;
            if (viewType == VIEW_TYPE_EMPTY) {
                targetStatusView = mEmptyView;
            }
            if (viewType == VIEW_TYPE_NET_ERROR) {
                targetStatusView = mNetErrorView;
            }
            // Start loading always inflates its layout into a LoadingViewHolder so binding can
            // start its animation.
            if (viewType == VIEW_TYPE_START_LOADING) {
                View view = LayoutInflater.from(mContext).inflate(mStartLoadingView, parent, false);
                return new LoadingViewHolder(view);
            }
            if (viewType == VIEW_TYPE_LOAD_MORE) {
                targetStatusView = mLoadMoreView;
            }

            if (targetStatusView != 0) {
                View view = LayoutInflater.from(mContext).inflate(targetStatusView, parent, false);
                return new BaseViewHolder(view);
            } else {
                return mInnerAdapter.onCreateViewHolder(parent, viewType);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops the animation that onBindViewHolder started for the start-loading row.
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).stopAnim();
        }
    }

    /**
     * A non-positive layout id still sets the empty flag, but no row is added and nothing is
     * refreshed.
     */
    public void setEmpty(int emptyView, String emptyTips, int icon) {
        reset();
        mIsEmpty = true;
        if (emptyView <= 0) {
            return;
        }
        mEmptyView = emptyView;
        this.emptyTips = emptyTips;
        this.emptyResId = icon;
        // Rows from earlier states are not removed, because reset clears only flags; for example
        // startLoading(a) then setEmpty(b) leaves [a, b], and with no inner items both positions
        // report the empty type.
        if (!mStatusViews.contains(mEmptyView)) {
            mStatusViews.add(mEmptyView);
            notifyDataSetChanged();
        }
    }

    /**
     * Only 0 is ignored here; the row is inserted at the end, so its position is the count taken
     * before adding.
     */
    public void setLoadMoreView(int loadMoreView) {
        if (loadMoreView == 0) {
            return;
        }
        this.mLoadMoreView = loadMoreView;
        if (!mStatusViews.contains(mLoadMoreView)) {
            int itemPosition = getItemCount();
            mStatusViews.add(mLoadMoreView);
            notifyItemInserted(itemPosition);
        }
    }

    /**
     * Mirrors setEmpty: the flag is set even for a non-positive id, which adds no row.
     */
    public void setNetError(int netErrorView) {
        reset();
        mIsNetError = true;
        if (netErrorView <= 0) {
            return;
        }
        mNetErrorView = netErrorView;
        if (!mStatusViews.contains(mNetErrorView)) {
            mStatusViews.add(mNetErrorView);
            notifyDataSetChanged();
        }
    }

    public void setReloadListener(ReloadListener reloadListener) {
        mReloadListener = reloadListener;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    /**
     * 开始加载loading
     */
    public void startLoading(int startLoadingView) {
        // Mirrors setEmpty, but its row is created as a LoadingViewHolder.
        reset();
        mIsStartLoading = true;
        if (startLoadingView <= 0) {
            return;
        }
        mStartLoadingView = startLoadingView;
        if (!mStatusViews.contains(mStartLoadingView)) {
            mStatusViews.add(mStartLoadingView);
            notifyDataSetChanged();
        }
    }

    public void startLoadingComplete() {
        // Only the start-loading flag is cleared; the empty and net-error flags are kept.
        mIsStartLoading = false;
        if (mStartLoadingView <= 0) {
            return;
        }
        if (mStatusViews.contains(mStartLoadingView)) {
            // Removes by value because mStartLoadingView is an Integer.
            mStatusViews.remove(mStartLoadingView);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears only the three flags; entries in mStatusViews stay until they are removed explicitly
     * or by clearStatusView.
     */
    private void reset() {
        mIsEmpty = false;
        mIsNetError = false;
        mIsStartLoading = false;
    }

    /**
     * Called from clicks on the net-error and empty rows respectively.
     */
    public interface ReloadListener {
        void onNetErrorClick();

        void onEmptyClick();
    }

    /**
     * Receives positions relative to the inner adapter, with headers excluded.
     */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
