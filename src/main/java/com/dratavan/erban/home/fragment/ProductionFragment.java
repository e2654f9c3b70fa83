/*
 * Shows a user's works in a six-column grid. The uid and item list go into the arguments in
 * newInstance, and onInitArguments reads them back into userId and items before initiate builds
 * the layout, the spacing and the adapter. spanSizeFor sets each item's width from its type, and
 * the decoration in initiate uses those widths to space rows of two or three cells. onChildClick
 * routes child-view clicks by item type to helpers that open album, title, audio, recording or
 * video screens. It uses adapter positions as indexes into items, so openAlbum hands its edited
 * list back to the adapter to keep the two aligned.
 */
package com.dratavan.erban.home.fragment;

import player.AudioPlayerManager;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.audio.LorsaFenActivity;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.home.activity.VideoMoreActivity;
import com.dratavan.erban.ui.user.adapter.PersonalWorkAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.GiftTitleInfo;
import com.dratavan.xchat_android_core.bean.UserInfoItem;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.home.bean.Video;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import com.dratavan.xchat_android_library.utils.DensityUtils;

import video.ext.VideoExtKt;

import contract.FragmentContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductionFragment extends BaseFragment implements FragmentContract {
    @BindView(com.solnobex.android.asmr.R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Resource strings that openGiftTitle compares with a title item's text to choose a
     * destination; being static final, they are read from the application context once, when the
     * class loads.
     */
    public static final String TITLE_CENTER_FIRST = AppContextHolder.getContext().getString(R.string.md5_590d1b99905b4e631ee3b8e77c82a152);
    public static final String TITLE_CENTER_SECOND = AppContextHolder.getContext().getString(R.string.md5_e924b11930075abe8c1e293974196914);
    public static final String TITLE_VIDEO_FIRST = AppContextHolder.getContext().getString(R.string.md5_be4c53fb4e7df3ce7c7ac68a1e022887);
    public static final String TITLE_VIDEO_SECOND = AppContextHolder.getContext().getString(R.string.md5_7180234f6a5376091d62a9d756704b84);
    public static final String TITLE_ALBUM_FIRST = AppContextHolder.getContext().getString(R.string.md5_1637b837fea3b1163b0a6f3a4a6337ba);
    public static final String TITLE_ALBUM_SECOND = AppContextHolder.getContext().getString(R.string.md5_56e3da41f3b6cfb8e782e0eaa6a4de30);
    public static final String TITLE_SOUND = AppContextHolder.getContext().getString(R.string.md5_30fa3d4fa8fdea60d2f74591bc70d41e);
    private PersonalWorkAdapter workAdapter;
    /**
     * Items from the "data" argument; click positions index into this list, and openAlbum edits it
     * in place.
     */
    private List<UserInfoItem> items;
    /**
     * User whose works are shown, from the "uid" argument; it is passed on to the screens that
     * clicks open.
     */
    private long userId;
    

    /**
     * Returns how many of the six columns an item covers: titles and voice bottle rows fill the
     * row, videos take 3 so two fit per row, and every other type takes 2 so three fit per row.
     */
    private static int spanSizeFor(GridLayoutManager layoutManager, int type, int position) {
        switch (type) {
            case UserInfoItem.TYPE_TITLE:
            case UserInfoItem.TYPE_PERSONAL_VOICE_BOTTLE_ITEM:
            case UserInfoItem.TYPE_PERSONAL_VOICE_BOTTLE_ITEM_ADD:
                return layoutManager.getSpanCount();
            case UserInfoItem.TYPE_PERSONAL_VIDEO_ITEM:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * Dispatches by the type of the item at the clicked position; types without a case, such as a
     * plain voice bottle item, are ignored.
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (items.get(position).getItemType()) {
            case UserInfoItem.TYPE_PERSONAL_ALBUM_ITEM:
                openAlbum(items.get(position), position);
                break;
            case UserInfoItem.TYPE_TITLE:
                openGiftTitle(items.get(position));
                break;
            case UserInfoItem.TYPE_PERSONAL_WORK_ITEM:
                openMedia(items.get(position));
                break;
            case UserInfoItem.TYPE_PERSONAL_VOICE_BOTTLE_ITEM_ADD:
                ActivityNavigator.startRecordingVoice(getActivity(), 1, -1L);
                break;
            case UserInfoItem.TYPE_PERSONAL_VIDEO_ITEM:
                VideoExtKt.playVideoWithDialog(((Video) items.get(position).getData()), mContext, getDialogManager());
                break;
        }
    }

    /**
     * Packs uid and items into the arguments that onInitArguments reads back; items must be an
     * ArrayList at runtime or the cast throws ClassCastException.
     */
    public static ProductionFragment newInstance(long uid, List<UserInfoItem> items) {
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        args.putParcelableArrayList("data", (ArrayList) items);
        ProductionFragment fragment = new ProductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Favourite-video albums and video albums open the video list screen and return early; other
     * albums open the album screen, editable only when the album's uid is the logged-in user's.
     */
    private void openAlbum(UserInfoItem item, int position) {
        HomeAlbumInfo albumInfo = (HomeAlbumInfo) item.getData();

        if (albumInfo.isMyFavorVideoAlbum()) {
            VideoMoreActivity.launch(mContext, albumInfo.getAlbumName(), 2, userId);
            return;
        }

        if (albumInfo.isVideoType()) {
            VideoMoreActivity.launch(mContext, albumInfo.getAlbumName(), 2, userId,
                    -10, albumInfo.isShowStatus(), albumInfo.getAlbumId());
            return;
        }

        // When the album shows a label and position is within the list, every entry holding this
        // same album object (compared by reference) is removed, the label is set to 0, and a new
        // item of the same view type goes back at position, so the label is gone once the adapter
        // gets the list again.
        if (albumInfo.isShowLabel() && workAdapter != null && items != null && items.size() > position) {
            int viewType = item.getItemType();
            for (Iterator<UserInfoItem> iterator = items.iterator(); iterator.hasNext();) {
                if (iterator.next().getData() == item.getData()) {
                    iterator.remove();
                }
            }
            albumInfo.setLabel(0);
            items.add(position, new UserInfoItem(viewType, albumInfo));
            workAdapter.setList(items);
        }

        ActivityNavigator.startAlbumEditable(mContext, albumInfo.getUid(), albumInfo.getAlbumId(),
                albumInfo.getUid() == AuthModel.get().getCurrentUid());
    }

    /**
     * Chooses a screen by comparing the title text with the resource strings above; a title that
     * matches none of them does nothing.
     */
    private void openGiftTitle(UserInfoItem item) {
        GiftTitleInfo giftTitleInfo = (GiftTitleInfo) item.getData();
        if (TITLE_CENTER_FIRST.equals(giftTitleInfo.getTitle()) || TITLE_CENTER_SECOND.equals(giftTitleInfo.getTitle())) {
            UserCenterActivity.Companion.startWithType(mContext, userId, 2);
        } else if (TITLE_ALBUM_FIRST.equals(giftTitleInfo.getTitle()) || TITLE_ALBUM_SECOND.equals(giftTitleInfo.getTitle())) {
            ActivityNavigator.startAlbumCollection(mContext, userId);
        } else if (TITLE_SOUND.equals(giftTitleInfo.getTitle())) {
            // The sound title opens the user's own voice list when userId is the logged-in user
            // and the other screen otherwise; the statistics event is sent in both cases.
            if (AuthModel.get().isSelf(userId)) {
                ActivityNavigator.startMyVoice(mContext);
            } else {
                LorsaFenActivity.start(mContext);
            }
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MORE);
        } else if (TITLE_VIDEO_FIRST.equals(giftTitleInfo.getTitle()) || TITLE_VIDEO_SECOND.equals(giftTitleInfo.getTitle())) {
            VideoMoreActivity.launch(mContext, AppContextHolder.getContext().getString(R.string.md5_1b26b52316bb1548085925f764ccf145), 1, userId);
        }
    }

    private void openMedia(UserInfoItem item) {
        MediaInfo soundInfo = (MediaInfo) item.getData();
        AudioPlayingActivity.startWithInfo(mContext, soundInfo);
    }

    @Override
    public String getTitle() {
        return BasicConfig.INSTANCE.getString(com.solnobex.android.asmr.R.string.production);
    }

    @Override
    public int getRootLayoutId() {
        return com.solnobex.android.asmr.R.layout.fragment_production;
    }

    @Override
    public void initiate() {
        // Six columns let rows hold one, two or three cells, matching the spans 6, 3 and 2 from
        // spanSizeFor.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        int hDecoration = DensityUtils.dpToPx(mContext, 8.0F);
        int vDecoration = DensityUtils.dpToPx(mContext, 4.0F);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // A view being removed or not yet bound has no adapter position, so no span can be
                // looked up for it.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
                // With span 2 the indexes are 0, 2 and 4: the left cell gets 8dp on its right, the
                // middle cell 4dp on each side, and the right cell 8dp on its left, so both gaps
                // are 8+4 = 12dp and the outer edges get none.
                if (spanSize == 2) {
                    // 一排有三个的item
                    int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, gridLayoutManager.getSpanCount());
                    if (spanIndex == 0) {
                        outRect.set(0, 0, hDecoration, 0);
                    } else if (spanIndex == 2) {
                        outRect.set(vDecoration, 0, vDecoration, 0);
                    } else {
                        outRect.set(hDecoration, 0, 0, 0);
                    }
                }
                // With span 3 the indexes are 0 and 3, and each cell gets 4dp on its inner side,
                // giving an 8dp gap; full-row items match neither check and keep the zero offsets
                // set by the base call.
                if (spanSize == 3) {
                    // 一排有两个的item
                    int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, gridLayoutManager.getSpanCount());
                    if (spanIndex == 0) {
                        outRect.set(0, 0, vDecoration, 0);
                    } else {
                        outRect.set(vDecoration, 0, 0, 0);
                    }
                }
            }
        });
        // Uses the list stored by onInitArguments, so the arguments must be read before initiate
        // runs.
        setupAdapter(items);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayerManager.getInstance().release();
    }

    @Override
    protected void onInitArguments(Bundle args) {
        this.items = args.getParcelableArrayList("data");
        userId = args.getLong("uid");
    }

    /**
     * Replaces any earlier adapter and adds a 150dp blank footer and an empty-state view with the
     * tip text; only the child view ids registered here reach onChildClick.
     */
    public void setupAdapter(List<UserInfoItem> items) {
        workAdapter = new PersonalWorkAdapter(mContext, items);
        workAdapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> spanSizeFor(gridLayoutManager, viewType, position));
        mRecyclerView.setAdapter(workAdapter);
        workAdapter.addChildClickViewIds(com.solnobex.android.asmr.R.id.tv_more, com.solnobex.android.asmr.R.id.item_work,
                com.solnobex.android.asmr.R.id.item_collection, com.solnobex.android.asmr.R.id.v_add_voice_bottle,
                com.solnobex.android.asmr.R.id.iv_video_cover);
        workAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));
        View emptyHeader = new View(mContext);
        emptyHeader.setMinimumHeight(DensityUtils.dpToPx(mContext, 150.0F));
        workAdapter.addFooterView(emptyHeader);
        View emptyView = LayoutInflater.from(mContext).inflate(com.solnobex.android.asmr.R.layout.fragment_no_data_large_iv, null);
        ((TextView)emptyView.findViewById(com.solnobex.android.asmr.R.id.no_data_text)).setText(com.solnobex.android.asmr.R.string.empty_production_tips);
        workAdapter.setEmptyView(emptyView);
    }
}
