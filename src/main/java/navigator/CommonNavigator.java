/*
 * Builds a title row and an indicator layer from a CommonNavigatorAdapter and keeps them in step
 * with a pager's scroll and selection callbacks. The views are built in init, and only while
 * attached to the magic indicator. Attaching, setting a new adapter while attached, or an adapter
 * data change while attached all rebuild everything. Each layout then measures every title into
 * positionDataList, which the indicator and the auto-scroll both read. selectedIndex carries the
 * selection across rebuilds.
 */
package navigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.position.PositionInfo;

/**
 * A row of titles from a CommonNavigatorAdapter with its indicator over them. In adjust mode the
 * titles share the width equally; otherwise each keeps its own width and the row scrolls to keep
 * the selected title in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    /**
     * Bounds of each child of titleContainer in the title row's coordinates. It is refilled on
     * every layout and stays empty from init until the next layout.
     */
    private final List<PositionInfo> positionDataList = new ArrayList<>();
    /**
     * Kept across rebuilds; init sets it back to 0 when the new title count no longer reaches it.
     */
    private int selectedIndex;
    /**
     * True from attach to detach; data changes and adapter swaps rebuild the views only while it
     * is set.
     */
    private boolean attached;
    private OnNavigatorSelectedListener mNavigatorSelectedListener;

    /**
     * Registered only on the current adapter, so only that adapter's changes can trigger a
     * rebuild.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (attached) init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The same adapter again needs no re-registering and no rebuild. The old adapter is
        // unregistered first, so its later changes no longer reach this view.
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        if (attached) init();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public void setmNavigatorSelectedListener(OnNavigatorSelectedListener listener) {
        this.mNavigatorSelectedListener = listener;
    }

    /**
     * Drops all old views and positions, then builds a content frame with the title row under the
     * indicator frame. Outside adjust mode that frame is wrapped in a horizontal scroll view. It
     * must run before the layout and pager callbacks can do anything, since they all check
     * titleContainer.
     */
    private void init() {
        removeAllViews();
        positionDataList.clear();
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer = new FrameLayout(getContext());
        content.addView(titleContainer, new LayoutParams(adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            // With no scroll view, scrollToTitle returns at once, so adjust mode never scrolls.
            scrollView = null;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            // When the titles are narrower than the view, fillViewport stretches the content frame
            // to the view's width.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int count = adapter == null ? 0 : adapter.getCount();
        // For example, selectedIndex 4 with a new count of 3 goes back to 0.
        if (selectedIndex >= count) selectedIndex = 0;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (!(title instanceof View)) continue;
            // In adjust mode each title gets zero width with weight 1, so three titles each take a
            // third of the row.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
            if (i == selectedIndex) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            View view = (View) indicator;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Keeps the indicator's own FrameLayout params if it has them, otherwise fills the
            // indicator frame.
            indicatorContainer.addView(view, lp instanceof LayoutParams ? lp
                    : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first init there is no title row to measure.
        if (adapter == null || titleContainer == null) return;
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionInfo data = new PositionInfo();
            data.left = v.getLeft();
            data.top = v.getTop();
            data.right = v.getRight();
            data.bottom = v.getBottom();
            // The content bounds are the view bounds minus its padding on each side.
            data.contentLeft = v.getLeft() + v.getPaddingLeft();
            data.contentTop = v.getTop() + v.getPaddingTop();
            data.contentRight = v.getRight() - v.getPaddingRight();
            data.contentBottom = v.getBottom() - v.getPaddingBottom();
            positionDataList.add(data);
        }
        if (indicator != null) {
            // Gives the indicator the fresh bounds and sets it on the selected title with zero
            // offset, so it stays in place after every layout.
            indicator.onPositionDataProvide(positionDataList);
            indicator.onPageScrolled(selectedIndex, 0, 0);
        }
        scrollToTitle(selectedIndex, 0);
    }

    /**
     * Scrolls so that a point between the centers of the title at index and the next title sits in
     * the middle of this view. The point lies at fraction offset of the way between the two
     * centers, and both indexes are clamped into the list, so the last title pairs with itself.
     * For example, centers 100 and 300, offset 0.5 and width 200 give a point at 200 and
     * scrollTo(100).
     */
    private void scrollToTitle(int index, float offset) {
        if (scrollView == null || positionDataList.isEmpty()) return;
        PositionInfo current = positionDataList.get(Math.min(Math.max(index, 0), positionDataList.size() - 1));
        PositionInfo next = positionDataList.get(Math.min(Math.max(index + 1, 0), positionDataList.size() - 1));
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        // HorizontalScrollView keeps scrollTo within its scroll range, so a negative value near
        // the first title stops at 0.
        scrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) return;
        int count = titleContainer.getChildCount();
        // While the pager moves from position toward position + 1, the leaving title gets onLeave
        // and the next title gets onEnter, both with the same offset. The other titles are left
        // alone.
        for (int i = 0; i < count; i++) {
            View child = titleContainer.getChildAt(i);
            if (!(child instanceof IPagerTitleView)) continue;
            if (i == position) {
                ((IPagerTitleView) child).onLeave(i, count, positionOffset, true);
            } else if (i == position + 1) {
                ((IPagerTitleView) child).onEnter(i, count, positionOffset, true);
            }
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Moves the row along with the drag, so the scroll follows the offset between the two
        // titles.
        scrollToTitle(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Stored so that the next rebuild and layout keep this title selected and the indicator on
        // it.
        selectedIndex = position;
        if (titleContainer != null) {
            int count = titleContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = titleContainer.getChildAt(i);
                if (!(child instanceof IPagerTitleView)) continue;
                if (i == position) ((IPagerTitleView) child).onSelected(i, count);
                else ((IPagerTitleView) child).onDeselected(i, count);
            }
        }
        if (indicator != null) indicator.onPageSelected(position);
        // Runs after the titles and the indicator show the new selection.
        if (mNavigatorSelectedListener != null) mNavigatorSelectedListener.onNavigatorSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        // The built views stay; only further rebuilds stop until the next attach.
        attached = false;
    }

    public interface PageChangeListener {
        void onPageChanged(int currentItem);
    }

    public interface OnNavigatorSelectedListener {
        void onNavigatorSelected(int index);
    }
}
