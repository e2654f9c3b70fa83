package com.dratavan.erban.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Builds styled text for a TextView piece by piece: each append starts a piece, the set* calls
 * that follow style that piece, and create() puts the result into the view.
 */
public final class SpanUtils {

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_SPACE = 2;

    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private boolean mHasClickSpan;

    private int mType = -1;
    private CharSequence mText;
    private Drawable mImage;
    private int mImageAlign;
    private int mSpaceSize;
    private int mForegroundColor;
    private int mFontSize;
    private boolean mBold;
    private boolean mStrikethrough;
    private int mVerticalAlign;
    private ClickableSpan mClickSpan;

    private SpanUtils(TextView textView) {
        mTextView = textView;
        resetStyle();
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        apply();
        mType = TYPE_TEXT;
        mText = text == null ? "" : text;
        return this;
    }

    /**
     * A blank gap of the given width in pixels.
     */
    public SpanUtils appendSpace(int size) {
        apply();
        mType = TYPE_SPACE;
        mSpaceSize = size;
        return this;
    }

    public SpanUtils appendImage(@DrawableRes int resId, int align) {
        return appendImage(ContextCompat.getDrawable(mTextView.getContext(), resId), align);
    }

    public SpanUtils appendImage(Bitmap bitmap) {
        return appendImage(new BitmapDrawable(mTextView.getResources(), bitmap), ALIGN_BOTTOM);
    }

    private SpanUtils appendImage(Drawable drawable, int align) {
        apply();
        mType = TYPE_IMAGE;
        mImage = drawable;
        mImageAlign = align;
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        mForegroundColor = color;
        return this;
    }

    /**
     * Text size in pixels.
     */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        // Sizes in sp follow the user's font scale.
        mFontSize = isSp ? (int) (size * mTextView.getResources().getDisplayMetrics().scaledDensity + 0.5f) : size;
        return this;
    }

    public SpanUtils setBold() {
        mBold = true;
        return this;
    }

    public SpanUtils setStrikethrough() {
        mStrikethrough = true;
        return this;
    }

    /**
     * Aligns the piece against the rest of the line: ALIGN_BOTTOM, ALIGN_BASELINE, ALIGN_CENTER
     * or ALIGN_TOP.
     */
    public SpanUtils setVerticalAlign(int align) {
        mVerticalAlign = align;
        return this;
    }

    /**
     * Makes the piece clickable; a colour of 0 keeps the piece's own colour.
     */
    public SpanUtils setClickSpan(@ColorInt final int color, final boolean underlineText, final View.OnClickListener listener) {
        mClickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (color != 0) {
                    ds.setColor(color);
                }
                ds.setUnderlineText(underlineText);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }
        };
        return this;
    }

    /**
     * Ends the last piece, sets the text on the view (links made clickable) and returns it.
     */
    public SpannableStringBuilder create() {
        apply();
        if (mTextView != null) {
            if (mHasClickSpan) {
                mTextView.setMovementMethod(LinkMovementMethod.getInstance());
                mTextView.setHighlightColor(android.graphics.Color.TRANSPARENT);
            }
            mTextView.setText(mBuilder);
        }
        return mBuilder;
    }

    private void apply() {
        if (mType == TYPE_TEXT) {
            applyText();
        } else if (mType == TYPE_IMAGE) {
            applyImage();
        } else if (mType == TYPE_SPACE) {
            applySpace();
        }
        mType = -1;
        resetStyle();
    }

    private void resetStyle() {
        mText = null;
        mImage = null;
        mImageAlign = ALIGN_BOTTOM;
        mSpaceSize = 0;
        mForegroundColor = 0;
        mFontSize = -1;
        mBold = false;
        mStrikethrough = false;
        mVerticalAlign = -1;
        mClickSpan = null;
    }

    private void applyText() {
        if (mText.length() == 0) return;
        int start = mBuilder.length();
        mBuilder.append(mText);
        int end = mBuilder.length();
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (mForegroundColor != 0) {
            mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
        }
        if (mFontSize != -1) {
            mBuilder.setSpan(new AbsoluteSizeSpan(mFontSize), start, end, flag);
        }
        if (mBold) {
            mBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, flag);
        }
        if (mStrikethrough) {
            mBuilder.setSpan(new StrikethroughSpan(), start, end, flag);
        }
        if (mVerticalAlign != -1) {
            mBuilder.setSpan(new VerticalAlignSpan(mVerticalAlign), start, end, flag);
        }
        applyClick(start, end);
    }

    private void applyImage() {
        if (mImage == null) return;
        int start = mBuilder.length();
        // One placeholder character carries the image.
        mBuilder.append("<img>");
        int end = mBuilder.length();
        mBuilder.setSpan(new AlignedImageSpan(mImage, mImageAlign), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        applyClick(start, end);
    }

    private void applySpace() {
        int start = mBuilder.length();
        mBuilder.append("< >");
        int end = mBuilder.length();
        mBuilder.setSpan(new SpaceSpan(mSpaceSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyClick(int start, int end) {
        if (mClickSpan != null) {
            mBuilder.setSpan(mClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHasClickSpan = true;
        }
    }

    /**
     * Moves a text piece up or down inside the line's ascent/descent.
     */
    private static final class VerticalAlignSpan extends ReplacementSpan {
        private final int align;

        VerticalAlignSpan(int align) {
            this.align = align;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return (int) paint.measureText(text.subSequence(start, end).toString());
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            CharSequence piece = text.subSequence(start, end);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            float baseline;
            if (align == ALIGN_CENTER) {
                baseline = (top + bottom) / 2f - (fm.descent + fm.ascent) / 2f;
            } else if (align == ALIGN_TOP) {
                baseline = top - fm.ascent;
            } else if (align == ALIGN_BOTTOM) {
                baseline = bottom - fm.descent;
            } else {
                baseline = y;
            }
            canvas.drawText(piece.toString(), x, baseline, paint);
        }
    }

    /**
     * Draws an image at its own bounds, aligned to the line as asked.
     */
    private static final class AlignedImageSpan extends ReplacementSpan {
        private final Drawable drawable;
        private final int align;

        AlignedImageSpan(Drawable drawable, int align) {
            this.drawable = drawable;
            this.align = align;
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                int lineHeight = pfm.bottom - pfm.top;
                // A taller image grows the line so it is not cut off.
                if (rect.height() > lineHeight) {
                    int extra = rect.height() - lineHeight;
                    fm.top = pfm.top - extra / 2;
                    fm.ascent = fm.top;
                    fm.bottom = pfm.bottom + (extra - extra / 2);
                    fm.descent = fm.bottom;
                } else {
                    fm.top = pfm.top;
                    fm.ascent = pfm.ascent;
                    fm.descent = pfm.descent;
                    fm.bottom = pfm.bottom;
                }
            }
            return rect.right;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            Rect rect = drawable.getBounds();
            float transY;
            if (align == ALIGN_TOP) {
                transY = top;
            } else if (align == ALIGN_CENTER) {
                transY = (top + bottom - rect.height()) / 2f;
            } else if (align == ALIGN_BASELINE) {
                transY = y - rect.height();
            } else {
                transY = bottom - rect.height();
            }
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    private static final class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
        }
    }
}
