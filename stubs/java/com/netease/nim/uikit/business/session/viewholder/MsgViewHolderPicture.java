// Stand-in for com.netease.nim.uikit.business.session.viewholder.MsgViewHolderPicture of the NetEase IM UI
// kit (not served by any registry): the kit's card of a picture message, a thumbnail of the message's
// picture file (at most 350 px a side). The kit's own layout is not part of this build: the thumbnail
// sits in the icon of the platform's icon-and-text item layout.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

public class MsgViewHolderPicture extends MsgViewHolderBase {
    private static final int THUMB_SIDE = 350;

    private ImageView thumbnail;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return android.R.layout.activity_list_item;
    }

    @Override
    protected void inflateContentView() {
        thumbnail = findViewById(android.R.id.icon);
        findViewById(android.R.id.text1).setVisibility(View.GONE);
    }

    @Override
    protected void bindContentView() {
        String path = ((ImageAttachment) message.getAttachment()).getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= THUMB_SIDE) options.inSampleSize *= 2;
        thumbnail.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
