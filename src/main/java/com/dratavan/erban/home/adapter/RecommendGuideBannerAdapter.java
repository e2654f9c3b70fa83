/*
 * Supplies pages to a looping RollPagerView banner of recommended rooms, inflating a new view for
 * every page. Each page fills one of two groups in the same layout. A room with game info becomes
 * a game card with a title, a player count and up to five player avatars. Any other room becomes
 * an anchor card with an avatar, an optional tag, a title, a user ID and an online count. Tapping
 * a page calls enterRoom, which opens the game entry or the room and then reports a statistics
 * event chosen by sourceType.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.home.bean.AvatarInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import java.util.ArrayList;
import java.util.List;

public class RecommendGuideBannerAdapter extends LoopPagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<HomeRoom> rooms;
    /**
     * Only the value 1 selects the play event in enterRoom. Every other value, including the
     * default 0, selects the classification event.
     */
    private int sourceType;

    public RecommendGuideBannerAdapter(Context context, RollPagerView rollPagerView, List<HomeRoom> rooms) {
        super(rollPagerView);
        this.context = context;
        this.rooms = rooms;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getRealCount() {
        // The looping parent uses this as the number of distinct pages, and a null list means no
        // pages.
        return rooms == null ? 0 : rooms.size();
    }

    private void enterRoom(boolean isGame, HomeRoom data, View view) {
        if (isGame) {
            // A game page opens MainActivity with these fixed arguments instead of a room, so data
            // is not read on this branch.
            MainActivity.start(context, 1, 1);
        } else {
            AVRoomActivity.startRoom(context, data.getUid());
        }

        // The event is sent after navigation starts, for both game and room pages.
        if (sourceType == 1) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_AUDIO_PLAY_INTO_ROOM);
        } else {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_AUDIO_CLASSIFICATION_INTO_ROOM);
        }
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // position is used directly as an index into rooms, so it must lie within getRealCount.
        final HomeRoom data = rooms.get(position);
        View view = inflater.inflate(R.layout.banner_recommend_anchor_item, container, false);
        // A null room returns the bare layout with no content and no click listener.
        if (data == null) return view;
        Group group1 = view.findViewById(R.id.group_anchor);
        // Group members are assigned in code, so one setVisibility call on a group shows or hides
        // all of its views together.
        group1.setReferencedIds(new int[]{R.id.img_avatar, R.id.img_tag, R.id.tv_title, R.id.tv_id, R.id.tv_number});

        Group group2 = view.findViewById(R.id.group_game);
        group2.setReferencedIds(new int[]{R.id.tv_title_game, R.id.recycler_view, R.id.tv_game_number});

        // The barrier references avatars 1, 2 and 4 only, so its edge is placed from those three
        // views.
        Barrier barrier = view.findViewById(carbon.R.id.barrier);
        barrier.setReferencedIds(new int[]{R.id.cir_avatar_1, R.id.cir_avatar_2, R.id.cir_avatar_4});
        CircleImageView circleImageView1 = view.findViewById(R.id.cir_avatar_1);
        CircleImageView circleImageView2 = view.findViewById(R.id.cir_avatar_2);
        CircleImageView circleImageView3 = view.findViewById(R.id.cir_avatar_3);
        CircleImageView circleImageView4 = view.findViewById(R.id.cir_avatar_4);
        CircleImageView circleImageView5 = view.findViewById(R.id.cir_avatar_5);
        // All five avatars start hidden, so only slots that receive data become visible.
        circleImageView1.setVisibility(View.GONE);
        circleImageView2.setVisibility(View.GONE);
        circleImageView3.setVisibility(View.GONE);
        circleImageView4.setVisibility(View.GONE);
        circleImageView5.setVisibility(View.GONE);

        View viewBackground = view.findViewById(R.id.view_background);
        // A page is a game card exactly when getGameInfo() is non-null, and this flag is also
        // captured for the click.
        boolean isGame = data.getGameInfo() != null;
        if (isGame) {
            viewBackground.setBackgroundResource(R.drawable.icon_game_banner_background);
            group2.setVisibility(View.VISIBLE);
            group1.setVisibility(View.GONE);
            TextView tvTitleGame = view.findViewById(R.id.tv_title_game);
            TextView tvGameNumber = view.findViewById(R.id.tv_game_number);
            tvTitleGame.setText(data.getGameInfo().getTitle());
            tvGameNumber.setText(context.getString(R.string.game_play_number, data.getGameInfo().getOnlineNum()));
            List<AvatarInfo> avatarInfos = data.getGameInfo().getGameHomeVoList();
            List<CircleImageView> circleImageViews = new ArrayList<>();
            circleImageViews.add(circleImageView1);
            circleImageViews.add(circleImageView2);
            circleImageViews.add(circleImageView3);
            circleImageViews.add(circleImageView4);
            circleImageViews.add(circleImageView5);
            // Avatars fill the slots in order, and any entry beyond the fifth is ignored. For
            // example, with three entries slots 1 to 3 are shown and slots 4 and 5 stay hidden.
            for (int i = 0; i < avatarInfos.size(); i++) {
                if (i < circleImageViews.size()) {
                    CircleImageView circleImageView = circleImageViews.get(i);
                    circleImageView.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadUserHeadAuto(avatarInfos.get(i).getAvatar(), circleImageView);
                }
            }
        } else {
            viewBackground.setBackgroundResource(R.drawable.bg_recommend_guide_banner);
            group2.setVisibility(View.GONE);
            group1.setVisibility(View.VISIBLE);
            RoundedImageView img_avatar = view.findViewById(R.id.img_avatar);
            ImageView img_tag = view.findViewById(R.id.img_tag);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_id = view.findViewById(R.id.tv_id);
            TextView tv_number = view.findViewById(R.id.tv_number);
            ImageLoadUtils.loadImage(data.getAvatar(), img_avatar);
            // The tag image is shown only when a tag URL is present, and it is hidden otherwise.
            if (!TextUtils.isEmpty(data.getTagPict())) {
                img_tag.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(data.getTagPict(), img_tag);
            } else {
                img_tag.setVisibility(View.GONE);
            }
            // A null title is shown as empty text.
            tv_title.setText(data.getTitle() != null ? data.getTitle() : "");
            tv_id.setText(context.getString(R.string.text_user_id, String.valueOf(data.getErbanNo())));
            tv_number.setText(context.getString(R.string.recommend_anchor_number, data.getOnlineNum()));
        }

        // The lambda captures this page's isGame and data, so each inflated page enters its own
        // room.
        view.setOnClickListener(view1 -> enterRoom(isGame, data, view1));

        return view;
    }

}
