/*
 * Bottom-sheet dialog that shows a room's mic waiting queue in three swipeable pages (all, female,
 * male). Each page has its own adapter and page counter. Opening the dialog or pulling to refresh
 * resets all three counters to 1 and reloads all three lists. Every list response updates the
 * shared waiting count and the current user's queue position, and that position drives the join
 * button's text and pressed state. Tapping a queued user's option picks a free seat, requests the
 * mic for them, and on success removes them from the queue. Fields are bound by ButterKnife in
 * onCreate, so initViews and every callback rely on onCreate having run first.
 */
package com.dratavan.erban.room.dialog;

import io.reactivex.rxjava3.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.avroom.adapter.MicQueueAdapter;
import com.dratavan.erban.ui.widget.OnPageSelectedListener;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.count_down_timer.MicCountDownTimerManager;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.room.util.MicUtils;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import event2.RoomHelpEvent;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Receives option taps from all three queue adapters through onOptClick.
 */
public class MicQueueDialog extends BottomSheetDialog implements MicQueueAdapter.OnOptClickListener {
    @BindView(R.id.tv_join_tips)
    TextView tvJoinTips;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Tab indices match the order pages are added to pageViews in initViews, which is also the
     * ViewPager order.
     */
    public final int TAB_ALL = 0;
    public final int TAB_FEMALE = 1;
    public final int TAB_MALE = 2;
    /**
     * Queue position meaning the current user is not queued; updateMyPosition treats any larger
     * value as queued.
     */
    public final int NO_POSITION = -1;
    private List<RecyclerView> pageViews;

    /**
     * Next page to request for each list. It starts at 1, resetQueues sets it back to 1, and it
     * advances only after a non-empty page arrives.
     */
    private AtomicInteger allPage = new AtomicInteger(1);
    private AtomicInteger malePage = new AtomicInteger(1);
    private AtomicInteger femalePage = new AtomicInteger(1);
    private MicQueueAdapter allAdapter;
    private MicQueueAdapter femaleAdapter;
    private MicQueueAdapter maleAdapter;
    /**
     * Last position reported by a list, apply or cancel response. The join click reads it to
     * choose between applying and cancelling.
     */
    private volatile int myMicPosition = NO_POSITION;
    /**
     * Only the invite request from inviteUser is kept here, so cancel() can dispose it.
     */
    private Disposable disposable;
    private Context context;

    public MicQueueDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialogDimFalse);
        this.context = context;
    }

    /**
     * Page 1 replaces the adapter's list and ends the refresh; later pages append and end the
     * load-more. For example, after page 1 returns 20 users, femalePage becomes 2. An empty list
     * leaves the counter as it is, so the same page is asked for again. On error only the spinner
     * is stopped.
     */
    private void onFemaleQueueLoaded(RespQueuingMicListInfo respQueuingMicListInfo, Throwable throwable) throws Throwable {
        if (throwable == null) {
            updateMyPosition(respQueuingMicListInfo.getMyPos());
            List<UserInfo> list = respQueuingMicListInfo.getQueue();
            // The count shown is whatever the most recently finished of the three list requests
            // reported.
            tvJoinTips.setText(getContext().getString(R.string.wait_join_number, respQueuingMicListInfo.getCount()));
            if (femalePage.get() == 1) {
                femaleAdapter.setList(list);
                smartRefreshLayout.finishRefresh();
            } else {
                femaleAdapter.addData(list);
                smartRefreshLayout.finishLoadMore();
            }
            if (!CollectionUtils.isEmpty(list)) {
                femalePage.incrementAndGet();
            }
        } else {
            if (femalePage.get() == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Same paging flow as onFemaleQueueLoaded, driven by malePage and maleAdapter.
     */
    private void onMaleQueueLoaded(RespQueuingMicListInfo respQueuingMicListInfo, Throwable throwable) throws Throwable {
        if (throwable == null) {
            updateMyPosition(respQueuingMicListInfo.getMyPos());
            List<UserInfo> list = respQueuingMicListInfo.getQueue();
            tvJoinTips.setText(getContext().getString(R.string.wait_join_number, respQueuingMicListInfo.getCount()));
            if (malePage.get() == 1) {
                maleAdapter.setList(list);
                smartRefreshLayout.finishRefresh();
            } else {
                maleAdapter.addData(list);
                smartRefreshLayout.finishLoadMore();
            }
            if (!CollectionUtils.isEmpty(list)) {
                malePage.incrementAndGet();
            }
        } else {
            if (malePage.get() == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        //重置页码并重新加载所有队列
        resetQueues();
    }

    /**
     * initViews turns load-more off, so this runs only if load-more is enabled again. It fetches
     * the next page for the visible tab's list only.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        //当前是哪一页
        int cur = viewPager.getCurrentItem();
        switch (cur) {
            case TAB_ALL:
                loadAllQueue();
                break;
            case TAB_FEMALE:
                loadFemaleQueue();
                break;
            case TAB_MALE:
                loadMaleQueue();
                break;
        }
    }

    /**
     * Once the invited user is on the mic, their queue entry is cancelled with isOwner false. On
     * failure the error message is shown as a toast and the queue is left alone.
     */
    private void onInviteResult(long uid, String result, Throwable throwable) throws Throwable {
        if (throwable == null) {
            cancelQueue(uid, false);
        } else {
            ToastUtils.show(throwable.getMessage());
        }
    }

    /**
     * Counters are set to 1 before the loads start, so each response takes the replace-list path
     * instead of appending.
     */
    private void resetQueues() {
        allPage.set(1);
        malePage.set(1);
        femalePage.set(1);
        loadAllQueue();
        loadFemaleQueue();
        loadMaleQueue();
    }

    /**
     * 创建排麦的rv
     */
    private RecyclerView createQueueRecycler(MicQueueAdapter adapter) {
        // Each page is a plain vertical list bound to a single adapter.
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }


    /**
     * Also mirrors the queued state into AvRoomDataManager.myIsInQueue. With -1 the button reads
     * now_join and is not pressed; with any other value, e.g. 3, it reads cancel_join and stays
     * pressed. Managers and super admins get the button hidden.
     */
    private void updateMyPosition(int position) {
        myMicPosition = position;
        AvRoomDataManager.get().myIsInQueue = position > NO_POSITION;
        boolean flag = position == NO_POSITION;

        boolean isOwnerOrAdmin = AvRoomDataManager.get().isManager() || SuperAdminUtil.isSuperAdmin();
        tvJoin.setVisibility(isOwnerOrAdmin ? View.GONE : View.VISIBLE);
        tvJoin.setPressed(!flag);
        tvJoin.setText(flag ? R.string.now_join : R.string.cancel_join);
    }


    /**
     * 加载所有队列
     */
    @SuppressLint("CheckResult")
    private void loadAllQueue() {
        // Requests 20 users per page for the room at the current allPage value; onAllQueueLoaded
        // handles both result and error.
        MicQueueModel.get().loadMicQueueList(AvRoomDataManager.get().getRoomUid(), allPage.get(), 20)
                .compose(RxHelper.bindContext(getContext()))
                .subscribe(this::onAllQueueLoaded);
    }

    /**
     * 加载女队列
     */
    @SuppressLint("CheckResult")
    private void loadFemaleQueue() {
        MicQueueModel.get().loadMicQueueFemaleList(AvRoomDataManager.get().getRoomUid(), femalePage.get(), 20)
                .compose(RxHelper.bindContext(getContext()))
                .subscribe(this::onFemaleQueueLoaded);
    }

    /**
     * 加载男队列
     */
    @SuppressLint("CheckResult")
    private void loadMaleQueue() {
        MicQueueModel.get().loadMicQueueMaleList(AvRoomDataManager.get().getRoomUid(), malePage.get(), 20)
                .compose(RxHelper.bindContext(getContext()))
                .subscribe(this::onMaleQueueLoaded);
    }

    /**
     * 初始化view
     */
    private void initViews() {

        // The count starts at 0 until the first list response arrives.
        tvJoinTips.setText(getContext().getString(R.string.wait_join_number, 0));
        pageViews = new ArrayList<>();
        allAdapter = new MicQueueAdapter();
        femaleAdapter = new MicQueueAdapter();
        maleAdapter = new MicQueueAdapter();
        allAdapter.setOptListener(this);
        femaleAdapter.setOptListener(this);
        maleAdapter.setOptListener(this);
        // Each adapter gets its own inflated empty view, because one View instance can only sit in
        // one parent.
        allAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_empty_blind_date_join, null));
        femaleAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_empty_blind_date_join, null));
        maleAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_empty_blind_date_join, null));

        // This order fixes the tab indices: 0 all, 1 female, 2 male.
        pageViews.add(createQueueRecycler(allAdapter));
        pageViews.add(createQueueRecycler(femaleAdapter));
        pageViews.add(createQueueRecycler(maleAdapter));

        smartRefreshLayout.setEnableLoadMore(false);
        // The three RecyclerViews are created once and reused. instantiateItem attaches the stored
        // view and returns it as the page key, destroyItem detaches it, and isViewFromObject
        // compares by identity.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pageViews.get(position));
            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return super.getPageTitle(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // The selected tab's label is shown at full opacity and the other two are dimmed to half.
        viewPager.addOnPageChangeListener(new OnPageSelectedListener() {
            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case TAB_ALL:
                        tvAll.setAlpha(1f);
                        tvFemale.setAlpha(0.5f);
                        tvMale.setAlpha(0.5f);
                        break;
                    case TAB_FEMALE:
                        tvAll.setAlpha(0.5f);
                        tvFemale.setAlpha(1f);
                        tvMale.setAlpha(0.5f);
                        break;
                    case TAB_MALE:
                        tvAll.setAlpha(0.5f);
                        tvFemale.setAlpha(0.5f);
                        tvMale.setAlpha(1f);
                        break;
                }
            }
        });
        viewPager.setCurrentItem(0);
        smartRefreshLayout.autoRefresh();
        // Pull-down refreshes reload all three lists through onRefresh.
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);

        //如果不是管理员，先预置为未排队状态
        if (!AvRoomDataManager.get().isManager()) updateMyPosition(NO_POSITION);
    }

    /**
     * A seat is a candidate when its RoomQueueInfo exists and has no member. Seats 0, 1, 4 and 5
     * go to maleMicPositions, and 2, 3, 6 and 7 go to femaleMicPositions. The loop looks up keys 0
     * to size()-1 by key, not by index.
     */
    private void inviteUser(UserInfo userInfo, int position) {
        SparseArray<RoomQueueInfo> sparseArray = AvRoomDataManager.get().mMicQueueMemberMap;
        //男麦
        List<Integer> maleMicPositions = new ArrayList<>();
        //女麦
        List<Integer> femaleMicPositions = new ArrayList<>();
        for (int mic = 0; mic < sparseArray.size(); mic++) {
            RoomQueueInfo roomQueueInfo = sparseArray.get(mic);
            if (roomQueueInfo != null) {
                if ((mic == 0 || mic == 1 || mic == 4 || mic == 5) && roomQueueInfo.mChatRoomMember == null) {
                    maleMicPositions.add(mic);
                }
                if ((mic == 2 || mic == 3 || mic == 6 || mic == 7) && roomQueueInfo.mChatRoomMember == null) {
                    femaleMicPositions.add(mic);
                }
            }
        }
        // Stays Integer.MIN_VALUE when neither list has a seat or the gender is neither 1 nor 2.
        // MicUtils.isValidMicPosition then decides between requesting the mic and showing a toast.
        int micPosition = Integer.MIN_VALUE;
        //女生
        if (userInfo.getGender() == 2) {
            // Gender 2 takes the first entry of maleMicPositions, falling back to
            // femaleMicPositions. With seats 4 and 2 empty and the others taken, gender 2 gets
            // seat 4 and gender 1 gets seat 2.
            if (!maleMicPositions.isEmpty()) {
                micPosition = maleMicPositions.get(0);
            } else if (!femaleMicPositions.isEmpty()) {
                micPosition = femaleMicPositions.get(0);
            }
        }
        //男生
        if (userInfo.getGender() == 1) {
            if (!femaleMicPositions.isEmpty()) {
                micPosition = femaleMicPositions.get(0);
            } else if (!maleMicPositions.isEmpty()) {
                micPosition = maleMicPositions.get(0);
            }
        }
        if (MicUtils.isValidMicPosition(micPosition)) {
            long uid = userInfo.getUid();
            // A later invite overwrites this field, so cancel() disposes only the most recent
            // invite.
            disposable = requestUpMic2(new BaseInfo(uid, userInfo.getNick()), micPosition).subscribe((s, throwable) -> {
                onInviteResult(uid, s, throwable);
            });
        } else {
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2a1772ce7824b4a9f40fcaa52623dd41));
        }
    }

    /**
     * Called by any of the three adapters when a queued user's option is tapped.
     */
    @Override
    public void onOptClick(UserInfo userInfo, int position) {
        inviteUser(userInfo, position);
    }

    /**
     * On success, reloads every list and sets the button from the returned position. Nothing is
     * done here on failure.
     */
    private void onApplyResult(RespQueuingMicListInfo t, Throwable throwable) throws Throwable {
        if (throwable == null) {
            ToastUtils.show(context.getString(R.string.apply_queuing_success));
            resetQueues();
            //更新排队人位置
            updateMyPosition(t.getMyPos());
        }
    }

    /**
     * 取消排队结果
     */
    private void onCancelApplyResult(boolean isOwner, long uid, RespQueuingMicListInfo t, Throwable throwable) throws Throwable {
        // A toast appears only when isOwner is false and the cancelled uid is the current user, so
        // the join-button path, which passes true, shows none.
        if (throwable == null) {
            if (!isOwner && Objects.equals(AuthModel.get().getCurrentUid(), uid))
                ToastUtils.show(context.getString(R.string.cancel_apply_queuing_success));
            resetQueues();
            //更新排队人位置
            updateMyPosition(t.getMyPos());
        }
    }

    /**
     * 所有排队用户加载
     */
    private void onAllQueueLoaded(RespQueuingMicListInfo respQueuingMicListInfo, Throwable throwable) throws Throwable {
        // Same paging rules as onFemaleQueueLoaded, using allPage and allAdapter.
        if (throwable == null) {
            updateMyPosition(respQueuingMicListInfo.getMyPos());
            List<UserInfo> users = respQueuingMicListInfo.getQueue();
            tvJoinTips.setText(getContext().getString(R.string.wait_join_number, respQueuingMicListInfo.getCount()));
            if (allPage.get() == 1) {
                allAdapter.setList(users);
                smartRefreshLayout.finishRefresh();
            } else {
                allAdapter.addData(users);
                smartRefreshLayout.finishLoadMore();
            }
            if (!CollectionUtils.isEmpty(users)) {
                allPage.incrementAndGet();
            }
        } else {
            if (allPage.get() == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Disposes a pending invite when the dialog is cancelled. The dismiss() calls from the close
     * and help buttons do not pass through this override.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 排队上麦
     */
    @SuppressLint("CheckResult")
    protected void applyQueue() {
        // Returns without a request when the current user has no chat room member info. It stops
        // with a toast while a super-role kick is active and the current time is still before
        // getLimitUpMicTime.
        long uid = AuthModel.get().getCurrentUid();
        long currentTime = System.currentTimeMillis();
        UserInfo userInfo = ChatRoomExtUtil.getUserInfo(AvRoomDataManager.get()
                .getChatRoomMember(String.valueOf(uid)));
        if (userInfo == null) return;
        //检测用户状态
        if (userInfo.isSuperRoleKickStatus() && currentTime < userInfo.getLimitUpMicTime()) {
            ToastUtils.show(context.getString(R.string.up_mic_limit_tips));
            return;
        }

        // On success, onApplyResult reloads the lists and updates the button.
        MicQueueModel.get().applyForQueuing(uid)
                .compose(RxHelper.bindContext(getContext()))
                .subscribe(this::onApplyResult);
    }


    /**
     * isOwner only controls whether onCancelApplyResult may show its success toast.
     */
    @SuppressLint("CheckResult")
    protected void cancelQueue(long uid, boolean isOwner) {
        // The room uid is sent here, as in the load requests.
        MicQueueModel.get().cancelApplyForQueuing(AvRoomDataManager.get().getRoomUid(), uid)
                .compose(RxHelper.bindContext(getContext()))
                .subscribe((t, throwable) -> onCancelApplyResult(isOwner, uid, t, throwable));
    }

    @OnClick({R.id.img_close, R.id.tv_help, R.id.tv_all, R.id.tv_female, R.id.tv_male, R.id.tv_join})
    @SuppressLint("CheckResult")
    public void onClick(View view) {
        // Tab labels switch pages, and help posts RoomHelpEvent before closing. Join toggles: with
        // no queue position it applies, otherwise it cancels the current user's entry with isOwner
        // true.
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_help:
                EventBus.getDefault().post(new RoomHelpEvent());
                dismiss();
                break;
            case R.id.tv_all:
                if (viewPager != null) viewPager.setCurrentItem(TAB_ALL);
                break;
            case R.id.tv_female:
                if (viewPager != null) viewPager.setCurrentItem(TAB_FEMALE);
                break;
            case R.id.tv_male:
                if (viewPager != null) viewPager.setCurrentItem(TAB_MALE);
                break;
            case R.id.tv_join:
                //还未入队,可排队
                if (myMicPosition == NO_POSITION) {
                    applyQueue();
                } else {
                    cancelQueue(AuthModel.get().getCurrentUid(), true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initViews, which uses them straight away.
        setContentView(R.layout.dialog_mic_join);
        ButterKnife.bind(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(displayMetrics);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is stretched to fill the screen in both directions.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    @Override
    public void show() {
        // Each show reloads the lists. The join button stays hidden until a response's
        // updateMyPosition sets its visibility again.
        super.show();
        if (smartRefreshLayout != null) smartRefreshLayout.autoRefresh();
        if (tvJoin != null) tvJoin.setVisibility(View.GONE);
    }

    /**
     * Fails at once if the user is already on a mic. For the room owner it requests the seat and,
     * on success, starts the mic countdown for that position. For anyone else it requests the seat
     * and, on success, sends an invite message whose own result is not observed. Both paths log
     * success and failure.
     */
    public Single<String> requestUpMic2(BaseInfo userInfo, int position) {
        final long uid = userInfo.getUid();
        if (AvRoomDataManager.get().isOnMic(uid)) {
            return Single.error(new Throwable(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d4936f9c859b38b23bd4cc0cd1ff3bbc)));
        }
        if (AvRoomDataManager.get().isOwner(uid)) {
            return ChatRoomManager.getModel()
                    .upMicroPhone(position, String.valueOf(uid), String.valueOf(AvRoomDataManager.get().getRoomId()), true)
                    .doOnSuccess(new Consumer<String>() {
                        @Override
                        public void accept(String result) throws Exception {
                            LogUtil.print("用户上麦成功：" + uid);
                            MicCountDownTimerManager.getInstance().requestUpMic(position);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            AbsNimLog.e("用户上麦失败：" + uid + ", error:" + throwable.getMessage());
                        }
                    });
        }

        return ChatRoomManager.getModel()
                .upMicroPhone(position, String.valueOf(uid), String.valueOf(AvRoomDataManager.get().getRoomId()), true)
                .doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        ChatRoomManager.getInstance().sendInviteMicroMsg(userInfo, position).subscribe();
                        LogUtil.print("邀请用户上麦成功：" + uid);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AbsNimLog.e("邀请用户上麦失败!micUid:" + uid + ", error:" + throwable.getMessage());
                    }
                });
    }
}
