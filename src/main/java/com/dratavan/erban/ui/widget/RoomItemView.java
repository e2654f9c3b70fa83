/*
 * Shows one HomeRoom as a clickable row: a live indicator, online count, title, a lock overlay,
 * category tag and badge images, a recommend icon and a cover. bindRoom fills every child from the
 * room and keeps it, so a click can open that room by uid through AVRoomActivity.startRoom. Tag
 * and badge images are resized in Glide callbacks to a fixed pixel height, with the width taken
 * from each image's aspect ratio. setShowLiving only takes effect on the next bindRoom call, since
 * the flag is read there.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

public class RoomItemView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private LivingIconView livingIcon;
    private ImageView cover;
    private ImageView tabCategory;
    private ImageView lockBg;
    private TextView title;
    private ImageView tabLabel;
    private ImageView emperorIcon;
    private TextView onlineNumber;
    private LinearLayout nameContainer;

    /**
     * Last room given to bindRoom; onClick reads it, and a null room makes a click do nothing.
     */
    private HomeRoom room;

    /**
     * Corner radius in pixels, used only when the default cover is drawn with rounded corners.
     */
    private int coverRoundSize;
    /**
     * Target heights in pixels for the tag and badge images; the widths are computed per image
     * when it loads.
     */
    private int tagHeight, badgeHeight;
    private boolean showLiving;

    public RoomItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as root attaches the layout's children, so the findViewById calls
        // below resolve against them.
        View.inflate(context, R.layout.list_room_item_view, this);
        livingIcon = findViewById(R.id.liv_living_icon);
        cover = findViewById(R.id.iv_cover);
        tabCategory = findViewById(R.id.iv_tab_category);
        lockBg = findViewById(R.id.lock_bg);
        title = findViewById(carbon.R.id.title);
        tabLabel = findViewById(R.id.iv_tab_label);
        emperorIcon = findViewById(R.id.iv_emperor_recommend);
        onlineNumber = findViewById(R.id.tv_online_number);
        nameContainer = findViewById(R.id.ll_name_container);
        coverRoundSize = context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size);
        tagHeight = (int) context.getResources().getDimension(R.dimen.tag_height);
        badgeHeight = (int) context.getResources().getDimension(R.dimen.tag_height);
        setOnClickListener(this);

        // Defaults to showing the live indicator until setShowLiving says otherwise.
        showLiving = true;
    }

    public void bindRoom(HomeRoom room) {
        this.room = room;
        // INVISIBLE, unlike GONE, keeps the view's space in its parent while no room is bound.
        if (room == null) {
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);

        // When showLiving is false, the icon is hidden and gets no dark color.
        if (showLiving) {
            livingIcon.setColor(getResources().getColor(com.netease.nim.uikit.R.color.color_333333));
            livingIcon.startAnimation();
        } else {
            livingIcon.setVisibility(INVISIBLE);
        }
        // Runs after the branch whatever showLiving is, so the icon ends up white and its
        // animation is started again; a hidden icon stays INVISIBLE.
        livingIcon.setColor(Color.WHITE);
        livingIcon.startAnimation();
        onlineNumber.setText(getResources().getString(R.string.online_number_text, room.getOnlineNum()));

        title.setText(room.getTitle());

        // The lock overlay appears only when the room has a non-empty password.
        lockBg.setVisibility(!TextUtils.isEmpty(room.getRoomPwd()) ? VISIBLE : GONE);

        // A null or empty tagPict loads the default tag; the same image serves as placeholder and
        // error image.
        Glide.with(context)
                .load(TextUtils.isEmpty(room.tagPict) ? R.mipmap.ic_tag_default : room.tagPict)
                .placeholder(R.mipmap.ic_tag_default)
                .error(R.mipmap.ic_tag_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error image on the target as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Adding 0f forces float division: scale is height over width. For a
                        // 120x40 image scale is 1/3, and a tagHeight of 20 gives a width of
                        // round(20 / (1/3)) = 60.
                        float scale = (float) (0f + resource.getIntrinsicHeight()) / resource.getIntrinsicWidth();

                        int width = Math.round(tagHeight / scale);
                        int height = tagHeight;

                        ViewGroup.LayoutParams layoutParams = tabCategory.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        tabCategory.setLayoutParams(layoutParams);
                        tabCategory.setImageDrawable(resource);
                        // Returning true tells Glide the resource is handled here, so it is set
                        // only after the view has been resized.
                        return true;
                    }
                }).into(tabCategory);

        // The badge view is hidden when the badge is empty, but the load below is still started
        // with that value.
        tabLabel.setVisibility(TextUtils.isEmpty(room.badge) ? GONE : VISIBLE);
        // Same resize as the tag image, using badgeHeight for the target height.
        Glide.with(context).load(room.badge).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                float scale = (float) (0f + resource.getIntrinsicHeight()) / resource.getIntrinsicWidth();

                int width = Math.round(badgeHeight / scale);
                int height = badgeHeight;

                ViewGroup.LayoutParams layoutParams = tabLabel.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                tabLabel.setLayoutParams(layoutParams);
                tabLabel.setImageDrawable(resource);
                return true;
            }
        }).into(tabLabel);

        // The recommend icon shows only for a positive getIsRecom value.
        emperorIcon.setVisibility(room.getIsRecom() > 0 ? VISIBLE : GONE);
        Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_king_recommend)).fitCenter().into(emperorIcon);

        // With an avatar, ImageLoadUtils loads it with default_cover as fallback; otherwise the
        // default cover is center-cropped and rounded by coverRoundSize.
        if (!TextUtils.isEmpty(room.getAvatar())) {
            ImageLoadUtils.loadUserHeadWithRes(room.getAvatar(), cover, R.drawable.default_cover);
        } else {
            Glide.with(context).load(R.drawable.default_cover)
                    .placeholder(R.drawable.default_cover)
                    .transforms(new CenterCrop(), new RoundedCorners(coverRoundSize))
                    .into(cover);
        }
    }

    @Override
    public void onClick(View view) {
        if (room != null) {
            // The room's uid is the key used to open the room screen.
            AVRoomActivity.startRoom(context, room.getUid());
        }
    }

    /**
     * Read only in bindRoom, so call it before binding.
     */
    public void setShowLiving(boolean showLiving) {
        this.showLiving = showLiving;
    }
}
