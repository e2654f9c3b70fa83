/*
 * Shows a stack of two bottle views over a list of items. The top child (index 1) shows the
 * current item and the bottom child (index 0) shows the next one. setData loads the list, creates
 * the two children if there are none, and rewinds to the first item. refreshPages then binds both
 * children, resumes playback, wires the listeners and sets visibility. When a drag of the top
 * bottle completes, NextPageHandler moves that view to the bottom, advances currentIndex and
 * rebinds it, so the two views are reused in turn while GlobalLayoutScaler grows the bottom one
 * during drags.
 */
package com.dratavan.erban.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import room.view.LorsaFenView;

import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BottleContainer extends FrameLayout {
    private List<LorsaFenInfo> matches = new ArrayList<>();

    private LorsaFenView opListener;

    //当前瓶子的位置
    private int currentIndex = 0;

    //计算下个瓶子缩放比例用的最小和最大距离
    private int minDistance;
    /**
     * Together with minDistance, sets the range of displacement over which the next bottle's scale
     * goes from 0 to 1.
     */
    private int maxDistance;


    //期望的子view数量
    private int expectedChildCount = 2;

    private Context context;

    public BottleContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Both limits are converted from dp to pixels so that they compare directly with the
        // margins read in GlobalLayoutScaler.
        minDistance = ScreenUtils.dpToPx(context, 20.0);
        maxDistance = ScreenUtils.dpToPx(context, 270.0);
    }

    //添加两个瓶子布局
    public void addBottleLayouts() {
        //添加普通状态的瓶子
        BottleLayout bottleLayout = new BottleLayout(context, false);
        // The first added view becomes child 0, drawn beneath, and the second becomes child 1,
        // drawn on top. The rest of the class relies on this order.
        addView(bottleLayout);
        //添加最后状态的瓶子
        BottleLayout lastBottleLayout = new BottleLayout(context, true);
        addView(lastBottleLayout);
        lastBottleLayout.setSvga(true);
        bottleLayout.setSvga(false);
    }

    //刷新当前界面状态
    private void refreshPages() {
        // Binding runs before updateListeners and updateVisibility, which depend on the data and
        // child order these steps set.
        bindCurrentBottle();
        bindNextBottle();
        resumeCurrent();
        updateListeners();
        updateVisibility();
    }

    //绑定当前的view
    private void bindCurrentBottle() {
        // Child 1 is the current bottle. The bound check leaves it unchanged once currentIndex has
        // passed the end of the list.
        if (currentIndex < matches.size() && getChildCount() >= 2) {
            BottleLayout layout = (BottleLayout) getChildAt(1);
            layout.setData(matches.get(currentIndex));
            layout.stopSvga();
            layout.startSvga();
        }
    }

    //绑定下一个view
    private void bindNextBottle() {
        // Child 0 takes the item after the current one. On the last item there is none, so it
        // keeps its old data and updateVisibility hides it.
        if (currentIndex + 1 < matches.size() && getChildCount() >= 1) {
            BottleLayout layout = (BottleLayout) getChildAt(0);
            layout.setData(matches.get(currentIndex+1));
            layout.stopSvga();
            layout.startSvga();
        }
    }

    //刷新拖动状态的监听
    private void updateListeners() {
        if (getChildCount() >= expectedChildCount) {
            BottleLayout bottleLayout = (BottleLayout) getChildAt(1);
            //设置当前瓶子的拖动
            bottleLayout.setOnNextPageListener(new NextPageHandler());
            bottleLayout.setCanDrag(true);

            // The tag holds the scaler registered earlier on this view. It is removed first so
            // that repeated refreshes or swaps leave at most one scaler on the observer.
            if (bottleLayout.getTag() != null) {
                bottleLayout.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) bottleLayout.getTag());
                bottleLayout.setTag(null);
            }
            //添加一个全局监听的tag
            GlobalLayoutScaler scaler = new GlobalLayoutScaler();

            bottleLayout.getViewTreeObserver().addOnGlobalLayoutListener(scaler);
            bottleLayout.setTag(scaler);
        }
        // After a swap the old current view sits at index 0, so its listener and scaler are
        // cleared and it cannot be dragged while it is behind.
        if (getChildCount() >= 1) {
            BottleLayout bottleLayout = (BottleLayout) getChildAt(0);
            bottleLayout.setOnNextPageListener(null);
            bottleLayout.setCanDrag(false);

            if (bottleLayout.getTag() != null) {
                bottleLayout.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) bottleLayout.getTag());
                bottleLayout.setTag(null);
            }
        }
    }

    //刷新可见性
    private void updateVisibility() {
        // With 3 items, at index 1 both views are visible, at index 2 the next bottle is hidden,
        // and at index 3 both are hidden. An empty list makes the bound -1, so both are hidden.
        if (currentIndex >= matches.size() - 1 && getChildCount() >= 1) {
            getChildAt(0).setVisibility(INVISIBLE);
            if (getChildCount() >= 2) {
                getChildAt(1).setVisibility(currentIndex < matches.size() ? VISIBLE : INVISIBLE);
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(VISIBLE);
            }
        }
    }

    //获取当前数据
    @Nullable
    public LorsaFenInfo getCurrentData() {
        if (currentIndex < matches.size()) {
            return matches.get(currentIndex);
        } else {
            return null;
        }
    }

    public void pauseCurrent() {
        if (getChildCount() >= expectedChildCount) {
            ((BottleLayout) getChildAt(1)).scheduleLikeIncrement();
        }
    }

    //恢复当前瓶子
    public void resumeCurrent() {
        if (getChildCount() >= expectedChildCount) {
            ((BottleLayout) getChildAt(1)).startPlayback();
        }
    }

    //仅在当前瓶子空闲时处理
    public void setCurrentMuted(boolean havePlay) {
        // Calls made while the current bottle is not idle are dropped, not queued.
        if (getChildCount() >= expectedChildCount) {
            BottleLayout bottleLayout = (BottleLayout) getChildAt(1);
            if (!bottleLayout.isIdle()) {
                return;
            }
            bottleLayout.handleSwipe(havePlay);
        }
    }

    //仅在当前瓶子空闲时处理
    public void setCurrentPlaying(final boolean playing) {
        if (getChildCount() >= expectedChildCount) {
            final BottleLayout bottleLayout = (BottleLayout) getChildAt(1);
            if (!bottleLayout.isIdle()) {
                return;
            }
            bottleLayout.animateSwipe(playing);
        }
    }

    public void setData(List<LorsaFenInfo> datas) {
        // An empty list leaves the previous items in place, but the index is still rewound to 0
        // below.
        if (!CollectionUtils.isEmpty(datas)) {
            matches.clear();
            matches.addAll(datas);
        }
        if (getChildCount() == 0) {
            //如果原先没有子view 那么添加新的子view
            removeAllViews();
            addBottleLayouts();
        }

        currentIndex = 0;
        refreshPages();
    }

    public class GlobalLayoutScaler implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Runs only while exactly two children exist, because a swap briefly removes one of
            // them.
            if (getChildCount() != expectedChildCount) {
                return;
            }
            BottleLayout bottleLayout1 = (BottleLayout) getChildAt(0);
            //获取当前瓶子布局参数
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getChildAt(1).getLayoutParams();
            //表示当前瓶子相对于下个瓶子初始位置的距离
            int tx = params.leftMargin - bottleLayout1.getInitLeft();
            // tx and ty are the current bottle's pixel offsets from the next bottle's initial
            // position.
            int ty = params.topMargin - bottleLayout1.getInitTop();
            //表示相对于初始位置的位移长度
            int distance = (int) Math.sqrt(tx * tx + ty * ty);
            // Clamping keeps the scale between 0 and 1. With limits of 20dp and 270dp, a 145dp
            // drag gives (145-20)/(270-20) = 0.5, and anything under 20dp gives 0, so the next
            // bottle is shrunk to nothing until the drag begins.
            distance = distance < minDistance ? minDistance : distance;
            distance = distance > maxDistance ? maxDistance : distance;
            float scale = (float) (distance - minDistance) / (float) (maxDistance - minDistance);
            // fromScale and toScale map the normalised value linearly; with 0 and 1 the value is
            // left unchanged.
            float fromScale = 0f;
            float toScale = 1f;
            scale = fromScale + (toScale - fromScale) * scale;
            //按位移缩放下一个瓶子
            bottleLayout1.setScaleX(scale);
            bottleLayout1.setScaleY(scale);
        }
    }

    public void release() {
        for (int i = 0; i < getChildCount(); i++) {
            final BottleLayout bottleLayout = (BottleLayout) getChildAt(i);

            // Unregisters each scaler so that the view tree observer stops calling back into this
            // container after release.
            if (bottleLayout.getTag() != null) {
                bottleLayout.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) bottleLayout.getTag());
                bottleLayout.setTag(null);
            }

            bottleLayout.setOnNextPageListener(null);
            bottleLayout.stopSvga();

        }

        opListener = null;
    }


    public void setCurrentEnabled(final boolean enabled) {
        if (getChildCount() >= expectedChildCount) {
            BottleLayout bottleLayout = (BottleLayout) getChildAt(1);
            bottleLayout.setPlayingIcon(enabled);
        }
    }

    /**
     * Gets callbacks only from the current bottle, because updateListeners registers it on child 1
     * and clears it from child 0.
     */
    public class NextPageHandler implements BottleLayout.OnNextPageListener {

        @Override
        public void onLimitReached(boolean limiting) {
            if (opListener != null) {
                opListener.setLoading(limiting);
            }
        }

        @Override
        public void onSwipeCompleted(final boolean isUp) {
            // The item is captured before currentIndex advances, so the result shown is the one
            // just swiped away.
            LorsaFenInfo matchInfo = null;
            if (currentIndex < matches.size()) {
                matchInfo = matches.get(currentIndex);
            }
            if (getChildCount() != expectedChildCount) {
                return;
            }

            BottleLayout bottleLayout = (BottleLayout) getChildAt(1);
            bottleLayout.resetPlayback();
            // Removing the view and adding it back at index 0 moves it beneath the other view,
            // which then becomes child 1, the new current bottle.
            removeView(bottleLayout);
            currentIndex++;
            // removeView has just detached the view, so this check passes. bindNextBottle then
            // loads the item after the new current one into the reused view.
            if (bottleLayout.getParent() == null) {
                addView(bottleLayout,0);
                bindNextBottle();
            }

            updateVisibility();
            updateListeners();
            //恢复播放
            if (currentIndex < matches.size()) {
                resumeCurrent();
            }
            // The last argument is true when the swiped item was the final one, leaving no current
            // item.
            if (opListener != null && matchInfo != null) {
                //显示结果界面
                opListener.showMatchResult(matchInfo, isUp, currentIndex < matches.size() ? false : true);
            }
        }
    }

    public void setOpListener(LorsaFenView opListener) {
        this.opListener = opListener;
    }
}
