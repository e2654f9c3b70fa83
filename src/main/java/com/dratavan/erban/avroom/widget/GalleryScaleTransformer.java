/*
 * Shrinks each item about its centre by its offset: scale is 1 − 0.091·|fraction|, so fraction 0
 * gives 1 and ±1 gives 0.909.
 */
package com.dratavan.erban.avroom.widget;

import android.view.View;

public class GalleryScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        if (item == null) return;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        float scale = 1 - Math.abs(fraction) * 0.091f;
        item.setScaleX(scale);
        item.setScaleY(scale);



    }

}
