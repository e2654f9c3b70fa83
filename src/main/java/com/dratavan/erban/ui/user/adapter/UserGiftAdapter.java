/*
 * Renders the sections of a user center as rows of one multi-type list: union, description,
 * relationships, medal wall and gift walls. Each UserInfoItem carries a UserCenterData, which
 * convert casts and passes to the bind method for the item's type. Types 26, 27, 28 and 2 share
 * one gallery layout, so each bind method sets that layout's title, count, more link, padding and
 * grid itself. The uid from setUserId decides navigation targets and the gift wall's self flag.
 * setUserInfo only supplies the nickname for the relationship list and does not refresh rows.
 */
package com.dratavan.erban.ui.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.medal.activity.MedalActivity;
import com.dratavan.erban.ui.user.activity.GiftWallDetailActivity;
import com.dratavan.erban.ui.user.activity.RelationshipListActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.erban.widget.InterceptRecyclerView;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.bean.UserInfoItem;
import com.dratavan.xchat_android_core.medal.bean.HonorMedal;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.user.bean.UserCenterData;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.BaseMultiItemRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import honor.HonorProgressParams;

public class UserGiftAdapter extends BaseMultiItemRecyclerViewAdapter<UserInfoItem> {

    /**
     * Profile owner's uid. Clicks read it when they fire and inner adapters read it when they are
     * built, so it must be set before rows bind.
     */
    private long userId = 0L;
    /**
     * Read only for the nickname passed to the relationship list.
     */
    private UserInfo userInfo;

    public UserGiftAdapter() {

        addItemType(25, R.layout.layout_des_union);             //用户公会
        addItemType(11, R.layout.layout_des_personal);          //个人简介
        addItemType(26, R.layout.layout_gift_gallery);        //好友数量
        addItemType(27, R.layout.layout_gift_gallery);
        addItemType(28, R.layout.layout_gift_gallery);          //礼物展示
        addItemType(2, R.layout.layout_gift_gallery);
        // Type 1 is registered with its own layout, but convert has no case for it, so it gets
        // only the base binding.
        addItemType(1, R.layout.list_item_gift_expand);
    }

    /**
     * Used as a click-listener method reference; the View argument is there only to match the
     * listener signature.
     */
    private void openGiftWallDetail(View view) {
        GiftWallDetailActivity.Launcher.start(getContext(), userId);
    }

    private void openMedalWall(View view) {
        MedalActivity.Companion.start(getContext(), userId);
    }

    /**
     * Reads the medal at the tapped position from the medal adapter and posts an event with its
     * honor flag negated; for example, a medal with isHonor true posts false. Nothing here changes
     * the item itself.
     */
    private static void toggleMedalHonor(UserCenterMedalWallAdapter adapter, BaseQuickAdapter<?, ?> clickedAdapter, View v, int position) {
        HonorMedal item = adapter.getData().get(position);
        EventBus.getDefault().post(new HonorProgressParams(item.getHonorId(), !item.isHonor()));
    }

    private void openRelationshipList(View view) {
        // Falls back to an empty name when setUserInfo was never called.
        String userName = userInfo != null ? userInfo.getNick() : "";
        RelationshipListActivity.start(getContext(), userId, userName);
    }

    private void openRelationUserProfile(List<Relationship> relationshipList, BaseQuickAdapter<?, ?> clickedAdapter, View v, int position) {
        // Indexes into the list captured at bind time, which is the same list the relationship
        // adapter shows, so the position maps straight onto it.
        ActivityNavigator.startUserCenter(getContext(), relationshipList.get(position).getRelationUid());
    }

    private void openRelationDetail(List<Relationship> relationshipList, BaseQuickAdapter<?, ?> clickedAdapter, View v, int position) {
        // The detail page URL is built from the owner uid plus the tapped relation's id and type,
        // then opened in the common web view screen.
        CommonWebViewActivity.start(getContext(), UriProvider.getRelationshipDetails(userId, relationshipList.get(position).getRelationId(), relationshipList.get(position).getRelationType()));
    }

    /**
     * 个人公会信息
     *
     * @param helper
     * @param item
     */
    private void bindUnion(BaseViewHolder helper, UserCenterData item) {
        TextView tvUnionName = helper.getView(R.id.tvUnionName);
        // An empty or null union name hides the label, icon and name together; otherwise all three
        // are made visible again for a recycled holder.
        if (TextUtils.isEmpty(item.getSociatyName())) {
            helper.setGone(R.id.tv_user_desc_text, true);
            helper.setGone(R.id.unionImg, true);
            helper.setGone(R.id.tvUnionName, true);
        } else {
            helper.setVisible(R.id.tv_user_desc_text, true);
            helper.setVisible(R.id.unionImg, true);
            helper.setVisible(R.id.tvUnionName, true);
            tvUnionName.setText(item.getSociatyName());
        }
    }

    /**
     * Type 28 uses the gallery layout with no header: title, count and more link are all hidden,
     * and the grid has no top padding.
     */
    private void bindGiftWall(BaseViewHolder helper, UserCenterData item) {

        InterceptRecyclerView rv = helper.getView(R.id.recycler_view);

        TextView giftCount = helper.getView(R.id.tv_title_text);
        TextView textCount = helper.getView(R.id.tv_count);
        TextView openTips = helper.getView(R.id.tv_more);


        textCount.setVisibility(View.GONE);
        openTips.setVisibility(View.GONE);
        giftCount.setVisibility(View.GONE);


        //礼物墙间距
        rv.setPadding(DensityUtils.dpToPx(7),
                0,
                DensityUtils.dpToPx(7),
                0);

        // Four columns with 7dp side padding. A new inner adapter is made per bind and gets its
        // self flag from userId before the cached gifts are set.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        UserGiftWallAdapter userGiftWallAdapter = new UserGiftWallAdapter();
        userGiftWallAdapter.updateSelfFlag(userId);
        rv.setAdapter(userGiftWallAdapter);
        userGiftWallAdapter.setList(item.getCacheGiftList());
    }

    private void bindGiftGallery(BaseViewHolder helper, UserCenterData item) {

        InterceptRecyclerView rv = helper.getView(R.id.recycler_view);

        TextView giftCount = helper.getView(R.id.tv_title_text);
        TextView textCount = helper.getView(R.id.tv_count);
        TextView openTips = helper.getView(R.id.tv_more);

        // Header for type 2: a fixed title string, the total gift count, and a more link whose
        // text depends on how many gifts are lit.
        giftCount.setText(getContext().getString(com.luck.picture.lib.R.string.md5_4bb11d60489635e7f281872415435cdb));
        textCount.setVisibility(View.VISIBLE);
        openTips.setVisibility(View.VISIBLE);

        // A type 2 row needs getGiftWallInfo to be non-null, because its counts are read with no
        // check.
        GiftWallInfo giftWallInfo = item.getGiftWallInfo();
        textCount.setText(getContext().getString(R.string.user_info_gift_number, giftWallInfo.getGiftNum()));
        SpanUtils spanUtils = SpanUtils.with(openTips);
        // With a positive count the link reads: grey label, 5dp gap, the count in bold in the
        // accent colour, 5dp gap, grey suffix. For example, a count of 12 shows the light_number
        // text, a bold 12, then gift_text_placeholder. With 0 or less it is just the more string.
        if (giftWallInfo.getGiftCount() > 0) {
            spanUtils.append(getContext().getString(R.string.light_number))
                    .setForegroundColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_999999))
                    .appendSpace(DensityUtils.dpToPx(5))
                    .append(String.valueOf(giftWallInfo.getGiftCount()))
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_FEAD30))
                    .setBold()
                    .appendSpace(DensityUtils.dpToPx(5))
                    .append(getContext().getString(R.string.gift_text_placeholder))
                    .setForegroundColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_999999));
        } else {
            spanUtils.append(getContext().getString(R.string.more));
        }
        // Finishes the span text begun on openTips by SpanUtils.with.
        spanUtils.create();

        // Tapping the link opens the full gift wall for userId.
        openTips.setOnClickListener(this::openGiftWallDetail);

        //礼物墙间距
        rv.setPadding(DensityUtils.dpToPx(7),
                DensityUtils.dpToPx(15),
                DensityUtils.dpToPx(7),
                0);

        // The same four-column grid as type 28, but with 15dp top padding under the header.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        UserGiftWallAdapter userGiftWallAdapter = new UserGiftWallAdapter();
        userGiftWallAdapter.updateSelfFlag(userId);
        rv.setAdapter(userGiftWallAdapter);
        userGiftWallAdapter.setList(item.getCacheGiftList());

    }

    private void bindMedalWall(BaseViewHolder helper, UserCenterData item) {
        InterceptRecyclerView rv = helper.getView(R.id.recycler_view);

        TextView textTitle = helper.getView(R.id.tv_title_text);
        TextView textCount = helper.getView(R.id.tv_count);
        TextView openTips = helper.getView(R.id.tv_more);

        // The title is set before the null check. With no medal wall the row keeps only its title,
        // plus whatever count, link and grid state the holder already had.
        textTitle.setText(getContext().getString(R.string.medal));

        if (item.getMedalWall() == null) return;


        List<HonorMedal> honorList = item.getMedalWall().getRecords();

        textCount.setVisibility(View.VISIBLE);
        openTips.setVisibility(View.VISIBLE);

        openTips.setOnClickListener(this::openMedalWall);

        // The honor count is narrowed to int and then formatted with the same count string used
        // for gifts.
        textCount.setText(getContext().getString(R.string.user_info_gift_number, (int) item.getMedalWall().getHonorCount()));

        rv.setPadding(DensityUtils.dpToPx(10),
                DensityUtils.dpToPx(15),
                DensityUtils.dpToPx(10),
                0);

        // Four columns, with 10dp side padding and 15dp top padding.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        UserCenterMedalWallAdapter userMedalWallAdapter = new UserCenterMedalWallAdapter();
        // Tapping a medal posts a toggle of its honor state through toggleMedalHonor.
        userMedalWallAdapter.setOnItemClickListener((adapter, view, position) -> toggleMedalHonor(userMedalWallAdapter, adapter, view, position));
        rv.setAdapter(userMedalWallAdapter);
        userMedalWallAdapter.setList(honorList);
    }

    /**
     * 个人描述
     *
     * @param helper
     */
    private void bindDesc(BaseViewHolder helper, UserCenterData item) {
        TextView textDesc = helper.getView(R.id.tv_desc);
        // An empty description falls back to an edit hint on the viewer's own profile and a
        // no-description label elsewhere. The edit icon below shows only on the viewer's own
        // profile.
        if (!TextUtils.isEmpty(item.getDesc())) {
            textDesc.setText(item.getDesc());
        } else {
            if (UserModel.get().isMyself(userId)) {
                helper.setText(R.id.tv_desc, R.string.label_hint_modify_desc);
            } else {
                helper.setText(R.id.tv_desc, R.string.user_no_desc_text);
            }
        }

        helper.setGone(R.id.iv_user_desc_edit, !UserModel.get().isMyself(userId));
    }

    private void bindRelationship(BaseViewHolder helper, UserCenterData item) {
        InterceptRecyclerView rv = helper.getView(R.id.recycler_view);

        TextView textTitle = helper.getView(R.id.tv_title_text);
        TextView textCount = helper.getView(R.id.tv_count);
        TextView openTips = helper.getView(R.id.tv_more);

        textTitle.setText(getContext().getString(R.string.relationship));

        // Count and more link appear only when relationshipNum is above 0; for example, 3 shows a
        // count of 3, while 0 hides both. The click listener below is attached either way.
        if (item.getRelationshipNum() > 0) {
            textCount.setVisibility(View.VISIBLE);
            openTips.setVisibility(View.VISIBLE);
            textCount.setText(getContext().getString(R.string.user_info_gift_number, item.getRelationshipNum()));
        } else {
            textCount.setVisibility(View.GONE);
            openTips.setVisibility(View.GONE);
        }

        openTips.setOnClickListener(this::openRelationshipList);

        // No side padding and three columns, unlike the four-column gift and medal grids.
        rv.setPadding(0,
                DensityUtils.dpToPx(15),
                0,
                0);

        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        BaseQuickAdapter userGiftWallAdapter = new RelationshipAdapter();
        rv.setAdapter(userGiftWallAdapter);

        // One list instance feeds the adapter and both click handlers, so a click position indexes
        // this list directly.
        List<Relationship> relationshipList = item.getListRelationship();
        // Tapping the avatar opens that user's profile; tapping elsewhere on a cell opens the
        // relation detail page.
        userGiftWallAdapter.addChildClickViewIds(R.id.iv_avatar);
        userGiftWallAdapter.setOnItemChildClickListener((adapter, view, position) -> openRelationUserProfile(relationshipList, adapter, view, position));
        userGiftWallAdapter.setOnItemClickListener((adapter, view, position) -> openRelationDetail(relationshipList, adapter, view, position));
        userGiftWallAdapter.setList(relationshipList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoItem item) {
        if (item == null) return;
        super.convert(helper, item);
        // Every row's data must be a UserCenterData. A null payload skips the type binding once
        // super.convert has run.
        UserCenterData config = (UserCenterData) item.getData();
        if (config == null) return;
        switch (item.getItemType()) {
            case 25:
                bindUnion(helper, config);
                break;
            case 11:
                bindDesc(helper, config);
                break;
            case 26:
                bindRelationship(helper, config);
                break;
            case 27:
                bindMedalWall(helper, config);
                break;
            case 28:
                bindGiftWall(helper, config);
                break;
            case 2:
                bindGiftGallery(helper, config);
                break;
        }
    }


    /**
     * No refresh follows, so gift walls already bound keep the self flag worked out from the
     * earlier id.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Does not refresh rows; it only changes the name used when the relationship list opens.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
