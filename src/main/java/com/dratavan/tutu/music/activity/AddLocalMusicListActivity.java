/*
 * Shows a screen that scans the device for local music, lists the tracks found with checkboxes,
 * and adds the selected tracks in one batch. The presenter runs the scan and the batch add, and it
 * reports back through the view callbacks. Those callbacks switch between the list, the empty
 * background and a spinning scan animation. A scan starts on the first onResume and again from the
 * refresh icon, and onPause stops it. The adapter's selection listener keeps the action button and
 * the select-all checkbox in step with the selection, and the activity finishes on a kick-out
 * event.
 */
package com.dratavan.tutu.music.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.StatusBarUtil;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.tutu.music.adapter.AddLocalMusicListAdapter;
import com.dratavan.tutu.music.presenter.AddLocalMusicListPresenter;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_core.music.view.IAddLocalMusicListView;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(AddLocalMusicListPresenter.class)
public class AddLocalMusicListActivity extends BaseMvpActivity<IAddLocalMusicListView, AddLocalMusicListPresenter>
        implements IAddLocalMusicListView, View.OnClickListener {
    /**
     * Created in initData, which onCreate runs before the first onResume, so startScan can always
     * clear its selection.
     */
    private AddLocalMusicListAdapter adapter;
    /**
     * Makes the automatic scan happen only on the first onResume; later resumes, such as after
     * onPause stopped a scan, need the refresh icon.
     */
    private boolean firstResume = true;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.iv_option_right)
    ImageView ivOptionRight;

    @BindView(R.id.tv_share_music_option)
    TextView shareOption;

    @BindView(R.id.empty_bg)
    View emptyBg;

    @BindView(R.id.animation_view)
    View animationView;

    @BindView(R.id.music_box_layout)
    View musicBoxLayout;

    @BindView(R.id.iv_animation)
    ImageView pic;

    @BindView(R.id.btn_action)
    Button actionBtn;

    @BindView(R.id.cb_select_all)
    AppCompatCheckBox selectAllBtn;

    /**
     * Passes pageId as the request code; for a Fragment, Android delivers the result to that
     * fragment. Any object that is neither an Activity nor a Fragment is ignored and nothing
     * starts.
     */
    public static void launch(Object object, int pageId) {
        if (object instanceof Activity) {
            Activity activity = (Activity) object;
            Intent intent = new Intent(activity, AddLocalMusicListActivity.class);
            activity.startActivityForResult(intent, pageId);
        } else if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            Intent intent = new Intent(fragment.getContext(), AddLocalMusicListActivity.class);
            fragment.startActivityForResult(intent, pageId);
        }
    }


    @Override
    public void toastMessage(String msg) {
        toast(msg);
    }

    /**
     * 开始旋转动画
     */
    @Override
    public void startAnimation() {
        // Presenter-driven start: gives the same animation and toast as startScan, but leaves the
        // selection and the presenter untouched.
        startScanAnimation();
        toast(getString(R.string.start_scanning));
    }

    /**
     * Guards the dismiss so the callbacks work whether or not the progress dialog from the action
     * button is still up.
     */
    private void dismissDialog() {
       if (getDialogManager().isDialogShowing()) {
           getDialogManager().dismissDialog();
       }
    }

    /**
     * 解析完成
     */
    @Override
    public void onScanningComplete() {
        // Only stops the spinning; the visibility of the list and empty views is set by the
        // success and fail callbacks.
        stopScanAnimation();
    }

    @Override
    public void addAllSuccess(List<Long> list) {
        dismissDialog();
        // The result is set before finish so the caller sees RESULT_OK; addAllFail finishes
        // without one, so the caller gets the default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void addAllFail(Throwable e) {
        dismissDialog();
        toast(getString(R.string.add_failure));
        finish();
    }

    /**
     * 开启旋转animation
     */
    private void startScanAnimation() {
        // The refresh icon uses the XML rotate animation, while pic gets a rotation built in code.
        // That rotation turns about its own centre once every 1000 ms, and repeatCount -1 repeats
        // it forever. Both run until stopScanAnimation clears them.
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_fast_anim);
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        rotateAnimation.setInterpolator(lin);
        ivOptionRight.startAnimation(rotateAnimation);
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        lin = new LinearInterpolator();//设置动画匀速运动
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setRepeatCount(-1);
        pic.startAnimation(rotateAnimation);
    }

    /**
     * 解析信息后更新UI状态
     */
    private void updateEmptyState(boolean isEmpty) {
        // Reads isScanning at call time: while it is true, only the animation panel shows.
        // Otherwise an empty result shows emptyBg and a non-empty one shows musicBoxLayout.
        // Example: a finished scan with no tracks hides the list, the animation and the music box,
        // and shows emptyBg.
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        animationView.setVisibility(getMvpPresenter().isScanning() ? View.VISIBLE : View.GONE);
        if (getMvpPresenter().isScanning()) {
            emptyBg.setVisibility(View.GONE);
            musicBoxLayout.setVisibility(View.GONE);
        } else {
            emptyBg.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            musicBoxLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onScanningLocalMusicFail(Throwable throwable) {
        // A failed scan is shown the same way as a scan that found nothing.
        updateEmptyState(true);
    }

    /**
     * 开启扫描
     */
    private void startScan() {
        // Stops a second scan from overlapping a running one; a tap during a scan only shows a
        // toast.
        if (!getMvpPresenter().isScanning()) {
            startScanAnimation();
            toast(getString(R.string.start_scanning));
            // reset the select state and action button status
            selectAllBtn.setChecked(false);
            adapter.getSelectedList().clear();
            actionBtn.setEnabled(false);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.ROOM_MY_LIBRARY_LOCAL_MUSIC, "扫描本地音乐");
            getMvpPresenter().startScan();
        } else {
            toast(getString(R.string.scanning_please_wait));
        }
    }

    @Override
    public void onScanningLocalMusicSuccess(List<LocalMusicBean> list) {
        // A null or empty result gets the no-music toast, and the adapter gets null instead of an
        // empty list.
        toast(getString(CollectionUtils.isEmpty(list) ? R.string.scan_completed_no_music_found : R.string.scan_completed));
        boolean isEmpty = list == null || list.size() == 0;
        updateEmptyState(isEmpty);
        adapter.setMusicList(isEmpty ? null : list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 关闭旋转animation
     */
    private void stopScanAnimation() {
        ivOptionRight.clearAnimation();
        pic.clearAnimation();
    }


    private void initData() {
        List<LocalMusicBean> musicList = new ArrayList<>();
        adapter = new AddLocalMusicListAdapter(this);
        adapter.setMusicList(musicList);
        recyclerView.setAdapter(adapter);
        // Handles the three states of the Boolean: null disables the action button and unchecks
        // select-all. A non-null value enables the button and sets the checkbox to that value.
        adapter.setSelectionListener(new AddLocalMusicListAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(Boolean enable) {
                actionBtn.setEnabled(enable != null);
                if (enable == null) {
                    enable = false;
                }
                selectAllBtn.setChecked(enable);
            }
        });
    }

    private void initView() {
        backBtn.setOnClickListener(this);
        ivOptionRight.setImageResource(R.drawable.icon_music_refresh);
        ivOptionRight.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shareOption.setOnClickListener(this);
        actionBtn.setOnClickListener(this);
        selectAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the checkbox's state after the click to the adapter.
                adapter.selectAll(selectAllBtn.isChecked());
            }
        });
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Back finishes with no result. Refresh starts a scan, and the share option returns result
        // code 1. The action button shows a progress dialog and hands the selected list to the
        // presenter; addAllSuccess and addAllFail dismiss that dialog and finish.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.iv_option_right:
                startScan();
                break;

            case R.id.tv_share_music_option:
                // Result code 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller
                // can tell this exit apart.
                setResult(1);
                finish();
                break;

            case R.id.btn_action:
                getDialogManager().showProgressDialog(this);
                getMvpPresenter().batchAddLocalMusic(this, adapter.getSelectedList());
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_music_list);
        // Binding must come first, because initView and initData use the bound view fields.
        ButterKnife.bind(this);
        initView();
        initData();
        StatusBarUtil.StatusBarLightMode(this);
        // Registered here and unregistered in onDestroy, so kick-out events reach the activity for
        // its whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            startScan();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any scan, and a later resume does not restart it.
        getMvpPresenter().stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOutEvent(KickOutEvent event) {
        finish();
    }
}
