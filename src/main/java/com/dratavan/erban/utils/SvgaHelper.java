package com.dratavan.erban.utils;

import android.view.ViewGroup;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARect;

/**
 * Fits an SVGA view to the animation it is about to play.
 */
public class SvgaHelper {

    /**
     * Keeps the view's width and sets its height to the animation's aspect ratio, so the
     * animation fills the width without being cut or squeezed. A view not yet measured, or an
     * animation without a size, is left as it is.
     */
    public static void adjustImageView(SVGAVideoEntity entity, SVGAImageView view) {
        if (entity == null || view == null) return;
        SVGARect size = entity.getVideoSize();
        if (size == null || size.getWidth() <= 0 || size.getHeight() <= 0) return;
        int width = view.getWidth();
        if (width <= 0) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.height = (int) (width * size.getHeight() / size.getWidth());
        view.setLayoutParams(params);
    }
}
