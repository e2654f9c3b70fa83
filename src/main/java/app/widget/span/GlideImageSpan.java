/*
 * Image span that draws a placeholder drawable, which it replaces with an image fetched from a URL
 * through Glide. A constructor starts the load, and the listener swaps the drawable field, sets
 * new bounds and asks the TextView, held only weakly, to redraw. getDrawable returns that field,
 * so draw and getSize use the latest image. The loading flag stops a second request from starting
 * while one is running.
 */
package app.widget.span;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import screen.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.lang.ref.WeakReference;

public class GlideImageSpan extends ImageSpan {
    private int width;
    private int height;
    private String url;
    /**
     * Replaced by the loaded image, so after loading it differs from the drawable ImageSpan stored
     * at construction.
     */
    private Drawable drawable;
    private boolean loading;
    private WeakReference<TextView> viewRef;

    /**
     * No URL or view is given, so nothing is loaded and the drawable keeps whatever bounds it
     * already has.
     */
    public GlideImageSpan(Drawable drawable) {
        super(drawable);
        this.drawable = drawable;
    }

    /**
     * 不需要知道图片的大小
     */
    public GlideImageSpan(Drawable drawable, TextView container, String url) {
        super(drawable);
        this.url = url;
        this.viewRef = new WeakReference<>(container);
        this.drawable = drawable;
        // height is still 0 here, so the placeholder is 55dp wide and zero tall until
        // loadScaledImage sets real bounds.
        getDrawable().setBounds(0, 0, ScreenUtils.dpToPx(container.getContext(), 55.0), height);
        loadScaledImage();
    }

    /**
     * 需要知道图片的大小
     */
    public GlideImageSpan(Drawable drawable, TextView container, String url, int width, int height) {
        // width and height are stored before setBounds and loadImage because both read them; the
        // image is then decoded to exactly this size.
        super(drawable);
        this.url = url;
        this.viewRef = new WeakReference<>(container);
        this.width = width;
        this.height = height;
        this.drawable = drawable;
        getDrawable().setBounds(0, 0, width, height);
        loadImage();
    }

    private boolean isActivityDestroyed(Context context){
        if (context instanceof Activity){
            return ((Activity)context).isDestroyed();
        }else {
            return false;
        }
    }

    private void loadImage() {
        if (loading) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // If the TextView has already been collected, no request is made and the placeholder
        // stays.
        if (viewRef.get() == null) {
            return;
        }

        if (isActivityDestroyed(viewRef.get().getContext())) {
            return;
        }

        try {
            loading = true;
            Glide.with(viewRef.get())
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .dontTransform()
                    .override(width, height)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        //当资源准备就绪后被调用，resource 表示加载好的资源, model 表示被请求的 model 数据，target 表示资源显示的 Target，dataSource 表示加载的方式，isFirstResource 表示是否是第一个加载的资源
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loading = false;
                            TextView container = viewRef.get();
                            if (container != null && resource != null) {
                                drawable = resource;
                                drawable.setBounds(0, 0, width, height);
                                // postInvalidate schedules a redraw, not a new layout; the bounds
                                // match the constructor's, so the span width does not change.
                                container.postInvalidate();
                            }
                            // Returning true tells Glide the resource was handled here, so the
                            // target returned by submit is not given it.
                            return true;
                        }
                        //Glide 在加载资源是触发 onLoadFailed() 回调。e 表示失败的异常，model 表示被请求的原始 model 数据，target 表示正在加载当前 Target，isFirstResource 表示是否是第一个加载的资源
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loading = false;
                            // Returning false lets Glide carry on with its normal failure
                            // handling, and because the drawable field is left alone, the
                            // placeholder stays.
                            return false;
                        }
                    }).submit();
        } catch (Exception e) {
            // If building or submitting the request throws, the flag is cleared so the span isn't
            // left marked as loading.
            loading = false;
            e.printStackTrace();
        }
    }

    private void loadScaledImage() {
        if (loading) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (viewRef.get() == null) {
            return;
        }

        if (isActivityDestroyed(viewRef.get().getContext())) {
            return;
        }

        try {

            loading = true;
            // There is no override call here: the callback computes the bounds from the loaded
            // image itself.
            Glide.with(viewRef.get())
                    .asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .dontTransform()
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        //当资源准备就绪后被调用，resource 表示加载好的资源, model 表示被请求的 model 数据，target 表示资源显示的 Target，dataSource 表示加载的方式，isFirstResource 表示是否是第一个加载的资源
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loading = false;
                            TextView container = viewRef.get();
                            if (container != null && resource != null) {
                                drawable = resource;
                                int rate = 15; //间隔单位 15px
                                // Counts 15px steps in the image height, with at least one so the
                                // next line never divides by zero; a minimum height of 45 gives 3,
                                // and 10 gives 0, raised to 1.
                                int rateWidth = Math.max(1, resource.getMinimumHeight() / rate);
                                // The width shrinks by that step count: an image 120 wide and 45
                                // high gets 120 / 3 = 40, later converted as 40dp.
                                int scaledWidth = resource.getIntrinsicWidth() / rateWidth;
                                // A height that is an exact multiple of 15 maps to 15dp and any
                                // other height to 17dp, so 45 gives 15 and 50 gives 17.
                                double scaledHeight = resource.getMinimumHeight() % rate == 0 ? 15.0 : 17.0;
                                drawable.setBounds(0, 0, ScreenUtils.dpToPx(container.getContext(), scaledWidth), ScreenUtils.dpToPx(container.getContext(), scaledHeight));
                                container.postInvalidate();
                            }
                            return true;
                        }
                        //Glide 在加载资源是触发 onLoadFailed() 回调。e 表示失败的异常，model 表示被请求的原始 model 数据，target 表示正在加载当前 Target，isFirstResource 表示是否是第一个加载的资源
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loading = false;
                            return false;
                        }
                    }).submit();
        } catch (Exception e) {
            loading = false;
            e.printStackTrace();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        if (b == null) {
            return;
        } else {
            canvas.save();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // By default the image's bottom sits on the line bottom, and that also holds for any
            // alignment not handled below; bounds start at 0, so bottom equals the image height.
            int transY = bottom - b.getBounds().bottom;
            // For ALIGN_BOTTOM, with y 100, ascent -40, descent 10 and an image 30 tall: (10 + 100
            // + 100 - 40) / 2 = 85, minus 15, puts the top at 70.
            if (mVerticalAlignment == ALIGN_BASELINE) {
                // The image is lifted by the descent so its bottom rests on the text baseline.
                transY -= fm.descent;
            } else if (mVerticalAlignment == ALIGN_BOTTOM) {
                // 垂直居中于文字
                transY = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            }
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Rect rect = drawable.getBounds();
            // Rewrites the line metrics so the image's middle sits a quarter of the font height
            // above the baseline. A font with top -40 and bottom 12 gives 52 / 4 = 13, and an
            // image 30 tall then gets ascent and top -28, descent and bottom 2.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = fontHeight / 4;
                int halfDrHeight = drHeight / 2;
                int top = halfDrHeight + centerY;
                int bottom = halfDrHeight - centerY;
                fm.ascent = -top;
                fm.top = -top;
                fm.bottom = bottom;
                fm.descent = bottom;
            }
            // The width is the image's right edge plus 3dp of spacing, converted with the
            // application context; with no drawable the span takes no width.
            return rect.right + DensityUtils.dpToPx(BasicConfig.INSTANCE.getAppContext(), 3.0F);
        } else {
            return 0;
        }
    }

}
