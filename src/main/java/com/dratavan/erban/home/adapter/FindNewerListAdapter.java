/*
 * Binds each UserInfo to a row with the nickname, a Glide-loaded avatar and a gender icon, and
 * opens UserCenterActivity for the user's uid on click. It takes no Context at construction;
 * convert reads one from the bound row's view.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class FindNewerListAdapter extends BaseRecyclerViewAdapter<UserInfo> {
    /**
     * Reassigned on every bind, so it stays null until the first row binds.
     */
    private Context context;
    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        // The click lambda reads this field when the click happens, so it uses whatever context
        // the most recent bind stored.
        context = helper.itemView.getContext();
        helper.setText(R.id.tv_name, item.getNick());
        ImageView imageView=helper.getView(R.id.civ_avatar);
        Glide.with(context)
                .load(item.getAvatar())
                .dontAnimate()
                .into(imageView);
        // Gender 1 maps to the male icon, and every other value maps to the female icon.
        if(item.getGender()==1){
            helper.setImageResource(R.id.iv_sex,R.drawable.ic_male);
        }else{
            helper.setImageResource(R.id.iv_sex,R.drawable.ic_female);
        }

        helper.itemView.setOnClickListener(v -> {
            UserCenterActivity.Companion.start(context,item.getUid());
        });
    }

    protected FindNewerListAdapter() {
        super(0);
    }
}
