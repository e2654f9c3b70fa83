/*
 * Shows gifts as pages of a grid in a ViewPager2, switching between loading, content, empty and
 * failed layouts. onFindViews creates one adapter, either magic or gift depending on
 * indicatorType, and wires the page indicator and the message length check. It then calls
 * loadGifts, which subclasses override to change the data source. Results reach showGiftList,
 * which splits the list into pages, and errors reach showLoadFailed. Because the adapter choice
 * reads indicatorType, onInitArguments has to run before onFindViews.
 */
package com.dratavan.erban.room.widget.gift_dialog.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.R;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.room.widget.gift_dialog.adapter.GridGiftItemAdapter;
import com.dratavan.erban.room.widget.gift_dialog.adapter.GridMagicItemAdapter;
import com.dratavan.erban.ui.gift.dialog.PageIndicatorView;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftListInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class GiftListFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;
    @BindView(R.id.indicator)
    PageIndicatorView indicatorView;
    @BindView(R.id.layout_empty)
    View layoutEmpty;
    @BindView(R.id.layout_loading)
    View layoutLoading;
    @BindView(R.id.layout_load_failed)
    View layoutLoadFiled;
    @BindView(R.id.iv_loading)
    View loadingView;
    @BindView(R.id.tv_reload)
    View reloadView;
    @BindView(R.id.et_gift_message)
    EditText etSendMessage;
    /**
     * Only one of these two adapters is created per instance, chosen by isMagicTab in onFindViews;
     * the other stays null.
     */
    protected GridGiftItemAdapter giftAdapter;
    protected GridMagicItemAdapter magicAdapter;

    /**
     * Compared against 4 in isMagicTab to pick the magic adapter; set from the
     * "key_type_indicator" argument.
     */
    protected int indicatorType = 0;
    /**
     * Passed to requestGiftInfoList and the gift adapter; onInitArguments replaces this initial 1
     * with 0 when the argument is missing.
     */
    protected int tabType = 1;

    @Override
    public void initiate() {

    }

    /**
     * Detaches the lifecycle owner from whichever adapter onFindViews created, using the same
     * isMagicTab test so the null adapter is never touched.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isMagicTab()) {
            magicAdapter.setLifecycleOwner(null);
        } else {
            giftAdapter.setLifecycleOwner(null);
        }
    }

    @Override
    public void onFindViews() {
        super.onFindViews();

        if (isMagicTab()) {
            magicAdapter = new GridMagicItemAdapter();
            viewPager2.setAdapter(magicAdapter);
            magicAdapter.setLifecycleOwner(this);
        } else {
            giftAdapter = new GridGiftItemAdapter();
            giftAdapter.setType(tabType);
            viewPager2.setAdapter(giftAdapter);
            giftAdapter.setLifecycleOwner(this);
        }

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // The isMagicTab test short-circuits, so magicAdapter is read only when it exists;
                // the indicator moves only when there is more than one page.
                if (isMagicTab() && magicAdapter.getData().size() > 1)
                    indicatorView.setSelectedPage(position);

                if (giftAdapter != null && giftAdapter.getData().size() > 1)
                    indicatorView.setSelectedPage(position);
            }
        });

        // Warns after every edit while the trimmed text is longer than 15 characters, e.g. each
        // keystroke past 16 characters shows the toast again; the text itself is not cut.
        etSendMessage.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 15) {
                    ToastUtils.show(requireContext().getString(R.string.tips_input_gift_message_limit));
                }
            }
        });

        loadGifts();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_gift_item;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        // Missing keys fall back to 0 for both values, so a fragment created without these
        // arguments is a non-magic tab with tab type 0.
        indicatorType = bundle.getInt("key_type_indicator", 0);
        tabType = bundle.getInt("key_tab_type", 0);
    }

    @SuppressLint("CheckResult")
    public void loadGifts() {
        showLoading();
        startLoadingAnimation();
        // The subscription is disposed on the DESTROY event, so a late response does not reach
        // views after the fragment is gone.
        GiftModel.get().requestGiftInfoList(tabType)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::showGiftList, this::onGiftLoadError);
    }

    private void onGiftLoadError(Throwable throwable) throws Throwable {
        showLoadFailed();
        throwable.printStackTrace();
        // The message embeds the tab type directly, e.g. "load2 gift data error: ..." for tab type
        // 2.
        AbsNimLog.e("GiftListFragment", "load" + tabType + " gift data error: " + throwable.getMessage());
    }

    /**
     * Leaves the pager, indicator and message field as they were; the content, empty and failed
     * states set those.
     */
    public void showLoading() {
        layoutLoading.setVisibility(View.VISIBLE);
        layoutLoadFiled.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.GONE);
    }

    /**
     * Fills the gift adapter, so this path expects the non-magic adapter from onFindViews; a null
     * or empty gift list shows the empty layout instead.
     */
    protected void showGiftList(GiftListInfo giftListInfo) {
        if (CollectionUtils.isEmpty(giftListInfo.getGift())) {
            showEmpty();
            return;
        }
        List<GiftInfo> curPage = new ArrayList<>();
        List<GiftInfo> gifts = giftListInfo.getGift();
        List<List<GiftInfo>> pageList = new ArrayList<>();
        for (int i = 0; i < gifts.size(); i++) {
            GiftInfo giftInfo = gifts.get(i);
            curPage.add(giftInfo);
            // A page is closed at i = 8, 16, 24 and so on, so the first page holds nine gifts
            // (indices 0 to 8) and later pages eight each; 20 gifts give pages of 9, 8 and 3.
            if (i > 0 && i % 8 == 0) {
                pageList.add(curPage);
                curPage = new ArrayList<>();
            }
        }
        // Adds the last, partly filled page left by the loop, if it holds any gifts.
        if (!curPage.isEmpty()) {
            pageList.add(curPage);
        }
        giftAdapter.setNewData(pageList);

        // With a single page the indicator's page count is left unchanged, matching the page
        // callback that also ignores one-page lists.
        if (pageList.size() > 1) {
            indicatorView.setPageCount(pageList.size());
        }
        showContent();
    }

    protected void showContent() {
        layoutLoading.setVisibility(View.GONE);
        layoutLoadFiled.setVisibility(View.GONE);
        viewPager2.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);

        etSendMessage.setVisibility(View.GONE);
        indicatorView.setVisibility(View.VISIBLE);
    }

    protected void showEmpty() {
        layoutLoading.setVisibility(View.GONE);
        layoutLoadFiled.setVisibility(View.GONE);
        // INVISIBLE keeps the pager's layout space, unlike the GONE used in the failed state.
        viewPager2.setVisibility(View.INVISIBLE);
        layoutEmpty.setVisibility(View.VISIBLE);

        etSendMessage.setVisibility(View.GONE);
        indicatorView.setVisibility(View.INVISIBLE);
    }

    protected void showLoadFailed() {
        layoutLoading.setVisibility(View.GONE);
        layoutLoadFiled.setVisibility(View.VISIBLE);
        viewPager2.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.GONE);

        etSendMessage.setVisibility(View.GONE);
        indicatorView.setVisibility(View.GONE);
    }

    // 显示 loading 动画
    protected void startLoadingAnimation() {
        // Pivots at the view's center (0.5 of its own width and height) and turns one full circle
        // per 1000 ms at constant speed.
        Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);//循环次数
        animation.setInterpolator(new LinearInterpolator());
        loadingView.startAnimation(animation);
    }

    /**
     * magicAdapter is created only when this returns true, and every later choice between the two
     * adapters uses this same test.
     */
    protected boolean isMagicTab() {
        return indicatorType == 4;
    }
}
