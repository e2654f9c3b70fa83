/*
 * Binds FansInfo rows into fans_list_item_new. It shows the same name, avatar, gender and badge
 * data as the attention list, plus a follow button. That button's text, size, colour and
 * background depend on item.isStatus(). relationType is set by the caller through setRelationType
 * and read on each bind. It decides whether the send button and the follow button appear. Every
 * optional view and every styled property is set in both branches, so recycled rows carry nothing
 * over from a previous item.
 */
package com.dratavan.erban.ui.relation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.List;

public class FansViewAdapter extends BaseRecyclerViewAdapter<FansInfo> {

    //列表类型，决定关注和发送按钮是否显示
    private int relationType = 0;

    public FansViewAdapter(List<FansInfo> data) {
        super(R.layout.fans_list_item_new, data);
    }

    /**
     * Takes effect for rows bound after the call. Visible rows keep their old buttons until they
     * are bound again.
     */
    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    @Override
    protected void convert(BaseViewHolder holder, FansInfo item) {
        if (item == null) {
            return;
        }
        // Types 1 and 2 show the send button. Any other value hides it.
        boolean isMsg = relationType == 1 || relationType == 2;


        TextView nameTv = holder.getView(R.id.tv_userName);
        String nickname = item.getNick() == null ? "" : item.getNick();

        // A null nick becomes empty. Nicks over 10 chars show their first 10 chars plus "...".
        if (nickname.length() > 10) {
            nameTv.setText(item.getNick().substring(0, 10) + "...");
        } else {
            nameTv.setText(nickname);
        }

        holder.setVisible(R.id.tv_send, isMsg);
        TextView attentionImg = holder.getView(R.id.attention_img);

        // The follow button shows only for types 0 and 5. It is still styled below for every type,
        // so it looks right if the type changes and the rows are bound again.
        holder.setVisible(R.id.attention_img, relationType == 0 || relationType == 5);
        // A true status gets the attention_each_other text, white text, a 55.5dp x 22dp size and
        // one gradient. Otherwise the button gets the attention text, dark text, a 49dp x 22dp
        // size and the other background. All four properties are set in both branches, so a
        // recycled row takes none from another item.
        if (item.isStatus()) {
            attentionImg.setText(R.string.attention_each_other);
            attentionImg.setTextColor(ContextCompat.getColor(getContext(), com.luck.picture.lib.R.color.white));
            // The existing LayoutParams are changed in place and then passed back to
            // setLayoutParams, so the view lays itself out again at the new size.
            ViewGroup.LayoutParams layoutParams = attentionImg.getLayoutParams();
            // The float from dp2px is truncated. At density 3.0, 55.5dp gives 166.5 and becomes
            // 166 px.
            layoutParams.width = (int) dp2px(getContext(), 55.5f);
            layoutParams.height = (int) dp2px(getContext(), 22f);
            attentionImg.setLayoutParams(layoutParams);
            attentionImg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.common_main_color_ffcaa8_ffa69d_corner));
        } else {
            attentionImg.setText(R.string.attention);
            ViewGroup.LayoutParams layoutParams = attentionImg.getLayoutParams();
            layoutParams.width = (int) dp2px(getContext(), 49f);
            layoutParams.height = (int) dp2px(getContext(), 22f);
            attentionImg.setLayoutParams(layoutParams);
            attentionImg.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1A1A1A));
            attentionImg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.common_main_color_a7d8ff_a0a9ff_corner));
        }
        holder.setImageResource(R.id.iv_gender, item.isMale() ? R.drawable.ic_male : R.drawable.ic_female);
        //头像
        CircleImageView roundCornerImageView = holder.getView(R.id.noble_avatar_view);
        ImageLoadUtils.loadUserHead(item.getAvatar(), roundCornerImageView, item.isDynamicAvatarFlag());

        // Both branches set a colour, so the earl highlight never stays on a reused row.
        if (item.isEarlLevel()) {
            nameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffb505));
        } else {
            nameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1a1a1a_deffffff));
        }

        String nobleIcon = item.getNobleIcon();
        boolean nobleEmpty = TextUtils.isEmpty(nobleIcon);
        ImageView nobleImg = holder.getView(R.id.iv_user_noble);
        // An empty icon hides the noble badge, and the image load only runs when there is a URL.
        holder.setGone(R.id.iv_user_noble, nobleEmpty);
        //贵族图标设置
        if (!nobleEmpty) {
            ImageLoadUtils.loadImage(nobleIcon, nobleImg);
        }

        //用户等级
        UserLevelVo userLevelVo = item.getUserLevelVo();
        // Without level info both level badges are gone. Otherwise each one depends on its own
        // picture URL.
        if (userLevelVo != null) {
            /***用户经验等级***/
            String experedPic = userLevelVo.getExperPic();
            boolean isEmpty = TextUtils.isEmpty(experedPic);
            holder.setGone(R.id.iv_user_exper, isEmpty);
            if (!isEmpty) {
                ImageLoadUtils.loadImage(experedPic, holder.getView(R.id.iv_user_exper));
            }

            /***用户魅力等级***/
            String charmPic = userLevelVo.getCharmPic();
            isEmpty = TextUtils.isEmpty(charmPic);
            holder.setGone(R.id.iv_user_charm, isEmpty);
            if (!isEmpty) {
                ImageLoadUtils.loadImage(charmPic, holder.getView(R.id.iv_user_charm));
            }
        } else {
            holder.setGone(R.id.iv_user_exper, true);
            holder.setGone(R.id.iv_user_charm, true);
        }
        //vip
        holder.setGone(R.id.iv_user_vip,!item.isVip());
    }

    /**
     * Multiplies dp by the display density to get pixels. For example, 49dp at density 2.75 gives
     * 134.75, which callers cast to 134.
     */
    private float dp2px(Context mContext,float dp) {
        return dp * mContext.getResources().getDisplayMetrics().density;
    }
}
