/*
 * Draws the drawable through three matrices: baseMatrix fits it to the view, zoomMatrix gathers
 * every pinch, double tap and drag, and drawMatrix is the two combined and handed to
 * setImageMatrix. Each touch event goes to a ScaleGestureDetector and a GestureDetector. Each
 * gesture edits zoomMatrix and then calls applyMatrix, which pulls the result back into place by
 * adding a translation to zoomMatrix. The zoom level is read from zoomMatrix's x scale, so 1 means
 * fitted. A new drawable resets the zoom, while a size change only refits.
 */
package com.bralavan.melrevik.moments.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The full-screen photo of the photo preview: the image is fitted to the view, pinch zooms it
 * between 1x and 3x about the fingers, a double tap toggles between fitted and 2x, and a zoomed
 * image can be dragged. Clicks and long clicks still reach their listeners.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // ImageView uses the matrix from setImageMatrix only with the MATRIX scale type, so
        // without this every zoom would be ignored.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getZoom();
                float factor = detector.getScaleFactor();
                // The zoom level is clamped to the range 1 to 3 before it is converted into a
                // ratio. For example, at zoom 2.5 a factor of 1.5 would give 3.75, which clamps to
                // 3, so the ratio applied is 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                // Scaling about the focus point keeps the spot between the fingers in place, until
                // applyMatrix corrects the edges.
                zoomMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At the fitted size the drag is not consumed, so the event still counts as
                // unhandled.
                if (getZoom() <= 1f) {
                    return false;
                }
                // The distances are the previous position minus the current one, so they are
                // negated to make the image follow the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getZoom();
                // Any zoom above 1 goes back to fitted, and fitted goes to 2. From zoom 2.7, for
                // example, the ratio is 1/2.7.
                float target = scale > 1f ? 1f : DOUBLE_TAP_SCALE;
                zoomMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The click fires only after the double-tap timeout has passed, so the first tap
                // of a double tap does not count as a click.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        zoomMatrix.reset();
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector is called before the || operator is evaluated, so it sees every
        // event even when the scale detector already handled it.
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (getZoom() > 1f && getParent() != null) {
            // A zoomed image keeps its drags instead of handing them to the pager.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Only when neither detector consumed the event does ImageView's own touch handling
        // receive it.
        return handled || super.onTouchEvent(event);
    }

    private float getZoom() {
        // MSCALE_X gives the zoom level because every postScale here uses equal x and y factors
        // and translations leave the scale unchanged.
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Centres the drawable in the view at the largest size that fits whole. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // This skips until the view has a size and the drawable reports a positive intrinsic size.
        // A drawable without an intrinsic size reports -1.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // With CENTER, a 2000x1000 image in a 1000x1500 view scales to 0.5, which makes it
        // 1000x500, and it is shifted down 500 px to sit in the middle.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    /** Keeps the zoomed image covering the view where it can, and centred where it is smaller. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        drawMatrix.set(baseMatrix);
        // The zoom is applied after the fit, so it works in view coordinates, and the gesture
        // focus points can be used unchanged.
        drawMatrix.postConcat(zoomMatrix);
        if (drawable != null) {
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = 0f;
            float dy = 0f;
            // On each axis, a picture no wider than the view is centred. A wider one has any gap
            // at an edge closed. For example, in a 1000 px view a 1500 px picture whose left edge
            // is at 100 gets dx = -100.
            if (bounds.width() <= getWidth()) {
                dx = (getWidth() - bounds.width()) / 2f - bounds.left;
            } else if (bounds.left > 0) {
                dx = -bounds.left;
            } else if (bounds.right < getWidth()) {
                dx = getWidth() - bounds.right;
            }
            if (bounds.height() <= getHeight()) {
                dy = (getHeight() - bounds.height()) / 2f - bounds.top;
            } else if (bounds.top > 0) {
                dy = -bounds.top;
            } else if (bounds.bottom < getHeight()) {
                dy = getHeight() - bounds.bottom;
            }
            // The correction is stored in zoomMatrix so the next gesture starts from the corrected
            // position. It is also added to drawMatrix so the drawn image matches without
            // rebuilding the product.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }
}
