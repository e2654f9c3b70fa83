package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;

/**
 * A round avatar with the user's noble icon drawn around it: the avatar at avatarSize and the
 * noble picture at nobleSize (both in dp), centred on each other. Without a noble the picture is
 * hidden.
 */
public class NobleAvatarView extends FrameLayout {

    private final CircleImageView avatarView;
    private final ImageView nobleView;

    public NobleAvatarView(Context context) {
        this(context, null);
    }

    public NobleAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NobleAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        avatarView = new CircleImageView(context);
        nobleView = new ImageView(context);
        nobleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(avatarView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(nobleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Sizes in dp of the avatar and of the noble picture around it.
     */
    public void setSize(float avatarSize, float nobleSize) {
        float density = getResources().getDisplayMetrics().density;
        int avatar = (int) (avatarSize * density + 0.5f);
        int noble = (int) (nobleSize * density + 0.5f);
        avatarView.setLayoutParams(new LayoutParams(avatar, avatar, Gravity.CENTER));
        nobleView.setLayoutParams(new LayoutParams(noble, noble, Gravity.CENTER));
    }

    public void setData(String avatar, NobleInfo nobleInfo) {
        ImageLoadUtils.loadAvatarOrHeadDefault(avatar, avatarView, true);
        if (nobleInfo == null || TextUtils.isEmpty(nobleInfo.getNobleIcon())) {
            nobleView.setVisibility(GONE);
            return;
        }
        nobleView.setVisibility(VISIBLE);
        NobleUtil.loadHeadWear(nobleInfo.getNobleIcon(), nobleView);
    }
}
