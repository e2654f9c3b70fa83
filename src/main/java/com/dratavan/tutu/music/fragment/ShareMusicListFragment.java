/*
 * Shows a searchable, paged list of shared music and lets the user add an entry to the local music
 * library. The search keyword is kept in one field and reused by search, pull-to-refresh,
 * load-more, retry and onResume, while the presenter answers through the view callbacks. Adding
 * runs as a chain: a storage permission check, then addMusic, then either a direct addToLocal or a
 * URI lookup that may reuse an existing file or start an Aria download, and finally onAddSuccess
 * or a failure callback that closes the progress dialog. Aria is registered in onCreateView and
 * unregistered in onDestroyView, so download callbacks reach handleTaskComplete, handleTaskFail
 * and handleTaskRunning only while the view exists.
 */
package com.dratavan.tutu.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import app.keyboard.KeyboardUtils;
import com.dratavan.tutu.music.activity.MusicListActivity;
import com.dratavan.tutu.music.adapter.ShareMusicListAdapter;
import com.dratavan.tutu.music.presenter.ShareMusicListPresenter;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.music.bean.ShareMusicInfo;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_core.music.view.IShareMusicListView;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.FileUtils;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import ui.usercard.KeyboardHeightWatcher;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.media.PermissionUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@CreatePresenter(ShareMusicListPresenter.class)
public class ShareMusicListFragment extends BaseMvpFragment<IShareMusicListView, ShareMusicListPresenter> implements IShareMusicListView, View.OnClickListener {
    @BindView(R.id.fl_search)
    View searchLayout;
    @BindView(R.id.iv_search)
    ImageView searchIcon;
    @BindView(R.id.et_search)
    EditText searchInput;
    @BindView(R.id.iv_delete)
    ImageView clearView;
    @BindView(R.id.tv_search)
    TextView searchBtn;
    @BindView(R.id.srf_share_music)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_share_music)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tips_empty)
    TextView tipsEmptyView;
    @BindView(R.id.tv_tips_error)
    TextView tipsErrorView;

    private ShareMusicListAdapter adapter;
    /**
     * Last confirmed search text; the refresh, load-more, retry, clear and onResume paths all send
     * it to the presenter, and it starts empty so the first load is unfiltered.
     */
    private String keyword = "";
    /**
     * Maps a download URL to the item waiting for that download; startDownload fills it and
     * handleTaskComplete reads it by task key, so the key must be the same URL string passed to
     * load.
     */
    private Map<String, ShareMusicInfo> pendingInfos = new HashMap<>();

    private void showKeyboard() {

        KeyboardUtils.showKeyboard(getContext(), searchInput);

    }

    /**
     * Bridges the permission check in onItemChildClick to addMusic; only the item is passed on.
     */
    private void addMusicAfterPermission(ShareMusicInfo info, Boolean b) throws Throwable {
        addMusic(info);
    }

    /**
     * Only taps on the add button react; a null item at the tapped position ends the handler
     * before any permission request.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ShareMusicInfo item = (ShareMusicInfo) baseQuickAdapter.getItem(position);
        if (item == null) return;
        if (view.getId() == R.id.add_btn) {
            checkPermission(PermissionUtils.getStoragePermissions()).subscribe(b -> addMusicAfterPermission(item, b));
        }
    }

    public static ShareMusicListFragment newInstance() {

        return new ShareMusicListFragment();

    }

    /**
     * The isDialogShowing guard lets the many success and failure paths call this without caring
     * whether the dialog is still open.
     */
    private void dismissLoadingDialog() {
        if (getDialogManager().isDialogShowing()) {
            getDialogManager().dismissDialog();
        }
    }

    /**
     * The progress dialog opened here stays up until onAddSuccess, onAddFail, onGetMusicUriFail,
     * an empty URI, a failed download start or handleTaskFail closes it. In a room using the Zego
     * engine the item goes straight to addToLocal; with no current room, or any other engine,
     * loadMusicUri leads to onGetMusicUriSuccess.
     */
    private void addMusic(ShareMusicInfo info) {
        getDialogManager().showProgressDialog(getContext());
        if (AvRoomDataManager.get().getCurrentRoom() != null
                && (AvRoomDataManager.get().getCurrentRoom().isUsingZegoEngine())) {
            getMvpPresenter().addToLocal(info);
        } else {
            getMvpPresenter().loadMusicUri(info);
        }


    }

    public void showErrorView() {
        tipsEmptyView.setVisibility(View.GONE);
        tipsErrorView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * ignoreCheckPermissions skips Aria's own permission check, since onItemChildClick has already
     * requested storage access. A task id of -1 means no task was created, so no callback will
     * follow and the dialog must be closed here; otherwise the item is remembered under its URL
     * for handleTaskComplete.
     */
    public void startDownload(String musicUri, String targetFilePath, ShareMusicInfo shareMusicInfo) {
        long taskId = Aria.download(this)
                .load(musicUri)     //读取下载地址
                .setFilePath(targetFilePath) //设置文件保存的完整路径
                .ignoreCheckPermissions()
                .create();   //启动下载
        if (taskId != -1) {
            pendingInfos.put(String.valueOf(musicUri), shareMusicInfo);
        } else {
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_49762d56ba193bfb26cc008d88e74836));
            dismissLoadingDialog();
        }

    }

    /**
     * Invoked through the download listener proxy. The item is found by task key, its local URI is
     * set to the downloaded file, and addToLocal continues the chain; the dialog stays open until
     * onAddSuccess or onAddFail. A completed task with no pending item is only logged.
     */
    void handleTaskComplete(DownloadTask task) {
        AbsNimLog.w(TAG, "taskSuccess");
        ShareMusicInfo info = pendingInfos.get(task.getKey());
        String filePath = task.getFilePath();
        if (info != null) {
            info.setLocalUri(filePath);
            getMvpPresenter().addToLocal(info);
        }
    }

    public void handleTaskRunning(DownloadTask task) {
        AbsNimLog.w(TAG, "taskRunning");
    }

    /**
     * A failed download only logs and closes the progress dialog; the row is not updated.
     */
    void handleTaskFail(DownloadTask task) {
        AbsNimLog.w(TAG, "taskFail");
        getDialogManager().dismissDialog();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_share_music_list;
    }

    @Override
    public void initiate() {

    }

    @Override
    public void onAddFail(ShareMusicInfo musicInfo, Throwable error) {
        toast(getString(R.string.toast_music_add_failed) + error.getMessage());
        dismissLoadingDialog();
    }

    /**
     * Redraws only the first row whose music id matches and passes the new local bean to a
     * MusicListActivity host so it can update its local list. The dialog is closed even when no
     * row matches.
     */
    @Override
    public void onAddSuccess(ShareMusicInfo musicInfo, LocalMusicBean localMusicBean) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.ROOM_MY_LIBRARY_ADD_MUSIC, "添加共享音乐");
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (Objects.equals(adapter.getData().get(i).getMusicId(), musicInfo.getMusicId())) {
                adapter.notifyItemChanged(i);
                if (getActivity() instanceof MusicListActivity) {
                    ((MusicListActivity) getActivity()).updateLocalFragment(localMusicBean);
                }
                break;
            }
        }
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
            case R.id.fl_search:
            case R.id.iv_search:
                // Tapping the search field, its container or icon shows the keyboard after 200 ms,
                // posted on a Handler for the current thread.
                new Handler().postDelayed(this::showKeyboard, 200);
                break;
            // Clearing resets the stored keyword and reloads from offset 0, bringing back the
            // unfiltered list.
            case R.id.iv_delete:
                searchInput.getText().clear();
                keyword = "";
                getMvpPresenter().searchMusic(keyword, 0);
                break;
            case R.id.tv_search: {
                // This local shadows the field; the field is updated only after the empty check,
                // so an empty search leaves the previous keyword in use for refresh and load-more.
                String keyword = searchInput.getText().toString();

                if (TextUtils.isEmpty(keyword)) {

                    toast(R.string.toast_music_search_input_content_pls);

                    return;

                }
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.ROOM_SHARING_MUSIC_SEARCH, "共享音乐-搜索");
                this.keyword = keyword;
                KeyboardUtils.hideKeyboard(getContext(), searchInput);
                getMvpPresenter().searchMusic(keyword, 0);

                break;
            }
            // Retry on the error view repeats the last confirmed search from offset 0.
            case R.id.tv_tips_error:
                getMvpPresenter().searchMusic(keyword, 0);
                break;
            default:

                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);
        // Registration routes this fragment's download callbacks to the listener proxy; it is
        // paired with unRegister in onDestroyView.
        Aria.download(this).register();
        return rootView;

    }

    @Override
    public void onDestroyView() {
        // Detaches the watcher attached in onFindViews and unregisters Aria before the view is
        // torn down.
        KeyboardHeightWatcher.getInstance().detach();
        Aria.download(this).unRegister();
        super.onDestroyView();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onFindViews() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a network the spinner is ended at once, because no presenter callback
                // would arrive to end it.
                if (!NetworkUtil.isNetAvailable(getContext())) {
                    ShareMusicListFragment.this.refreshLayout.finishRefresh();
                    return;
                }
                getMvpPresenter().searchMusic(keyword, 0);

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(getContext())) {
                    ShareMusicListFragment.this.refreshLayout.finishLoadMore();
                    return;
                }
                // An empty list has nothing to continue from, so load-more just ends; otherwise
                // the offset is the current row count, e.g. 20 rows loaded gives doSearch(keyword,
                // 20).
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    ShareMusicListFragment.this.refreshLayout.finishLoadMore();
                } else {
                    getMvpPresenter().doSearch(keyword, adapter.getData().size());
                }
            }

        });


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ShareMusicListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.add_btn);
        adapter.setOnItemChildClickListener((baseAdapter, view, index) -> onItemChildClick(baseAdapter, view, index));

        // Moving focus to the list keeps the search field from holding focus when the screen
        // opens.
        recyclerView.requestFocus();
        clearView.setVisibility(View.GONE);
        SpannableStringBuilder builder = new SpannableStringBuilder(tipsErrorView.getText());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.appColor));
        // Colours the last four characters of the error text with the app colour; for a text of
        // length 12 the span covers indices 8 to 12. The text must have at least four characters
        // or the start index is negative.
        builder.setSpan(redSpan, tipsErrorView.getText().length() - 4, tipsErrorView.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsErrorView.setText(builder);
        showContentView();
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.ROOM_SHARING_MUSIC, "共享音乐");

        // Focus follows the keyboard: shown moves it to the search field, hidden returns it to the
        // list. The null checks cover callbacks arriving after the bindings are cleared.
        KeyboardHeightWatcher.getInstance().attach(requireActivity(), new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int heightDiff) {
                if (recyclerView != null) {
                    recyclerView.requestFocus();
                }
            }

            @Override
            public void onKeyboardShown(int heightDiff) {
                if (searchInput != null) {
                    searchInput.requestFocus();
                }
            }
        });
    }


    /**
     * Load failures close any dialog, show the message and switch to the error view, whose tap
     * retries the search.
     */
    @Override
    public void onGetDataFail(String errorMessage) {
        dismissLoadingDialog();
        toast(errorMessage);
        showErrorView();
    }

    @Override
    public void onGetDataSuccess(List<ShareMusicInfo> musicInfos, int page) {
        if (!CollectionUtils.isEmpty(musicInfos)) {
            showContentView();
            if (page == 0) {
                adapter.setNewData(musicInfos);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(musicInfos);
                refreshLayout.finishLoadMore();
            }
        } else {
            if (page == 0) {
                refreshLayout.finishRefresh();
                adapter.setNewData(null);

                showEmptyView();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onGetMusicUriFail(Throwable throwable) {
        toast(throwable.getMessage());
        dismissLoadingDialog();
    }

    @Override
    public void onGetMusicUriSuccess(String musicUri, ShareMusicInfo shareMusicInfo) {
        if (TextUtils.isEmpty(musicUri)) {
            dismissLoadingDialog();
            return;
        }
        String targetMusicDir = BasicConfig.INSTANCE.getMusicDir().getAbsolutePath();
        // The file path is the music directory plus the item's fileName(), e.g.
        // <musicDir>/<fileName>.
        String targetFilePath = targetMusicDir + File.separator + shareMusicInfo.fileName();

        if (musicUri.startsWith(targetMusicDir) && FileUtils.isFileExists(targetFilePath)) {
            getMvpPresenter().addToLocal(shareMusicInfo);
        } else {
            DownloadEntity firstDownloadEntity = Aria.download(this).getFirstDownloadEntity(musicUri);
            if (firstDownloadEntity == null) {
                startDownload(musicUri, targetFilePath, shareMusicInfo);
            } else {
                if (FileUtils.isFileExists(firstDownloadEntity.getFilePath())) {
                    shareMusicInfo.setLocalUri(firstDownloadEntity.getFilePath());
                    getMvpPresenter().addToLocal(shareMusicInfo);
                } else {
                    firstDownloadEntity.deleteData();
                    startDownload(musicUri, targetFilePath, shareMusicInfo);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page with the current keyword.
        getMvpPresenter().searchMusic(keyword, 0);
    }

    @Override
    public void onSearchSongSuccess(List<ShareMusicInfo> musicInfos, int pageNum) {
        if (!CollectionUtils.isEmpty(musicInfos)) {
            showContentView();
            if (pageNum == 1) {
                adapter.setNewData(musicInfos);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(musicInfos);
                refreshLayout.finishLoadMore();
            }
        } else {
            if (pageNum == 1) {
                refreshLayout.finishRefresh();
                adapter.setNewData(null);

                showEmptyView();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onSetListener() {
        // The clear button is visible only while the search field holds text.
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                clearView.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);


            }
        });


        searchInput.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        clearView.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        tipsEmptyView.setOnClickListener(this);
        tipsErrorView.setOnClickListener(this);

    }


    /**
     * Matches by local URI, clears the in-local flag of the first matching row and redraws it; a
     * bean matching no row changes nothing.
     */
    public void markNotInLocalList(LocalMusicBean localMusicBean) {
        for (int i = 0; i < adapter.getData().size(); i++) {

            ShareMusicInfo item = adapter.getData().get(i);
            if (Objects.equals(item.getLocalUri(), localMusicBean.getLocalUri())) {
                item.setInLocalList(false);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Content, empty and error views are exclusive: each of these methods shows one and hides the
     * other two.
     */
    public void showContentView() {
        tipsEmptyView.setVisibility(View.GONE);
        tipsErrorView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    public void showEmptyView() {
        tipsEmptyView.setVisibility(View.VISIBLE);
        tipsErrorView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

}
