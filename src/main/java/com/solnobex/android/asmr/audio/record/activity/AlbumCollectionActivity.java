/*
 * Shows a user's albums in three grids of three columns each: albums they created, albums they
 * collected, and recommended albums. A refresh runs onRefresh, which asks the presenter for the
 * created and collected lists of userUid. The presenter answers through the HomeAlbumView
 * callbacks, which stop the refresh animation and fill the matching adapter. The page owner can
 * open AlbumManageDialog to create albums or to enter delete mode. In delete mode, taps on the
 * created or collected grid open a confirm dialog instead of navigating, and a confirmed removal
 * goes through the presenter before the success callback drops the item locally. Recommendation
 * paging state lives in pageIndex, and delete mode lives in each adapter's flag, set by
 * onManageAction and cleared by tv_save or by a reload.
 */
package com.solnobex.android.asmr.audio.record.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.audio.record.dialog.AlbumManageDialog;
import com.solnobex.android.asmr.audio.record.presenter.AudioListCollectionPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.activity.VideoMoreActivity;
import com.dratavan.erban.home.adapter.HomeAlbumAudioAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.event.HomeAlbumUpdateEvent;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.sp.SpUtilExt;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import event.AlbumEditEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.HomeAlbumView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Implements HomeAlbumView so the presenter named in the annotation can push results back.
 * Implements OnManageActionListener so AlbumManageDialog can report the chosen action through
 * onManageAction.
 */
@CreatePresenter(AudioListCollectionPresenter.class)
public class AlbumCollectionActivity extends BaseMvpActivity<HomeAlbumView, AudioListCollectionPresenter>
        implements HomeAlbumView, AlbumManageDialog.OnManageActionListener {
    /**
     * Read from the "key_uid" extra; if the extra is missing it is 0. Every page-owner check on
     * this screen compares it with the current uid.
     */
    private long userUid;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.tv_create_title)
    TextView tvCreateTitle;
    @BindView(R.id.tv_create_num)
    TextView tvCreateNum;
    @BindView(R.id.ry_create)
    RecyclerView ryCreate;
    @BindView(R.id.tv_collect_title)
    TextView tvCollectTitle;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.ry_collect)
    RecyclerView ryCollect;
    @BindView(R.id.tv_like_title)
    TextView tvLikeTitle;
    @BindView(R.id.ry_like)
    RecyclerView ryLike;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.img_create_arrow)
    ImageView imgCreateArrow;
    @BindView(R.id.img_collect_arrow)
    ImageView imgCollectArrow;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Column count shared by all three grids.
     */
    private final int spanCount = 3;
    /**
     * Page number that tv_change sends to loadRecommendList. onRefresh resets it to 1, and
     * showPagedAlbums sets it from each page it receives.
     */
    private int pageIndex = 1;
    /**
     * Built once in initView. The presenter callbacks return early while the adapter they fill is
     * still null.
     */
    private HomeAlbumAudioAdapter createAdapter;
    private HomeAlbumAudioAdapter collectAdapter;
    private HomeAlbumAudioAdapter likeAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_collection);
        ButterKnife.bind(this);
        // Needed for onEditAlbumEvent, and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no AlbumEditEvent can reach the refresh layout once teardown
        // has started.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The manage dialog and any confirm or progress dialog held by getDialogManager are
        // closed, so none of them stays attached to a finishing activity.
        if (manageDialog != null) {
            manageDialog.dismiss();
            manageDialog = null;
        }
        getDialogManager().dismissDialog();
    }

    private void initView() {
        userUid = getIntent().getLongExtra("key_uid", 0);
        // The settings icon is shown only when the page belongs to the current user; onClick
        // repeats the same check.
        imgSet.setVisibility(userUid == AuthModel.get().getCurrentUid() ? View.VISIBLE : View.GONE);

        // Posts a HomeAlbumUpdateEvent with update set to false each time the screen is created.
        HomeAlbumUpdateEvent homeAlbumUpdateEvent = new HomeAlbumUpdateEvent();
        homeAlbumUpdateEvent.setUpdate(false);
        EventBus.getDefault().post(homeAlbumUpdateEvent);

        // The owner sees the R.string.my text and everyone else sees the literal "TA". The same
        // value is the format argument of both section titles.
        String showName = userUid == AuthModel.get().getCurrentUid() ? getString(R.string.my) : "TA";
        tvCreateTitle.setText(getString(R.string.audio_list_i_created, showName));
        tvCollectTitle.setText(getString(R.string.audio_list_i_collection, showName));

        ryCreate.setLayoutManager(new GridLayoutManager(this, spanCount));
        createAdapter = new HomeAlbumAudioAdapter();
        ryCreate.setAdapter(createAdapter);
        // The counters read zero until the presenter's lists arrive.
        tvCreateNum.setText(getString(R.string.list_num, 0));
        createAdapter.setOnItemClickListener((adapter, view, position) -> onCreateItemClick(adapter, view, position));


        ryCollect.setLayoutManager(new GridLayoutManager(this, spanCount));
        collectAdapter = new HomeAlbumAudioAdapter();
        // Only the collected grid gets an empty view; it is inflated without a parent and shown
        // while that adapter has no data.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_collection_empty, null);
        collectAdapter.setEmptyView(inflate);
        ryCollect.setAdapter(collectAdapter);
        tvCollectNum.setText(getString(R.string.list_num, 0));
        collectAdapter.setOnItemClickListener((adapter, view, position) -> onCollectItemClick(adapter, view, position));

        ryLike.setLayoutManager(new GridLayoutManager(this, spanCount));
        likeAdapter = new HomeAlbumAudioAdapter();
        // The recommendation grid uses collect mode, has no counter, and is never put into delete
        // mode.
        likeAdapter.setCollectMode(true);
        ryLike.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener((adapter, view, position) -> onLikeItemClick(adapter, view, position));

        smartRefreshLayout.autoRefresh();
        // Load-more is turned off, so the recommendation list only pages forward through the
        // tv_change button.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(AlbumCollectionActivity.this::onRefresh);
    }

    /**
     * Resets recommendation paging to page 1 and requests both lists for userUid. Each list comes
     * back on its own callback, and whichever arrives first ends the refresh animation. The
     * recommendation grid is not reloaded here.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        getMvpPresenter().loadCreateList(userUid);
        getMvpPresenter().loadCollectList(userUid);
    }

    /**
     * Taps at or past the end of the data are ignored. In delete mode only albums with an id above
     * 0 get the delete dialog, so an entry with id 0 can never be deleted from here. Otherwise an
     * entry with id 0 logs EVENT_MY_LOVE_COLLECTION. Video albums then open VideoMoreActivity and
     * every other album opens the album editor.
     */
    private void onCreateItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= createAdapter.getData().size()) {
            return;
        }
        HomeAlbumInfo albumInfo = createAdapter.getData().get(position);
        if (albumInfo == null) {
            return;
        }
        if (createAdapter.getDeleteMode()) {
            if (albumInfo.getAlbumId() > 0) {
                showDeleteAlbumDialog(albumInfo.getAlbumId());
            }
        } else {
            if (albumInfo.getAlbumId() == 0) {
                //统计-我心爱的收藏
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_LOVE_COLLECTION);
            }
            if (albumInfo.isVideoType() || albumInfo.isMyFavorVideoAlbum()) {
                // Passes the page owner's userUid rather than the album's uid, the fixed arguments
                // 2 and -10, and the album's show status and id.
                VideoMoreActivity.launch(this, albumInfo.getAlbumName(), 2, userUid, -10, albumInfo.isShowStatus(), albumInfo.getAlbumId());
            } else {
                // A tap clears the album's label by setting it to 0 and redraws only that cell.
                if (albumInfo.isShowLabel()) {
                    createAdapter.getData().get(position).setLabel(0);
                    createAdapter.notifyItemChanged(position);
                }
                // Ownership here, as in the other grids, is decided by the album's own uid.
                boolean isMine = AuthModel.get().getCurrentUid() == albumInfo.getUid();
                ActivityNavigator.startAlbumEditable(this, albumInfo.getUid(), albumInfo.getAlbumId(), isMine);
            }
        }
    }

    /**
     * Confirming runs deleteAlbum, which closes this dialog before opening a progress dialog. That
     * progress dialog is closed by onAlbumRemoved or onDeleteAlbumFailed.
     */
    private void showDeleteAlbumDialog(long albumId) {
        getDialogManager()
                .showOkCancelDialog(getString(R.string.confirm_del_audio_list), getString(R.string.confirm), true, () -> deleteAlbum(albumId));
    }

    /**
     * Reached from the confirm dialog and from deleteAlbumAction. The confirm dialog is dismissed
     * first so the progress dialog replaces it while the presenter works.
     */
    private void deleteAlbum(long albumId) {
        getDialogManager().dismissDialog();
        getDialogManager().showProgressDialog(this);
        getMvpPresenter().deleteAlbum(albumId);
    }

    // Entry points for AlbumCollectionActionOkListener and AlbumCollectionSecondActionOkListener
    public static void cancelCollectionAction(AlbumCollectionActivity activity, long albumId) {
        activity.cancelCollection(albumId);
    }

    /**
     * Static so callers that hold the activity can reach the private deleteAlbum.
     */
    public static void deleteAlbumAction(AlbumCollectionActivity activity, long albumId) {
        activity.deleteAlbum(albumId);
    }

    /**
     * Confirming runs cancelCollection; its progress dialog is closed by onCollectCancelled on
     * success.
     */
    private void showCancelCollectionDialog(long albumId) {
        getDialogManager()
                .showOkCancelDialog(getString(R.string.confirm_cancel_collection_audio_list), getString(R.string.confirm), true, () -> cancelCollection(albumId));
    }

    /**
     * Follows the same order as deleteAlbum: close the confirm dialog, show progress, then ask the
     * presenter to cancel the collection.
     */
    private void cancelCollection(long albumId) {
        getDialogManager().dismissDialog();
        getDialogManager().showProgressDialog(this);
        getMvpPresenter().cancelCollect(albumId);
    }

    /**
     * In delete mode, albums with an id above 0 get the cancel-collection dialog. Otherwise the
     * tap clears the label. An album whose show status is false only produces a lock toast, and
     * any other album opens the album editor and logs EVENT_MY_FAVORITE_COLLECTION. For album id
     * 42 the statistic map is {"album": "42"}.
     */
    private void onCollectItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= collectAdapter.getData().size()) {
            return;
        }
        HomeAlbumInfo albumInfo = collectAdapter.getData().get(position);
        if (albumInfo == null) {
            return;
        }
        long albumId = albumInfo.getAlbumId();
        if (collectAdapter.getDeleteMode()) {
            if (albumId > 0) {
                showCancelCollectionDialog(albumId);
            }
        } else {
            if (albumInfo.isShowLabel()) {
                collectAdapter.getData().get(position).setLabel(0);
                collectAdapter.notifyItemChanged(position);
            }
            // The lock check runs after the label is cleared, so a private album loses its label
            // even though it does not open.
            boolean isPrivate = !albumInfo.isShowStatus();
            if (isPrivate) {
                ToastUtils.show(getString(R.string.album_lock_tips));
            } else {
                boolean isMine = AuthModel.get().getCurrentUid() == albumInfo.getUid();
                ActivityNavigator.startAlbumEditable(this, albumInfo.getUid(), albumId, isMine);
                Map<String, String> map = new HashMap<>();
                map.put("album", String.valueOf(albumId));
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_FAVORITE_COLLECTION, map);
            }
        }
    }

    /**
     * The recommendation grid has no delete mode and no privacy check: every valid tap opens the
     * album editor, with isMine taken from the album's uid, and logs EVENT_GUESS_LOVE_COLLECTION
     * keyed by "album".
     */
    private void onLikeItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= likeAdapter.getData().size()) {
            return;
        }
        HomeAlbumInfo albumInfo = likeAdapter.getData().get(position);
        if (albumInfo == null) {
            return;
        }
        long albumId = albumInfo.getAlbumId();
        boolean isMine = AuthModel.get().getCurrentUid() == albumInfo.getUid();
        ActivityNavigator.startAlbumEditable(this, albumInfo.getUid(), albumId, isMine);
        //统计-我猜你爱的收藏
        Map<String, String> map = new HashMap<>();
        map.put("album", String.valueOf(albumId));
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_GUESS_LOVE_COLLECTION, map);
    }

    /**
     * Closes whatever dialog getDialogManager is showing, such as a progress dialog, and then
     * shows the error text.
     */
    @Override
    public void showErrorMessage(String error) {
        getDialogManager().dismissDialog();
        ToastUtils.show(error);
    }

    /**
     * Only stops the refresh animation. The grids and counters keep their previous content, and
     * the error text is not shown.
     */
    @Override
    public void onLoadFailed(String error) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Closes the progress dialog opened by deleteAlbum and leaves the created grid unchanged.
     */
    @Override
    public void onDeleteAlbumFailed(String error) {
        getDialogManager().dismissDialog();
        ToastUtils.show(error);
    }

    /**
     * Fills the created grid. The counter shows the size of the list as received, or 0 for null.
     * The grid shows whatever SpUtilExt.replaceAlbumHistoryList returns for that same list with
     * flag true. Each reload switches delete mode off for this grid.
     */
    @Override
    public void showAlbumList(List<HomeAlbumInfo> albumList) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        if (createAdapter == null) {
            return;
        }
        if (albumList != null) {
            tvCreateNum.setText(getString(R.string.list_num, albumList.size()));
        } else {
            tvCreateNum.setText(getString(R.string.list_num, 0));
        }
        createAdapter.setDeleteMode(false);
        List<HomeAlbumInfo> infoList = SpUtilExt.replaceAlbumHistoryList(albumList, true);
        createAdapter.setList(infoList);
    }

    /**
     * Works the same way as showAlbumList but for the collected grid, passing false to
     * replaceAlbumHistoryList.
     */
    @Override
    public void showCollectList(List<HomeAlbumInfo> albumList) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        if (collectAdapter == null) {
            return;
        }
        if (albumList != null) {
            tvCollectNum.setText(getString(R.string.list_num, albumList.size()));
        } else {
            tvCollectNum.setText(getString(R.string.list_num, 0));
        }
        collectAdapter.setDeleteMode(false);
        List<HomeAlbumInfo> infoList = SpUtilExt.replaceAlbumHistoryList(albumList, false);
        collectAdapter.setList(infoList);
    }

    @Override
    public void showPagedAlbums(List<HomeAlbumInfo> albumList, int currentPage) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        if (likeAdapter == null) {
            return;
        }
        // Page 1 replaces the grid contents, and any other page number appends to them.
        if (currentPage == 1) {
            likeAdapter.setList(albumList);
        } else {
            likeAdapter.addData(albumList);
        }
        // A page with 6 or more items moves to the next page, so page 2 makes tv_change ask for
        // page 3. A null page or one with fewer than 6 items sets pageIndex back to 1.
        if (albumList == null || albumList.size() < 6) {
            pageIndex = 1;
        } else {
            pageIndex = currentPage + 1;
        }

        // the recommendations are shown only while the collection list is empty
        if (CollectionUtils.isEmpty(collectAdapter.getData())) {
            ryLike.setVisibility(View.VISIBLE);
            tvLikeTitle.setVisibility(View.VISIBLE);
            tvChange.setVisibility(View.VISIBLE);
        } else {
            ryLike.setVisibility(View.GONE);
            tvChange.setVisibility(View.GONE);
            tvLikeTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the progress dialog, removes every created entry whose id matches, redraws the whole
     * grid and recounts. With three entries of which one matches, the counter goes from 3 to 2.
     */
    @Override
    public void onAlbumRemoved(long albumId) {
        getDialogManager().dismissDialog();
        if (createAdapter == null || CollectionUtils.isEmpty(createAdapter.getData())) {
            return;
        }
        // Iterator.remove edits the adapter's own list in place; calling remove on the list inside
        // a for-each loop would throw ConcurrentModificationException.
        Iterator<HomeAlbumInfo> iterator = createAdapter.getData().iterator();
        while (iterator.hasNext()) {
            HomeAlbumInfo item = iterator.next();
            if (item.getAlbumId() == albumId) {
                iterator.remove();
            }
        }
        createAdapter.notifyDataSetChanged();
        tvCreateNum.setText(getString(R.string.list_num, createAdapter.getData().size()));
    }

    /**
     * Works the same way as onAlbumRemoved but for the collected grid. Recommendation visibility
     * is not recomputed here; only showPagedAlbums changes it.
     */
    @Override
    public void onCollectCancelled(long albumId) {
        getDialogManager().dismissDialog();
        if (collectAdapter == null || CollectionUtils.isEmpty(collectAdapter.getData())) {
            return;
        }
        Iterator<HomeAlbumInfo> iterator = collectAdapter.getData().iterator();
        while (iterator.hasNext()) {
            HomeAlbumInfo item = iterator.next();
            if (item.getAlbumId() == albumId) {
                iterator.remove();
            }
        }
        collectAdapter.notifyDataSetChanged();
        tvCollectNum.setText(getString(R.string.list_num, collectAdapter.getData().size()));
    }

    /**
     * Created on the first owner tap of img_set, reused after that, and dismissed and cleared in
     * onDestroy.
     */
    private AlbumManageDialog manageDialog;

    /**
     * Any AlbumEditEvent, delivered on the main thread, starts a refresh of this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditAlbumEvent(AlbumEditEvent event) {
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Index 1 opens album creation and index 3 opens album creation with type 1. Index 2 enters
     * delete mode: pull-to-refresh is disabled, img_set gives way to tv_save, and the grids switch
     * mode. Other values do nothing. The tv_save branch of onClick undoes index 2.
     */
    @Override
    public void onManageAction(int index) {
        switch (index) {
            case 1: {
                ActivityNavigator.startCreateAlbum(AlbumCollectionActivity.this, null);
                break;
            }
            case 2: {
                //删除
                smartRefreshLayout.setEnableRefresh(false);
                imgSet.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                // A grid with no data is left out of delete mode.
                if (createAdapter != null && !CollectionUtils.isEmpty(createAdapter.getData())) {
                    createAdapter.setDeleteMode(true);
                    createAdapter.notifyDataSetChanged();
                }
                if (collectAdapter != null && !CollectionUtils.isEmpty(collectAdapter.getData())) {
                    collectAdapter.setDeleteMode(true);
                    collectAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 3: {
                ActivityNavigator.startCreateAlbumWithType(this, null, 1);
                break;
            }
        }

    }

    /**
     * Each listed view id arrives here through the generated binding, and the id picks the branch.
     */
    @OnClick({R.id.iv_back, R.id.ll_create_fold, R.id.ll_coll_fold, R.id.img_set, R.id.tv_change, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_set:
                // The manage dialog opens only for the page owner, even if the icon were visible.
                if (userUid == AuthModel.get().getCurrentUid()) {
                    if (manageDialog == null) {
                        manageDialog = new AlbumManageDialog(this);
                        manageDialog.setOnManageActionListener(this);
                    }
                    manageDialog.show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_create_fold:
                // Each tap flips the arrow's selected state. Selected hides the grid and
                // unselected shows it.
                imgCreateArrow.setSelected(!imgCreateArrow.isSelected());
                if (!imgCreateArrow.isSelected()) {
                    ryCreate.setVisibility(View.VISIBLE);
                } else {
                    ryCreate.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_coll_fold:
                imgCollectArrow.setSelected(!imgCollectArrow.isSelected());
                if (!imgCollectArrow.isSelected()) {
                    ryCollect.setVisibility(View.VISIBLE);
                } else {
                    ryCollect.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_change:
                // Requests the page that showPagedAlbums stored last; this is 1 after a refresh or
                // after a short page.
                getMvpPresenter().loadRecommendList(pageIndex);
                break;
            case R.id.tv_save:
                // Reverses index 2 of onManageAction: refresh is enabled again, img_set comes
                // back, tv_save hides, and grids that have data leave delete mode.
                smartRefreshLayout.setEnableRefresh(true);
                imgSet.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);
                if (createAdapter != null && !CollectionUtils.isEmpty(createAdapter.getData())) {
                    createAdapter.setDeleteMode(false);
                    createAdapter.notifyDataSetChanged();
                }
                if (collectAdapter != null && !CollectionUtils.isEmpty(collectAdapter.getData())) {
                    collectAdapter.setDeleteMode(false);
                    collectAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
