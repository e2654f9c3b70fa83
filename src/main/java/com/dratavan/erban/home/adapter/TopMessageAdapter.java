/*
 * Feeds a marquee view with headline items, each item filling two text rows, each with an optional
 * tag icon, plus one side picture. Binding first clears both rows and hides both icons, then fills
 * them from the first two messages of the item. The picture comes from the first of those messages
 * that has a non-empty image.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.widget.marqueeview.BetterMarqueeView;
import com.dratavan.xchat_android_core.home.bean.TopMessage;
import com.dratavan.xchat_android_core.home.bean.VMTopMessage;

import java.util.List;

public class TopMessageAdapter extends BetterMarqueeView.Adapter<TopMessageAdapter.TopMessageViewHolder> {

    private Context context;
    private List<VMTopMessage> messages;

    public TopMessageAdapter(Context context, List<VMTopMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        // messages must be non-null.
        return messages.size();
    }

    @Override
    public void onBindViewHolder(TopMessageViewHolder holder, int i) {
        VMTopMessage vmTopMessage = messages.get(i);
        // Holders are reused, so both rows are blanked and both icons hidden before anything is
        // filled in.
        TextView[] textViews = {holder.text1, holder.text2};
        for (int j = 0; j < 2; j++) {
            textViews[j].setText("");
        }
        ImageView[] ivMsgs = {holder.icon1, holder.icon2};
        for (int j = 0; j < 2; j++) {
            ivMsgs[j].setVisibility(View.GONE);
        }
        //的第一个可用的图片
        String img = null;
        // Only the first two messages are read, one per row; with a single message the second row
        // stays blank. If only a third message has an image, img stays null and the picture is
        // hidden.
        for (int j = 0; j < vmTopMessage.getTopMessageList().size() && j <= 1; j++) {
            TopMessage topMessage = vmTopMessage.getTopMessageList().get(j);
            // The img == null test keeps the first image found: when both messages have one,
            // message 0's image wins.
            if (!TextUtils.isEmpty(topMessage.getImg()) && img == null) {
                img = topMessage.getImg();
            }


            // A message with an empty title leaves its row blank and its icon hidden whatever its
            // tip type, though its image still counts for the picture.
            if (!TextUtils.isEmpty(topMessage.getTitle())) {
                textViews[j].setText(topMessage.getTitle());
                // Tip types 1, 2 and 3 each choose a tag drawable; any other value leaves the icon
                // hidden.
                if (topMessage.getTipType() == 1) {
                    ivMsgs[j].setVisibility(View.VISIBLE);
                    ivMsgs[j].setImageResource(R.drawable.erban_toutiao_tag_about_me);
                } else if (topMessage.getTipType() == 2) {
                    ivMsgs[j].setVisibility(View.VISIBLE);
                    ivMsgs[j].setImageResource(R.drawable.erban_toutiao_tag_new);
                } else if (topMessage.getTipType() == 3) {
                    ivMsgs[j].setVisibility(View.VISIBLE);
                    ivMsgs[j].setImageResource(R.drawable.erban_toutiao_tag_monster);
                }
            }
        }
        if (img != null) {
            holder.picView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageWithDefault(img, holder.picView, R.drawable.default_cover);
        } else {
            holder.picView.setVisibility(View.GONE);

        }
    }

    @Override
    public TopMessageAdapter.TopMessageViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated with the context given to the constructor and not attached to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_erban_top_message, viewGroup, false);
        return new TopMessageViewHolder(view);
    }

    class TopMessageViewHolder extends BetterMarqueeView.ViewHolder {

        private ImageView icon1;
        private ImageView icon2;
        private TextView text1;
        private TextView text2;
        private ImageView picView;

        public TopMessageViewHolder(View itemView) {
            super(itemView);
            icon1 = itemView.findViewById(R.id.iv_msg1);
            icon2 = itemView.findViewById(R.id.iv_msg2);
            text1 = itemView.findViewById(R.id.tv_msg1);
            text2 = itemView.findViewById(R.id.tv_msg2);
            picView = itemView.findViewById(R.id.iv_pic);
        }
    }
}
