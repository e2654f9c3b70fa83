/*
 * Shows the current user's rooms in a two-column grid, either collected rooms or visit history
 * depending on the type extra, loaded page by page through the presenter. Refresh resets page to 1
 * and load-more reuses the current page; onRoomListLoaded replaces or appends the list and then
 * advances page. In collected mode the right title button toggles delete buttons on items, and
 * each delete goes through the presenter and returns in onDeleteSuccess by position; in history
 * mode the button asks for confirmation and clears all. Tapping an item enters that room unless
 * the user is already in it.
 */
package com.dratavan.erban.home.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.RoomCollectionOrFootprintAdapter;
import com.dratavan.erban.home.presenter.CollectionRoomListPresenter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import home.view.CollectionRoomView;
import dialog.DialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏房间 和 历史房间
 */
@CreatePresenter(CollectionRoomListPresenter.class)
public class CollectionRoomListActivity extends BaseMvpActivity<CollectionRoomView, CollectionRoomListPresenter> implements CollectionRoomView {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(com.netease.nim.uikit.R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private final int pageSize = 20;
    private long uid;
    /**
     * 1 means history and any other value means collected rooms; read from the type extra in
     * onCreate.
     */
    private int type = 1;
    /**
     * Next page to request, starting at 1; it is advanced only after a non-null page arrives and
     * is reset to 1 on refresh.
     */
    private int page = 1;
    private boolean isCollection;
    /**
     * Only meaningful in collected mode, where it tracks whether delete buttons are showing.
     */
    private boolean editing = false;
    private RoomCollectionOrFootprintAdapter adapter;
    /**
     * Starts as the list handed to the adapter; a first page replaces it with the returned list,
     * and later pages are appended to it.
     */
    private List<SearchRoomInfo> roomList;

    /**
     * Takes the screen width minus both side spacings and columnNum item widths, then divides the
     * rest by columnNum*(columnNum-1), so columnNum must be at least 2. E.g. width 1080, spacings
     * 45, itemWidth 478, two columns: 1080-45-45-956 = 34, and 34/2 = 17.
     */
    private int calculateItemWidth(int itemWidth, int columnNum, int spacingLeft, int spacingRight) {
        int remainWidth = ScreenUtil.getDisplayWidth() - spacingLeft - spacingRight - itemWidth * columnNum;
        return remainWidth / (columnNum * (columnNum - 1));
    }

    @Override
    public void onLoadStart(String msg) {

    }

    /**
     * Must run before page is advanced: page 1 ends the pull-to-refresh and any later page ends
     * load-more. The null check skips the call when the field has been cleared, as unbind does.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            if (page == 1) {
                smartRefreshLayout.finishRefresh(true);
            } else {
                smartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    /**
     * Non-positive uids are ignored; if the current room already has this uid it only shows a
     * toast instead of starting the room again.
     */
    public void enterRoom(long roomUid) {
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomUid > 0) {
            if (currentRoomInfo != null && currentRoomInfo.getUid() == roomUid) {
                toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_675b41075fd023be1e4928ab1f94429a));
                return;
            }

            AVRoomActivity.startRoom(this, roomUid);
        }
    }

    @Override
    public void onClearSuccess(String msg) {
        toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3683077f3b043a88fe5be39ae256378b));
        // The list is cleared locally only after the presenter reports success, then the grid and
        // the empty state are refreshed.
        if (roomList != null) {
            roomList.clear();
            adapter.notifyDataSetChanged();
            updateEmptyState();
        }
    }

    @Override
    public void onDeleteSuccess(String msg, int position) {
        toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3a906c714ae316d3defc31d7f1707548));
        // position is the one sent with cancelCollectRoom; the bound check skips removal if the
        // list has since become shorter.
        if (roomList != null && position < roomList.size()) {
            roomList.remove(position);
            adapter.notifyDataSetChanged();
            updateEmptyState();
        }
    }

    @Override
    public void onRoomListLoaded(List<SearchRoomInfo> roomInfo) {
        finishRefresh();
        // A null page leaves page unchanged, so the next load-more asks for the same page again.
        if (roomInfo == null) {
            return;
        }

        // On page 1 the returned list itself becomes roomList, so later appends and deletes change
        // that list.
        if (page == 1) {
            roomList = roomInfo;
        } else {
            roomList.addAll(roomInfo);
        }
        if (adapter != null) {
            adapter.setList(roomList);
        }
        // E.g. after the first load page becomes 2, which the next load-more requests.
        page++;
        updateEmptyState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_room_list);
        // type must be set before initTitle and updateEmptyState, which both branch on it, and
        // initView must run before the first load so the first result reaches the adapter.
        type = getIntent().getIntExtra("type", 1);
        isCollection = type != 1;
        initTitle();
        initView();
        uid = AuthModel.get().getCurrentUid();
        // The first load uses page 1 and a page size of 20, the same size the refresh and
        // load-more listeners pass.
        getMvpPresenter().loadCollectionOrFootprints(uid, type, 20, page);
    }

    @Override
    public void onLoadFinished(String msg) {
        finishRefresh();
        updateEmptyState();
    }

    // Entry points for CollectionRoomClearListener and CollectionRoomRemoveListener
    public static void clearHistory(CollectionRoomListActivity activity) {
        activity.clearAll();
    }

    /**
     * position must index roomList, since deleteRoom reads it without a bound check.
     */
    public static void removeRoomAt(CollectionRoomListActivity activity, int position) {
        activity.deleteRoom(position);
    }

    private void clearAll() {
        // The presenter receives the uid as a decimal string.
        getMvpPresenter().clearRoomFootPrint(uid + "");
    }

    private void toggleEditMode() {
        if (isCollection) {
            if (adapter != null) {
                // The adapter gets the new state before editing is flipped: with editing false it
                // is passed true, then editing becomes true and the label switches to complete.
                adapter.setShowClose(!editing);
                editing = !editing;
                tvRight.setText(editing ? R.string.complete : com.netease.nim.uikit.R.string.edit);
                adapter.notifyDataSetChanged();
            }
        } else {
            // History mode: the same button asks for confirmation and clears everything on OK.
            getDialogManager()
                    .showOkCancelDialog(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca), AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3e3fffa4e72bdb38b71f773b271af6a5), AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e83a256e4f5bb4ff8b3d804b5473217a),
                            AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c), new DialogManager.ConfirmListener() {
                                @Override
                                public void onOk() {
                                    clearAll();
                                }
                            });
        }
    }

    @Override
    public void onOtherEvent(String msg) {

    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvRight:
                toggleEditMode();
                break;
        }
    }

    private void initTitle() {
        if (isCollection) {
            tvTitle.setText(R.string.collect_room);
            tvRight.setTextColor(VoiceApplication.getInstance().isSkinEnabled() ? getResources().getColor(R.color.color_title_rank_2) : getResources().getColor(R.color.color_333));
            tvRight.setText(com.netease.nim.uikit.R.string.edit);
        } else {
            tvTitle.setText(R.string.room_history);
            tvRight.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.nim_app_color));
            tvRight.setText(R.string.clear_list);
        }
    }

    private void initView() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getMvpPresenter().loadCollectionOrFootprints(uid, type, 20, page);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getMvpPresenter().loadCollectionOrFootprints(uid, type, 20, page));

        roomList = new ArrayList<>();
        adapter = new RoomCollectionOrFootprintAdapter(roomList);
        adapter.addChildClickViewIds(R.id.ivClose);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(adapter);
        int spacing = ScreenUtil.dip2px(15.0F);
        // Half of the screen width less 41 dp, passed to calculateItemWidth as the item width.
        int recycleViewMarginOut = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(41.0F)) / 2;
        // The result becomes the left offset given to items in the second column.
        int itemWidth = calculateItemWidth(recycleViewMarginOut, 2, spacing, spacing);
        recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Even adapter positions form the left column with no offset; odd positions are
                // shifted right by itemWidth.
                int column = position % 2;
                outRect.left = column * itemWidth;
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Delete is offered only in collected mode and for a position still inside the list;
            // the item is removed later in onDeleteSuccess once the presenter confirms.
            if (view.getId() == R.id.ivClose && isCollection && position < roomList.size()) {
                //取消收藏
                getDialogManager()
                        .showOkCancelDialog(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca), AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e7da9923482376a1de1afa92cf45004b), AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e83a256e4f5bb4ff8b3d804b5473217a),
                                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c), new DialogManager.ConfirmListener() {
                                    @Override
                                    public void onOk() {
                                        deleteRoom(position);
                                    }
                                });
            }
        });
        // Positions past the end of the list are ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (roomList != null && position < roomList.size()) {
                enterRoom(roomList.get(position).getUid());
            }
        });
    }

    private void deleteRoom(int position) {
        // The position travels with the request so onDeleteSuccess can remove the same item.
        getMvpPresenter().cancelCollectRoom(roomList.get(position).getRoomId(), position);
    }

    /**
     * 收藏空的的时候头部的编辑 隐藏
     */
    private void updateEmptyState() {
        // INVISIBLE rather than GONE keeps the title bar layout while the empty message, chosen by
        // type, is shown.
        if (CollectionUtils.isEmpty(roomList)) {
            showNoData(type == 1 ? AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_38ff6ee26293ad37d2662a012f110887) : AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_5781672fb567f83b7fce9954962aa1b6));
            tvRight.setVisibility(View.INVISIBLE);
        } else {
            if (tvRight.getVisibility() != View.VISIBLE) {
                tvRight.setVisibility(View.VISIBLE);
            }
            hideStatus();
        }
    }
}
