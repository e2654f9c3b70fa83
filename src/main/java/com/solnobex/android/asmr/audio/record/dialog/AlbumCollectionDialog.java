/*
 * Bottom-sheet dialog that lists albums and reports which one the user picks. onCreate inflates
 * the layout, binds recyclerView and builds the adapter with a header whose tv_create button
 * offers a create choice. The caller then fills the list through loadCreateAudioList or
 * loadVideoAlbumList, and their Rx results arrive in the two loaded callbacks. Both a row tap and
 * the header tap pass an album id and a flag to the OnCollectionSelectListener and then dismiss.
 * show() restyles the window after showing so it spans the width at the bottom over a dimmed
 * backdrop.
 */
package com.solnobex.android.asmr.audio.record.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.audio.record.adapter.AlbumNameListAdapter;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.List;

/**
 * 录音歌单收藏列表
 */
public class AlbumCollectionDialog extends AppCompatDialog {

    /**
     * RecyclerView
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * context
     */
    private Context context;
    /**
     * adapter
     */
    private AlbumNameListAdapter adapter;
    /**
     * listener
     */
    private OnCollectionSelectListener listener;

    /**
     * 构造
     */
    public AlbumCollectionDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        // Kept for the layout manager, the Rx lifecycle binding and the null check in the load
        // callbacks.
        this.context = context;
    }

    /**
     * 头布局
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_collection_header_item, null, false);
        TextView tvCreate = headerView.findViewById(R.id.tv_create);
        tvCreate.setOnClickListener(this::onCreateClicked);
        return headerView;
    }

    /**
     * setupRecyclerView
     */
    private void setupRecyclerView() {
        // adapter stays null until onCreate runs, so a load result that arrives before the first
        // show() is dropped by the adapter check in the callbacks.
        adapter = new AlbumNameListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The header is the only route to the create choice; it is built fresh here, inflated
        // without a parent.
        adapter.addHeaderView(createHeaderView());
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    /**
     * 专辑列表回调
     */
    private void onCollectionListLoaded(List<HomeAlbumInfo> list, Throwable error) throws Throwable {
        // A failure shows the error message as a toast and leaves the current list unchanged.
        if (error == null) {
            // A null or empty result also leaves whatever the adapter already shows, so rows from
            // an earlier load stay visible.
            if (context != null && adapter != null && !CollectionUtils.isEmpty(list)) {
                adapter.setList(list);
            }
        } else {
            ToastUtils.show(error.getMessage());
            error.printStackTrace();
        }
    }

    /**
     * 视讯专辑列表数据加载完成
     */
    private void onVideoAlbumListLoaded(List<HomeAlbumInfo> list, Throwable error) throws Throwable {
        // Same handling as onCollectionListLoaded, kept separate for the video album request.
        if (error == null) {
            if (context != null && adapter != null && !CollectionUtils.isEmpty(list)) {
                adapter.setList(list);
            }
        } else {
            ToastUtils.show(error.getMessage());
            error.printStackTrace();
        }
    }

    /**
     * 创建
     */
    private void onCreateClicked(View v) {
        if (listener != null) {
            // The header always reports the fixed id 1 with false, whatever the list holds.
            listener.onCollectionSelected(1, false);
        }
        // Dismisses after the listener runs, so the listener still sees the dialog open.
        dismiss();

        // 自定义事件
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_CREATE_COLLECTION);
    }

    /**
     * rv item 点击回调
     */
    private void onItemClicked(BaseQuickAdapter adapt, View view, int position) {
        if (listener != null) {
            // A null entry skips the listener call, but the dialog is still dismissed below.
            if (adapter.getData().get(position) != null) {
                // The second argument is the album's isCollectVoice flag, passed on as
                // isRecordingAlbums.
                listener.onCollectionSelected(adapter.getData().get(position).getAlbumId(), adapter.getData().get(position).isCollectVoice());
            }
        }
        dismiss();
    }

    /**
     * 加载录音歌单列表
     */
    @SuppressLint("CheckResult")
    public void loadCreateAudioList(long currentUid) {
        // Sends the logged-in user's uid from AuthModel together with the uid given here; the
        // subscriber receives either the list or an error.
        AudioProductionModel.getInstance()
                .getCreateAudioList(AuthModel.get().getCurrentUid(), currentUid)
                .compose(RxHelper.bindContext(context))
                .subscribe(this::onCollectionListLoaded);
    }

    /**
     * 加载视讯歌单列表
     */
    @SuppressLint("CheckResult")
    public void loadVideoAlbumList(int type) {
        // type is forwarded to the request unchanged.
        AudioProductionModel.getInstance()
                .getVideoAlbumList(type)
                .compose(RxHelper.bindContext(context))
                .subscribe(this::onVideoAlbumListLoaded);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio_list_collection);
        // Must follow setContentView so recyclerView can be found, and must precede
        // setupRecyclerView, which uses it.
        ButterKnife.bind(this);
        // 是否响应返回键取消
        setCancelable(true);
        // 是否可以通过点击 Dialog 外部取消
        setCanceledOnTouchOutside(true);
        setupRecyclerView();
    }

    /**
     * 设置专辑选中回调
     */
    public void setOnCollectionSelectListener(OnCollectionSelectListener l) {
        listener = l;
    }

    @Override
    public void show() {
        super.show();
        // Attributes are set after super.show(), once the window exists; a null window leaves the
        // style defaults in place.
        Window window = getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own background is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置Dialog宽度充满全屏
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置Dialog高度自适应
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = R.style.ErbanCommonWindowAnimationStyle;
            params.gravity = Gravity.BOTTOM;
            // Dims the content behind the sheet to half.
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
    }

    /**
     * 录音合辑收藏
     */
    public interface OnCollectionSelectListener {

        /**
         * 回调函数
         *
         * @param albumId           专辑id
         * @param isRecordingAlbums 是否是录音专辑
         */
        void onCollectionSelected(long albumId, boolean isRecordingAlbums);

    }
}
