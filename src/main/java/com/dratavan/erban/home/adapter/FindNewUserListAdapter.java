/*
 * Binds each UserInfo to a row of item_home_find_new_user_list, showing the nickname, "ID:" plus
 * the erban number, an avatar loaded with Glide and a gender icon. The Context given to the
 * constructor is used both for the Glide load and by the click handler, which opens
 * UserCenterActivity for the row's uid.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

public class FindNewUserListAdapter extends BaseRecyclerViewAdapter<UserInfo> {

    /**
     * Set once at construction; Glide ties each image load to it, and the click handler starts the
     * activity from it.
     */
    private Context context;

    public FindNewUserListAdapter(Context context, @Nullable List<UserInfo> data) {
        super(R.layout.item_home_find_new_user_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.setText(R.id.tv_name, item.getNick())
                .setText(R.id.tv_tutu_id, "ID:" + item.getErbanNo());
        ImageView imageView = helper.getView(R.id.civ_avatar);
        Glide.with(context)
                .load(item.getAvatar())
                .dontAnimate()
                .into(imageView);
        // Only gender 1 shows the male icon; any other value, including 0, shows the female icon.
        // Both branches set the icon, so a recycled row never keeps the previous user's gender.
        if (item.getGender() == 1) {
            helper.setImageResource(R.id.iv_sex, R.drawable.ic_male);
        } else {
            helper.setImageResource(R.id.iv_sex, R.drawable.ic_female);
        }

        // The listener is replaced on each bind, so it captures the current item's uid and not
        // that of the user the view showed before.
        helper.itemView.setOnClickListener(v -> {
            UserCenterActivity.Companion.start(context, item.getUid());
        });
    }
}
