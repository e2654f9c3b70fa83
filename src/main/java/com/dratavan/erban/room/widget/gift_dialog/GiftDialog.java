/*
 * Shows the room gift picker as a bottom sheet. initiate builds the tab strip and a pager of
 * gift-list fragments, keeps the two in step in both directions, and fills the header either with
 * a horizontal list of mic members or with one recipient's nickname and avatar. Tab picks go
 * through selectTab, which moves the pager and asks the presenter to refresh fragments by tab
 * index. onViewCreated subscribes to the event bus and the chat-room event stream, and
 * onDestroyView undoes both, so those two calls must stay paired. Gift and magic selections arrive
 * as bus events and are kept in fields.
 */
package com.dratavan.erban.room.widget.gift_dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseBottomSheetDialogFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.room.widget.gift_dialog.fragment.GiftListFragment;
import com.dratavan.erban.room.widget.gift_dialog.fragment.NormalGiftListFragment;
import com.dratavan.erban.room.widget.gift_dialog.fragment.SpecialGiftListFragment;
import com.dratavan.erban.room.widget.gift_dialog.presenter.GiftDialogPresenter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.widget.GiftAvatarAdapter;
import com.dratavan.erban.ui.widget.OnPageSelectedListener;
import com.dratavan.erban.ui.widget.magicindicator.GiftIndicator;
import com.dratavan.erban.ui.widget.recyclerview.decoration.VerticalDecoration;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftTab;
import com.dratavan.xchat_android_core.gift.event.GiftDataEvent;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;


import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.FirstChargeEvent;
import mvp.MvpView;

/**
 * 礼物Dialog
 */
@CreatePresenter(GiftDialogPresenter.class)
public class GiftDialog extends BaseBottomSheetDialogFragment<MvpView, GiftDialogPresenter> implements GiftAvatarAdapter.OnItemClickListener2, MvpView {
    @BindView(R.id.iv_top_bar)
    View topBar;
    @BindView(R.id.ll_dialog_bottom_gift)
    View root;
    @BindView(R.id.gridView)
    ViewPager gridView;
    @BindView(R.id.desc_layout)
    View descLayout;
    @BindView(R.id.nick)
    TextView nickText;
    @BindView(R.id.avatar)
    CircleImageView avatarImage;
    @BindView(R.id.avatar_list)
    RecyclerView avatarList;
    /**
     * Created only when the avatar list is shown and there is at least one mic member; otherwise
     * it stays null.
     */
    GiftAvatarAdapter avatarAdapter;
    @BindView(R.id.gift_indicator)
    GiftIndicator giftIndicator;
    /**
     * Recipient whose nickname and avatar fill the header; a value of 0 selects the avatar-list
     * header when the special tab is enabled.
     */
    private long userId;
    /**
     * Members fed to the avatar list; when null or empty, the list gets no adapter.
     */
    private List<MicMemberInfo> micMembers;
    /**
     * Pager pages, taken in the iteration order of fragmentMap's values; cleared in onDestroyView.
     */
    List<GiftListFragment> fragments;
    /**
     * Keyed by GiftTab id (0, optional 1, then 3, 4, 5), not by pager position; the presenter
     * receives it along with the selected tab index.
     */
    Map<Integer, GiftListFragment> fragmentMap;
    /**
     * Last gift reported through GiftDataEvent; a type 4 event updates magicInfo instead.
     */
    GiftInfo giftInfo;
    private MagicInfo magicInfo;
    private Disposable eventDisposable;
    /**
     * When true, the indicator starts at position 4 instead of 0.
     */
    private boolean selectSpecialTab;
    private boolean hasSpecialTab;      // 是否需要特殊礼物列表
    /**
     * Decides whether the tab at index 4 starts expanded or collapsed.
     */
    private boolean expandIndicator;
    /**
     * Only consulted together with hasSpecialTab when choosing which header to show.
     */
    private boolean hasAvatarList;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_gift_dialog;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initiate() {
        // Tab ids skip 2. With the special tab there are five tabs (ids 0, 1, 3, 4, 5); without it
        // there are four (ids 0, 3, 4, 5). Each tab uses the same string for both of its labels.
        List<GiftTab> tabList = new ArrayList<>();
        tabList.add(new GiftTab(0, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_117f5cef32b47e71d81ccea3427ea46f), AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_117f5cef32b47e71d81ccea3427ea46f)));
        if (hasSpecialTab) {
            tabList.add(new GiftTab(1, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fda1123281826d256743204bff77d504), AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fda1123281826d256743204bff77d504)));
        }
        tabList.add(new GiftTab(3, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_196bda1e83ebbeed92f525973c36690b), AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_196bda1e83ebbeed92f525973c36690b)));
        tabList.add(new GiftTab(4, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_66bfdeffb082b2ad144868b99216983d), AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_66bfdeffb082b2ad144868b99216983d)));
        tabList.add(new GiftTab(5, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4efe9aa0834ae3a4b89d33251b654d74), AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4efe9aa0834ae3a4b89d33251b654d74)));

        giftIndicator.initTabs(tabList, ContextCompat.getColor(requireContext(), R.color.white_transparent_30), ContextCompat.getColor(requireContext(), com.luck.picture.lib.R.color.white));

        // Each tab pick reaches selectTab on the main thread.
        giftIndicator.getTabSelectObservable().subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::selectTab);
        if (selectSpecialTab) {
            giftIndicator.setPosition(4);
        } else {
            giftIndicator.setPosition(0);
        }
        if (expandIndicator) {
            giftIndicator.expandTab(4);
        } else {
            giftIndicator.collapseTab(4);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        avatarList.setLayoutManager(layoutManager);
        // Spacing of 10 dp, converted to pixels for this device, is passed to VerticalDecoration.
        avatarList.addItemDecoration(new VerticalDecoration(com.dratavan.erban.ui.widget.magicindicator.buildins.UIUtil.dip2px(requireContext(), 10.0), false, true));

        // Map keys mirror the tab ids above so the presenter can find the fragment for a tab; only
        // id 1 gets the special list, created with true.
        fragmentMap = new HashMap<>();
        fragmentMap.put(0, NormalGiftListFragment.newInstance());
        if (hasSpecialTab) {
            fragmentMap.put(1, SpecialGiftListFragment.newInstance(true));
        }
        fragmentMap.put(3, NormalGiftListFragment.newInstance());
        fragmentMap.put(4, NormalGiftListFragment.newInstance());
        fragmentMap.put(5, NormalGiftListFragment.newInstance());
        // The pager reads pages from this list by position, so page order follows the map's value
        // iteration order rather than the keys themselves.
        fragments = new ArrayList<>(fragmentMap.values());

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the other
        // pages are held at started.
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                // Returns the instance built in initiate rather than creating one, so each
                // position always maps to the same fragment object.
                return fragments.get(i);
            }
        };
        gridView.setAdapter(pagerAdapter);

        // Swiping the pager moves the indicator, while tab picks move the pager through selectTab,
        // keeping the two in step.
        gridView.addOnPageChangeListener(new OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                giftIndicator.setPosition(position);
            }
        });

        // The avatar-list header needs the special tab plus either hasAvatarList or no recipient.
        // For example, hasSpecialTab true, hasAvatarList false and userId 0 still shows the list.
        if (hasSpecialTab && (hasAvatarList || userId == 0)) {
            avatarList.setVisibility(View.VISIBLE);
            descLayout.setVisibility(View.GONE);

            if (micMembers != null && micMembers.size() > 0) {
                avatarAdapter = new GiftAvatarAdapter(getContext());
                avatarAdapter.setMembers(micMembers);
                avatarAdapter.setOnItemClickListener(this);
                avatarList.setAdapter(avatarAdapter);
            }
        } else {
            // INVISIBLE rather than GONE keeps the list's space in the layout while the recipient
            // header is shown.
            avatarList.setVisibility(View.INVISIBLE);
            descLayout.setVisibility(View.VISIBLE);
            // The lookup is composed with RxHelper.bindContext for this context, and showUserInfo
            // fills the header when the user info arrives.
            UserModel.get().getUserInfo(this.userId)
                    .compose(RxHelper.bindContext(getContext()))
                    .subscribe(this::showUserInfo);
        }

        // The top bar and background change only when the special tab is enabled. The stored flag
        // defaults to false, so a user with no saved value sees the bar and the solid background
        // color.
        if (hasSpecialTab) {
            // The raw stored value is cast to boolean, so the saved entry must be a Boolean.
            boolean charged = (boolean) SharedPreferenceUtils.get("key_share_preference_had_charged", false);
            topBar.setVisibility(charged ? View.GONE : View.VISIBLE);
            if (charged) {
                root.setBackgroundResource(R.drawable.bg_dialog_room_gift);
            } else {
                root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_E60B0B0D));
            }
        }
    }

    /**
     * Both the pager position and the presenter refresh receive the indicator's index as is. The
     * throws clause matches the RxJava Consumer signature, so this can be passed as a method
     * reference.
     */
    private void selectTab(Integer index) throws Throwable {
        gridView.setCurrentItem(index);
        getMvpPresenter().refreshGiftFragment(fragmentMap, index);
    }

    /**
     * The nickname is formatted through NickFormatUtil before display, and the avatar is loaded
     * into the round image view.
     */
    private void showUserInfo(UserInfo data) throws Throwable {
        nickText.setText(NickFormatUtil.formatNick(data.getNick()));
        ImageLoadUtils.loadUserHeadAuto(data.getAvatar(), avatarImage);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet starts expanded, cannot be hidden by swiping, and can still be closed with
        // back or an outside touch.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Behavior tuning applies only when the base class returns a BottomSheetDialog; any other
        // dialog is returned unchanged.
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
            behavior.setSkipCollapsed(false);
            behavior.setHideable(false);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // The callback ignores slide offsets and reacts only to the dragging state.
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // 拖动时保持展开状态
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            });
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so each created view holds exactly one
        // registration.
        EventBus.getDefault().unregister(this);
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
        // fragments is assigned in initiate, so this assumes initiate ran for this view.
        fragments.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGiftDataEvent(GiftDataEvent giftDataEvent) {
        // Type 4 carries a magic item and any other type carries a gift. Each event overwrites
        // only one of the two fields, so the other keeps its last value.
        if (giftDataEvent.getType() == 4) {
            this.magicInfo = giftDataEvent.getMagicInfo();
        } else {
            this.giftInfo = giftDataEvent.getGiftInfo();
        }
    }

    @OnClick({R.id.iv_top_bar})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_top_bar) {
            // Posts the first-charge link for whichever subscriber handles FirstChargeEvent, then
            // closes the dialog.
            EventBus.getDefault().post(new FirstChargeEvent(UserModel.get().getFirstCharge().getChargeUrl()));
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here means selection events arrive while the view exists. The room-event
        // disposable is kept so onDestroyView can dispose it.
        EventBus.getDefault().register(this);
        eventDisposable = ChatRoomEventNotice.getInstance().getChatRoomEventObservable().subscribe(this::handleRoomEvent);
    }

    private void handleRoomEvent(RoomEvent roomEvent) {
        // Only GIFT_OUT_OF_DATE events reach the user, as a toast with the event's message; all
        // other events are ignored.
        if (roomEvent.getEvent() == RoomEvent.GIFT_OUT_OF_DATE) {
            showMessage(roomEvent.getMessage());
        }
    }

    private void showMessage(String msg) {
        toast(msg);
    }

    @Override
    public void onItemClick(int position) {
        // Tapping an avatar only scrolls the list so that item comes into view.
        avatarList.smoothScrollToPosition(position);
    }

    @Override
    public void showToast(String message) {
        // Delegates to MvpView's default method, which names the inherited showToast this class
        // uses.
        MvpView.super.showToast(message);
    }
}
