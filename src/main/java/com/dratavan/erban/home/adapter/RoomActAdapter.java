/*
 * Banner adapter over activity entries, each page holding one cover view that shows either a
 * static image or an SVGA animation, chosen by the entry's image type. Content is loaded when a
 * holder is attached to the window rather than in onBindView, and any animation is stopped on
 * detach, so only attached pages play.
 */
package com.dratavan.erban.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.solnobex.android.asmr.R;
import com.youth.banner.adapter.BannerAdapter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo;

import app.svga.SvgaLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class RoomActAdapter extends BannerAdapter<ActivityInfo, RoomActAdapter.ActViewHolder> {

    public RoomActAdapter(List<ActivityInfo> datas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
    }

    @Override
    public ActViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; the banner adds the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_act, parent, false);
        return new ActViewHolder(view);
    }

    @Override
    public void onBindView(ActViewHolder holder, ActivityInfo data, int position, int size) {
    }

    /**
     * Decodes the SVGA file asynchronously through the shared parser; on success the cover gets
     * the decoded drawable and starts playing, on failure it is hidden. A null or empty URL
     * returns at once and a malformed URL is only logged, both leaving the view as it was.
     */
    private void loadSvga(SVGAImageView svgaImageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            SvgaLoader.getInstance().getParser().decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // A null result is ignored, so the view keeps whatever it showed before.
                    if (svgaVideoEntity == null) return;
                    svgaImageView.setImageDrawable(new SVGADrawable(svgaVideoEntity));
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    // The cover is shown again on the next attach, since both image-type branches
                    // set it to VISIBLE.
                    svgaImageView.setVisibility(View.GONE);
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    static class ActViewHolder extends RecyclerView.ViewHolder {

        SVGAImageView cover;

        public ActViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
        }
    }

    /**
     * Exposes the adapter's backing list.
     */
    public List<ActivityInfo> getData() {
        return mDatas;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ActViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getRealData looks up the entry for the holder's layout position, so the holder is filled
        // from the data list each time it enters the window.
        ActivityInfo data = getRealData(holder.getLayoutPosition());
        SVGAImageView cover = holder.cover;
        // "png" stretches the picture to the view with FIT_XY, while "svga" keeps the animation's
        // proportions with FIT_CENTER. Any other type, including null, leaves the cover's
        // visibility and content unchanged.
        if ("png".equals(data.getImageType())) {
            cover.setVisibility(View.VISIBLE);
            cover.setScaleType(ImageView.ScaleType.FIT_XY);
            //图片加载自己实现
            ImageLoadUtils.loadImageWithDefault(data.getAlertWinPic(), cover, R.drawable.default_cover);

        }else if ("svga".equals(data.getImageType())) {
            cover.setVisibility(View.VISIBLE);
            cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            loadSvga(cover, data.getAlertWinPic());
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ActViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops the SVGA animation when the page leaves the window; for a static image there is
        // nothing running.
        holder.cover.stopAnimation();
    }
}
