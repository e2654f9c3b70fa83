/*
 * Binds the rows of a user's profile description list. The constructor maps each integer item type
 * to a layout, and convert sends each row to the bind method for its type. Photo, description and
 * union rows read the shared userInfo field, while family, game and tag rows read the data carried
 * by their own UserInfoItem. Ownership checks compare userId with the logged-in user, so setUserId
 * should run before rows bind. setUserInfo refreshes the whole list so that rows depending on it
 * rebind.
 */
package com.dratavan.erban.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.bindadapter.BaseAdapter;
import com.dratavan.erban.ui.widget.SquareImageView;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.UserInfoItem;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class UserDesAdapter extends UserTabBaseAdapter {


    /**
     * Profile owner's uid, 0 until setUserId is called; the ownership checks that choose edit
     * controls and photo captions compare against it.
     */
    private long userId = 0L;
    /**
     * Created on the first game row that has data, then reused by later game rows instead of
     * building a new manager on each bind.
     */
    private LinearLayoutManager gameLayoutManager;
    private LinearLayoutManager tagLayoutManager;
    /**
     * Set through setUserInfo; the photo, description and union rows read it rather than their
     * item data.
     */
    private UserInfo userInfo;

    public UserDesAdapter(Context context, List<UserInfoItem> list) {
        super(context, list);
        // The numeric types here are the same ones convert switches on, so adding a row kind means
        // adding both a layout mapping here and a case there.
        addItemType(10, R.layout.layout_des_photo);//用户照片
        addItemType(25, R.layout.layout_des_union);//用户公会
        addItemType(11, R.layout.layout_des_personal);//个人介绍
        addItemType(12, R.layout.layout_desc_voice);//麦位游戏音
        addItemType(13, R.layout.layout_user_family);//个人家族
        addItemType(15, R.layout.layout_desc_game);//房间游戏列表
        addItemType(16, R.layout.layout_desc_tag);//房间标签列表
        addItemType(17, R.layout.layout_des_mini_world);//迷你世界
    }

    /**
     * 个人标签
     *
     * @param helper
     * @param item
     */
    private void bindTags(BaseViewHolder helper, UserInfoItem item) {
        if (item == null) return;
        // Data is cast to ArrayList. A null list leaves the row as inflated, while an empty list
        // still shows the tag list, just with no tags.
        ArrayList currentDatas = (ArrayList) item.getData();
        if (currentDatas == null) {
            return;
        }

        RecyclerView rvGames = helper.itemView.findViewById(R.id.rv_tag);
        // Binding stops if the layout has no rv_tag view.
        if (rvGames == null) return;

        // Created once and reused on each later tag bind, like the game manager.
        if (tagLayoutManager == null) {
            tagLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        }
        rvGames.setLayoutManager(tagLayoutManager);
        rvGames.setFocusableInTouchMode(false);
        rvGames.requestFocus();
        // A new inner adapter is built on every bind, so setNewData below replaces the tags rather
        // than adding to an earlier set.
        BaseQuickAdapter tagAdapter = new BaseAdapter<>(R.layout.item_live_tag, 7);
        rvGames.setAdapter(tagAdapter);
        helper.setGone(R.id.rv_tag, false);
        helper.setGone(R.id.ll_tag, false);
        tagAdapter.setNewData(currentDatas);

        // The edit entry shows only when the logged-in uid equals userId, that is, on the viewer's
        // own profile.
        helper.setGone(R.id.tv_edit, AuthModel.get().getCurrentUid()!=userId);
    }

    /**
     * 个人游戏列表
     *
     * @param helper
     * @param item
     */
    private void bindGameList(BaseViewHolder helper, UserInfoItem item) {
        if (item == null) return;
        ArrayList currentDatas = (ArrayList) item.getData();
        // A null or empty list hides both the game title and the list, so a type 15 row with no
        // games keeps only the rest of its layout.
        if (CollectionUtils.isEmpty(currentDatas)) {
            helper.setGone(R.id.tv_game, true);
            helper.setGone(R.id.rv_game, true);
            return;
        }

        // Shown explicitly because a recycled holder may have been hidden by an earlier empty
        // bind.
        helper.setGone(R.id.tv_game, false);
        helper.setGone(R.id.rv_game, false);

        RecyclerView rvGames = helper.itemView.findViewById(R.id.rv_game);

        if (gameLayoutManager == null) {
            gameLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        }
        rvGames.setLayoutManager(gameLayoutManager);
        rvGames.setFocusableInTouchMode(false);
        rvGames.requestFocus();
        BaseQuickAdapter gameAdapter = new BaseAdapter<>(R.layout.item_user_game, 2);
        rvGames.setAdapter(gameAdapter);
        gameAdapter.setNewData(currentDatas);
    }

    /**
     * 个人公会信息
     *
     * @param helper
     * @param item
     */
    private void bindUnion(BaseViewHolder helper, UserInfoItem item) {
        if (item == null) return;
        TextView tvUnionName = helper.itemView.findViewById(R.id.tvUnionName);
        // The union name comes from userInfo, not from item, so this row relies on setUserInfo
        // having run. An empty or null name hides the label, icon and name together.
        if (TextUtils.isEmpty(userInfo.getSociatyName())) {
            helper.setGone(R.id.tv_user_desc_text, true);
            helper.setGone(R.id.unionImg, true);
            helper.setGone(R.id.tvUnionName, true);
        } else {
            // All three views are made visible again so that a recycled holder hidden by an
            // earlier bind shows them.
            helper.setVisible(R.id.tv_user_desc_text, true);
            helper.setVisible(R.id.unionImg, true);
            helper.setVisible(R.id.tvUnionName, true);
            tvUnionName.setText(userInfo.getSociatyName());
        }

    }

    /**
     * 个人家族
     *
     * @param helper
     * @param item
     */
    private void bindFamily(BaseViewHolder helper, UserInfoItem item) {
        if (item == null) {
            return;
        }
        // Data must be a FamilyInfo; when it is null the whole family container is hidden.
        FamilyInfo curItem = (FamilyInfo) item.getData();
        if (curItem == null) {
            helper.setGone(R.id.ll_my_family_container, true);
            return;
        }

        // 显示家族入口
        helper.setGone(R.id.ll_my_family_container, false);
        // 家族图标
        SquareImageView ivFamilyCover = helper.itemView.findViewById(R.id.iv_family_cover);
        // The icon is center-cropped and then given 10px rounded corners, with the default cover
        // shown while loading and on failure. The id and member count set below go into format
        // resources, with the count turned into a String first.
        Glide.with(getContext())
                .load(curItem.getFamilyIcon())
                .dontAnimate()
                .placeholder(R.drawable.default_cover)
                .transforms(new CenterCrop(), new RoundedCorners(10))
                .error(R.drawable.default_cover)
                .into(ivFamilyCover);
        // 家族 name
        helper.setText(R.id.tv_family_name, curItem.getFamilyName());
        // 家族 family id
        helper.setText(R.id.tv_family_id, String.format(getContext().getString(R.string.family_id), curItem.getFamilyId()));
        // 家族人数
        helper.setText(R.id.tv_family_member_count, String.format(getContext().getString(R.string.family_member_count), String.valueOf(curItem.getMemberCount())));
    }

    /**
     * 个人描述
     *
     * @param helper
     */
    private void bindDesc(BaseViewHolder helper) {
        if (userInfo == null) return;
        // With an empty description, the owner sees an edit hint and others see a no-description
        // label. For example, an empty description on the viewer's own page shows
        // label_hint_modify_desc.
        if (!TextUtils.isEmpty(userInfo.getUserDesc())) {
            helper.setText(R.id.tv_desc, userInfo.getUserDesc());
        } else {
            if (UserModel.get().isMyself(userId)) {
                helper.setText(R.id.tv_desc, R.string.label_hint_modify_desc);
            } else {
                helper.setText(R.id.tv_desc, R.string.user_no_desc_text);
            }
        }
        // The edit icon is gone on anyone else's profile.
        helper.setGone(R.id.iv_user_desc_edit, !UserModel.get().isMyself(userId));
    }


    /**
     * 用户照片
     *
     * @param helper
     */
    private void bindPhotos(BaseViewHolder helper) {
        if (userInfo == null) return;
        RecyclerView recyclerView_of_photo = helper.itemView.findViewById(R.id.photo_recyclerView);
        List<UserPhoto> userPhotoList = userInfo.getPrivatePhoto();

        // A fresh horizontal manager is made on each bind, unlike the cached game and tag
        // managers.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        // The owner always sees the photo strip titled my_photo, even when the photo list is null
        // or empty.
        if (AuthModel.get().getCurrentUid() == userId) {  //是自己
            helper.setGone(R.id.photo_recyclerView, false);
            helper.setText(R.id.tvMyPhoto, R.string.my_photo);
            UserPhotoAdapter adapter = new UserPhotoAdapter(userPhotoList);
            recyclerView_of_photo.setLayoutManager(layoutManager);
            recyclerView_of_photo.setAdapter(adapter);
        } else {
            // For another user, a null or empty list hides the strip; otherwise it is titled
            // his_photo.
            if (CollectionUtils.isEmpty(userPhotoList)) {  //他人照片数量为空情况
                helper.setGone(R.id.photo_recyclerView, true);
            } else {
                helper.setGone(R.id.photo_recyclerView, false);
                helper.setText(R.id.tvMyPhoto, R.string.his_photo);
                UserPhotoAdapter adapter = new UserPhotoAdapter(userPhotoList);
                recyclerView_of_photo.setLayoutManager(layoutManager);
                recyclerView_of_photo.setAdapter(adapter);
            }
        }
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Calls notifyDataSetChanged so every row rebinds against the new profile. setUserId does not
     * refresh, so set the id first.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoItem item) {
        if (item == null) return;
        // super.convert runs first for the shared binding, then the bind method for the type.
        super.convert(helper, item);

        switch (item.getItemType()) {
            case 10:
                bindPhotos(helper);
                break;
            case 11:
                bindDesc(helper);
                break;
            // Types 12 and 17 have layouts registered but get no binding beyond super.convert.
            case 12:
                break;
            case 25:
                bindUnion(helper, item);
                break;
            case 13:
                bindFamily(helper, item);
                break;
            case 15:
                bindGameList(helper, item);
                break;
            case 16:
                bindTags(helper, item);
                break;
            case 17:
                break;
            default:
        }
    }
}
