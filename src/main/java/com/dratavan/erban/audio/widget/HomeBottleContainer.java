/*
 * Keeps a stacked pair of HomeBottleLayout cards over a list of LorsaFenInfo items. Child 1 is the
 * draggable top card showing the item at currentIndex, and child 0 is the back card showing the
 * next item. setData must come first: it creates the two children once, resets the index and binds
 * both cards. When the top card finishes flying out, NextPageCallback moves that same view
 * underneath as the new back card, advances the index, rebinds, swaps the drag and listener roles
 * and reports the swiped item to opListener. visibleState gates audio start and the animated
 * backgrounds.
 */
package com.dratavan.erban.audio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import room.view.LorsaFenView;

import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音瓶容器
 */
public class HomeBottleContainer extends FrameLayout {

    /**
     * Copy of the items from the last non-empty setData call; an empty or null list leaves it
     * unchanged.
     */
    private List<LorsaFenInfo> voiceMatches = new ArrayList<>();
    private boolean visibleState;
    /**
     * Both cards must exist for top-card work: index 0 is the back card and index 1 the top card,
     * because later children draw above earlier ones in a FrameLayout.
     */
    private int requiredChildCount = 2;
    /**
     * Index of the item on the top card; the back card shows currentIndex + 1. It reaches
     * voiceMatches.size() once every item has been swiped.
     */
    private int currentIndex = 0;
    /**
     * Receives loading and match-result calls; while null those calls are skipped.
     */
    private LorsaFenView opListener;

    public HomeBottleContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts audio and the animated background on the top card, but only while visible and once
     * both cards exist. startAudioPlayback itself still returns early if the card has no data or
     * can't be dragged.
     */
    private void refreshTopPlayback() {
        if (!visibleState) {
            return;
        }
        if (getChildCount() < requiredChildCount) {
            return;
        }
        HomeBottleLayout topBottle = (HomeBottleLayout) getChildAt(1);
        topBottle.startAudioPlayback();
        if (visibleState) {
            topBottle.startVapAnimation();
        } else {
            topBottle.stopVapAnimation();
        }
    }

    /**
     * Data is bound before updateListeners because setCanDrag there reapplies layout params, which
     * resets each card to its initial position and to scale 1 (top) or 0 (back).
     */
    private void refreshBottles() {
        bindTopBottle();
        bindBottomBottle();
        updateListeners();
        updateVisibilities();
    }

    private void bindTopBottle() {
        // Guards against an empty list or an index that has run past the end.
        if (currentIndex >= voiceMatches.size()) {
            return;
        }
        if (getChildCount() >= 2) {
            HomeBottleLayout topBottle = (HomeBottleLayout) getChildAt(1);
            LorsaFenInfo info = voiceMatches.get(currentIndex);
            topBottle.setData(info);
        }
    }

    private void bindBottomBottle() {
        // No back-card data on the last item; the card keeps its old contents and
        // updateVisibilities hides it.
        if (currentIndex + 1 >= voiceMatches.size()) {
            return;
        }
        if (getChildCount() >= 1) {
            HomeBottleLayout topBottle = (HomeBottleLayout) getChildAt(0);
            LorsaFenInfo info = voiceMatches.get(currentIndex + 1);
            topBottle.setData(info);
        }
    }

    /**
     * 更新横向监听
     */
    private void updateListeners() {
        // 刷新第一个
        if (getChildCount() >= requiredChildCount) {
            // The top card gets the page callback and dragging. Its layout listener is stored in
            // the view tag so the next call can remove it before adding a fresh one, which keeps
            // listeners from piling up as the cards swap roles.
            HomeBottleLayout topBottle = (HomeBottleLayout) getChildAt(1);
            topBottle.setOnNextPageListener(new NextPageCallback());
            topBottle.setCanDrag(true);
            Object o = topBottle.getTag();
            if (o != null) { // 移除上一个监听
                topBottle.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) o);
                topBottle.setTag(null);
            }
            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new GlobalLayoutListener();
            topBottle.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            topBottle.setTag(globalLayoutListener);
        }

        // 刷新第二个
        if (getChildCount() >= 1) {
            // The back card loses the callback and dragging, so setCanDrag(false) scales it to 0.
            // It also drops the listener it still carries from its time as the top card.
            HomeBottleLayout bottomBottle = (HomeBottleLayout) getChildAt(0);
            bottomBottle.setOnNextPageListener(null);
            bottomBottle.setCanDrag(false);
            Object o = bottomBottle.getTag();
            if (o != null) { // 移除上一个监听
                bottomBottle.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) o);
                bottomBottle.setTag(null);
            }
        }
    }

    private void updateVisibilities() {
        // On the last item nothing lies behind the top bottle, so the bottom one is hidden. An
        // empty list gives size - 1 = -1, which never matches, so both stay visible.
        // Once every item has been swiped, both bottles are hidden.
        if (!voiceMatches.isEmpty() && currentIndex >= voiceMatches.size()) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(INVISIBLE);
            }
        } else if (currentIndex == voiceMatches.size() - 1) {
            if (getChildCount() >= 1) {
                View bottomBottle = (HomeBottleLayout) getChildAt(0);
                bottomBottle.setVisibility(INVISIBLE);
            }
            // A new list after an exhausted one shows the top bottle again.
            if (getChildCount() >= requiredChildCount) {
                getChildAt(1).setVisibility(VISIBLE);
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Returns null for an empty list or after the last item has been swiped.
     */
    public @Nullable LorsaFenInfo getCurrentData() {
        if (currentIndex < voiceMatches.size()) {
            return voiceMatches.get(currentIndex);
        }
        return null;
    }

    public void incrementLikeCount() {
        if (getChildCount() >= requiredChildCount) {
            HomeBottleLayout topBottle = (HomeBottleLayout) getChildAt(1);
            topBottle.incrementLikeCount();
        }
    }

    /**
     * Programmatic swipe that goes through the per-user like and dislike caps; ignored while the
     * top card is still animating a fly-out.
     */
    public void slideTopBottle(boolean like) {
        if (getChildCount() < requiredChildCount) {
            return;
        }
        HomeBottleLayout topBottle = (HomeBottleLayout) getChildAt(1);
        if (!topBottle.isSwipeable()) {
            return;
        }
        topBottle.swipeWithLimit(like);
    }

    /**
     * Same as slideTopBottle but flies the card out directly, without checking the caps.
     */
    public void animateTopDismiss(boolean like) {
        if (getChildCount() < requiredChildCount) {
            return;
        }
        HomeBottleLayout topBottle = (HomeBottleLayout) getChildAt(1);
        if (!topBottle.isSwipeable()) {
            return;
        }
        topBottle.animateDismiss(like);
    }

    /**
     * Drag distance range mapped to the back card's scale. Below 20dp it stays at 0, and beyond
     * 270dp it is fully grown.
     */
    private int minDistance = DensityUtils.dpToPx(20.0F);
    private int maxDistance = DensityUtils.dpToPx(270.0F);
    /**
     * 按第一个的偏移缩放第二个
     */
    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // During onNextPage the top card is briefly removed, so the count can be 1; scaling is
            // skipped then.
            if (getChildCount() != requiredChildCount) {
                return;
            }
            HomeBottleLayout bottomBottle = (HomeBottleLayout) getChildAt(0);
            HomeBottleLayout topBottle = (HomeBottleLayout) getChildAt(1);
            FrameLayout.LayoutParams layoutParams = (LayoutParams) topBottle.getLayoutParams();
            int left = layoutParams.leftMargin;
            int top = layoutParams.topMargin;
            // Both cards compute the same initial position in their constructors, so this is how
            // far the top card has been dragged from rest.
            int dx = left - bottomBottle.getInitLeft();
            int dy = top - bottomBottle.getInitTop();
            double sqrt = Math.sqrt(dx * dx + dy * dy);
            int distance = (int) sqrt;
            if (distance < minDistance) {
                distance = minDistance;
            }
            if (distance > maxDistance) {
                distance = maxDistance;
            }
            // 换算0~1
            float scale = (float) (distance - minDistance) / (maxDistance - minDistance);
            // 刷新底部缩放
            bottomBottle.setScaleX(scale);
            bottomBottle.setScaleY(scale);
        }
    }

    /**
     * 切换下一个
     */
    public class NextPageCallback implements HomeBottleLayout.OnNextPageListener {

        /**
         * Called when a swipe is refused by the caps; it forwards the direction to
         * opListener.setLoading.
         */
        @Override
        public void onFirstAction(boolean like) {
            if (opListener == null) {
                return;
            }
            opListener.setLoading(like);
        }

        @Override
        public void onNextPage(boolean like) {
            // The item is captured before the index advances, so the reported result refers to the
            // card that was just swiped.
            LorsaFenInfo firstInfo = null;
            if (currentIndex < voiceMatches.size()) {
                firstInfo = voiceMatches.get(currentIndex);
            }

            if (getChildCount() == requiredChildCount) {
                HomeBottleLayout topBottle = (HomeBottleLayout) getChildAt(1);
                topBottle.resetPlayButton();
                // The swiped view is removed and re-added at index 0, becoming the back card. The
                // former back card, already bound to the next item, becomes the top card without
                // being rebound.
                removeView(topBottle);
                currentIndex++;
                // 从第二个变成第一个
                if (topBottle.getParent() == null) {
                    addView(topBottle, 0);
                    bindBottomBottle();
                }

                updateVisibilities();
                // Roles flip here: the new top card gains dragging and the layout listener, and
                // the re-added card is reset and scaled to 0.
                updateListeners();
                if (currentIndex < voiceMatches.size()) {
                    refreshTopPlayback();
                }
                if (firstInfo == null || opListener == null) {
                    return;
                }
                // The last flag is true once nothing remains. For example, with 3 items, swiping
                // index 2 makes currentIndex 3 and passes true.
                opListener.showMatchResult(firstInfo, like, (currentIndex < voiceMatches.size()) ? false : true);
            }
        }
    }

    /**
     * The index resets to 0 even when an empty list keeps the previous items.
     */
    public void setData(List<LorsaFenInfo> categories) {
        if (!CollectionUtils.isEmpty(categories)) {
            voiceMatches.clear();
            voiceMatches.addAll(categories);
        }
        // Cards are created only when the container is empty, so repeated calls reuse the same two
        // views. The back card is added first so the top card draws above it.
        if (getChildCount() == 0) { // 只创建两个
            removeAllViews();
            HomeBottleLayout bottomBottle = new HomeBottleLayout(getContext(), false);
            addView(bottomBottle);

            HomeBottleLayout topBottle = new HomeBottleLayout(getContext(), true);
            addView(topBottle);
        }
        currentIndex = 0;
        refreshBottles();
    }

    /**
     * The flag goes to setPlayingState: true shows the start icon and stops audio, and false
     * starts playback. The background animation then follows visibleState.
     */
    public void setTopPlaying(boolean playing) {
        if (getChildCount() >= requiredChildCount) {
            HomeBottleLayout topBottle = (HomeBottleLayout) getChildAt(1);
            topBottle.setPlayingState(playing);
            if (visibleState) {
                topBottle.startVapAnimation();
            } else {
                topBottle.stopVapAnimation();
            }
        }
    }

    public void setOpListener(LorsaFenView opListener) {
        this.opListener = opListener;
    }

    /**
     * Starts or stops only the animated backgrounds on both cards; audio is left as it is.
     */
    public void setVisibleState(boolean visibleState) {
        this.visibleState = visibleState;
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            HomeBottleLayout childAt = (HomeBottleLayout) getChildAt(i);
            if (visibleState) {
                childAt.startVapAnimation();
            } else {
                childAt.stopVapAnimation();
            }
        }
    }
}
