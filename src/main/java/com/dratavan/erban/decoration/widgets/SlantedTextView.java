/*
 * Draws a filled shape behind text that is rotated by ±45 degrees, to form a square corner ribbon.
 * The shape is a slanted band, a triangle or a rounded-corner triangle, chosen by mode.
 * loadAttributes runs once from the constructor: it reads the styled attributes and builds both
 * paints. onDraw then calls drawBackground and drawText, which share slantSize, mode and those
 * paints. The view must be square, or drawBackground throws. A gradient shader is used only in
 * TOP_RIGHT mode, and it is rebuilt lazily after setGradient marks it dirty.
 */
package com.dratavan.erban.decoration.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.solnobex.android.asmr.R;

/**
 * 带切角，渐变效果的文本
 */
public class SlantedTextView extends View {
    //默认切角大小40
    private float slantSize = 40;
    /**
     * This is the fallback when the attribute is absent. It is applied as raw pixels, because
     * getDimension returns pixels only for values that come from XML.
     */
    private float textSize = 16;
    /**
     * Zero is fully transparent. It is also the fallback for both gradient end colors.
     */
    private int backgroundColor = 0;
    private int gradientStartColor;
    private int gradientEndColor;
    private int textColor = Color.WHITE;
    /**
     * This takes effect only in TOP_RIGHT mode. Other modes always fill with backgroundColor.
     */
    private boolean gradientEnabled;
    private String text = "";
    /**
     * Holds one of the constants below, read from attribute index 5. No setter exists, so the mode
     * is fixed once the view is constructed.
     */
    private int mode = 0;
    private Paint paint;
    private TextPaint textPaint;
    /**
     * In pixels. Only TOP_RIGHT_ROUND uses it.
     */
    private int cornerRadius = 40;
    /**
     * setGradient sets this flag, and drawBackground clears it after it rebuilds the shader.
     */
    private boolean shaderDirty;

    /**
     * The constant names do not always describe the drawn shape. For example, NONE still fills a
     * band, and LEFT fills the triangle below the main diagonal.
     */
    private static final int NONE = 0;
    private static final int TOP_RIGHT = 1;
    private static final int BOTTOM = 2;
    private static final int TOP_RIGHT_SLANT = 3;
    private static final int TOP_LEFT = 4;
    private static final int RIGHT = 5;
    private static final int LEFT = 6;
    private static final int BOTTOM_RIGHT_SLANT = 7;
    private static final int TOP_RIGHT_ROUND = 8;


    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SlantedTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        loadAttributes(attributeSet);
    }


    /**
     * Returns five values: text x, baseline y, rotation pivot x, rotation pivot y, and rotation in
     * degrees. Each mode group centers the text in a width×height box, shifted by offset =
     * slantSize/2 toward the slanted side. Example for TOP_RIGHT with a 100px canvas and slantSize
     * 40: width is 80 and offset is 20, so the box spans 20..100. A 30px-wide text then gets x =
     * 20 + (80−30)/2 = 45, and the pivot is (60, 40). Any other mode value returns all zeros.
     */
    private float[] computeTextLayout(Canvas canvas, int width, int height) {
        float[] layoutData = new float[5];
        Rect rect;
        RectF bounds;
        int offset = (int) (slantSize / 2);
        switch (mode) {
            case NONE:
            case TOP_LEFT:
                rect = new Rect(0, 0, width, height);
                bounds = new RectF(rect);
                bounds.right = textPaint.measureText(text, 0, text.length());
                bounds.bottom = textPaint.descent() - textPaint.ascent();
                bounds.left += (rect.width() - bounds.right) / 2.0f;
                bounds.top += (rect.height() - bounds.bottom) / 2.0f;
                layoutData[0] = bounds.left;
                // Ascent is negative, so subtracting it turns the box's top edge into the
                // baseline. This centers the glyph box vertically.
                layoutData[1] = bounds.top - textPaint.ascent();
                layoutData[2] = width / 2;
                layoutData[3] = height / 2;
                // A negative angle rotates counterclockwise on an Android canvas, so the text
                // rises toward the top-right along the anti-diagonal.
                layoutData[4] = -45;
                break;
            case TOP_RIGHT:
            case RIGHT:
            case TOP_RIGHT_ROUND:
                rect = new Rect(offset, 0, width + offset, height);
                bounds = new RectF(rect);
                bounds.right = textPaint.measureText(text, 0, text.length());
                bounds.bottom = textPaint.descent() - textPaint.ascent();
                bounds.left += (rect.width() - bounds.right) / 2.0f;
                bounds.top += (rect.height() - bounds.bottom) / 2.0f;
                layoutData[0] = bounds.left;
                layoutData[1] = bounds.top - textPaint.ascent();
                layoutData[2] = width / 2 + offset;
                layoutData[3] = height / 2;
                layoutData[4] = 45;
                break;
            case BOTTOM:
            case LEFT:
                rect = new Rect(0, offset, width, height + offset);
                bounds = new RectF(rect);
                bounds.right = textPaint.measureText(text, 0, text.length());
                bounds.bottom = textPaint.descent() - textPaint.ascent();
                bounds.left += (rect.width() - bounds.right) / 2.0f;
                bounds.top += (rect.height() - bounds.bottom) / 2.0f;
                layoutData[0] = bounds.left;
                layoutData[1] = bounds.top - textPaint.ascent();
                layoutData[2] = width / 2;
                layoutData[3] = height / 2 + offset;
                layoutData[4] = 45;
                break;
            case TOP_RIGHT_SLANT:
            case BOTTOM_RIGHT_SLANT:
                rect = new Rect(offset, offset, width + offset, height + offset);
                bounds = new RectF(rect);
                bounds.right = textPaint.measureText(text, 0, text.length());
                bounds.bottom = textPaint.descent() - textPaint.ascent();
                bounds.left += (rect.width() - bounds.right) / 2.0f;
                bounds.top += (rect.height() - bounds.bottom) / 2.0f;
                layoutData[0] = bounds.left;
                layoutData[1] = bounds.top - textPaint.ascent();
                layoutData[2] = width / 2 + offset;
                layoutData[3] = height / 2 + offset;
                layoutData[4] = -45;
                break;
            default:
                return layoutData;
        }
        return layoutData;
    }

    /**
     * Builder methods that skip moveTo start the path at (0,0), so their shapes include the
     * top-left corner. close() joins the last point back to the start.
     */
    private void drawBackground(Canvas canvas) {
        Path slantPath = new Path();
        int width = getWidth();
        int height = getHeight();
        // The diagonal shapes and the ±45 degree text only line up when the view is square.
        if (width != height) {
            throw new IllegalStateException("SlantedTextView's width must equal to height");
        }
        switch (mode) {
            case NONE:
                buildTopLeftSlant(slantPath, width, height);
                break;
            case TOP_RIGHT:
                buildTopRightCorner(slantPath, width, height);
                // The shader is created the first time it is needed, or again after setGradient.
                // It runs from the top-left corner to the bottom-right corner, and CLAMP repeats
                // the end colors beyond that line. The paint keeps the shader between draws.
                if (gradientEnabled && (paint.getShader() == null || shaderDirty)) {
                    paint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
                    shaderDirty = false;
                }
                break;
            case BOTTOM:
                buildBottomSlant(slantPath, width, height);
                break;
            case TOP_RIGHT_SLANT:
                buildTopRightSlant(slantPath, width, height);
                break;
            case TOP_LEFT:
                buildDiagonal(slantPath, width, height);
                break;
            case RIGHT:
                buildRightEdge(slantPath, width, height);
                break;
            case LEFT:
                buildBottomEdge(slantPath, width, height);
                break;
            case BOTTOM_RIGHT_SLANT:
                buildBottomRightTriangle(slantPath, width, height);
                break;
            case TOP_RIGHT_ROUND:
                buildRoundedTopRight(slantPath, width, height);
                break;
            default:
                break;
        }

        slantPath.close();
        canvas.drawPath(slantPath, paint);
        canvas.save();
    }


    private void drawText(Canvas canvas) {
        // The layout box is the canvas size minus half of slantSize. computeTextLayout then adds
        // that half back as an offset, so the text centers within the part of the view nearer the
        // slant.
        float[] computedData = computeTextLayout(canvas, (int) (canvas.getWidth() - slantSize / 2.0f), (int) (canvas.getHeight() - slantSize / 2.0f));
        float x = computedData[0];
        float y = computedData[1];
        float px = computedData[2];
        float py = computedData[3];
        float rotateDegree = computedData[4];
        canvas.rotate(rotateDegree, px, py);
        canvas.drawText(text, x, y, textPaint);
    }

    /**
     * With w=100 and s=40, the points are (0,0), (100,100), (60,100) and (0,40). That is a band of
     * width s lying just below the main diagonal.
     */
    private Path buildBottomSlant(Path slantPath, int width, int height) {
        slantPath.lineTo(width, height);
        slantPath.lineTo(width - slantSize, height);
        slantPath.lineTo(0, slantSize);
        return slantPath;
    }

    private Path buildBottomEdge(Path slantPath, int width, int height) {
        slantPath.lineTo(width, height);
        slantPath.lineTo(0, height);
        return slantPath;
    }

    /**
     * The points are (w,0), (0,h), (0,h−s) and (w−s,0): a band lying just above the anti-diagonal,
     * on the top-left side.
     */
    private Path buildTopLeftSlant(Path slantPath, int width, int height) {
        slantPath.moveTo(width, 0);
        slantPath.lineTo(0, height);
        slantPath.lineTo(0, height - slantSize);
        slantPath.lineTo(width - slantSize, 0);
        return slantPath;
    }

    /**
     * A triangle covering the upper-left half: (0,0), (0,h), (w,0).
     */
    private Path buildDiagonal(Path slantPath, int width, int height) {
        slantPath.lineTo(0, height);
        slantPath.lineTo(width, 0);
        return slantPath;
    }

    /**
     * The points are (0,h), (s,h), (w,s) and (w,0): a band lying just below the anti-diagonal, on
     * the bottom-right side.
     */
    private Path buildTopRightSlant(Path slantPath, int width, int height) {
        slantPath.moveTo(0, height);
        slantPath.lineTo(slantSize, height);
        slantPath.lineTo(width, slantSize);
        slantPath.lineTo(width, 0);
        return slantPath;
    }

    /**
     * A triangle covering the lower-right half: (0,h), (w,h), (w,0).
     */
    private Path buildBottomRightTriangle(Path slantPath, int width, int height) {
        slantPath.moveTo(0, height);
        slantPath.lineTo(width, height);
        slantPath.lineTo(width, 0);
        return slantPath;
    }


    /**
     * The points are (0,0), (w,h), (w,h−s) and (s,0): a band lying just above the main diagonal.
     */
    private Path buildTopRightCorner(Path slantPath, int width, int height) {
        slantPath.lineTo(width, height);
        slantPath.lineTo(width, height - slantSize);
        slantPath.lineTo(slantSize, 0);
        return slantPath;
    }

    /**
     * 右上角圆角
     */
    private Path buildRoundedTopRight(Path slantPath, int width, int height) {
        // The arc sits in the 2r square at the top-right corner and sweeps 90 degrees clockwise
        // from the top, ending at (w, r). It starts exactly at the current point (w−r, 0), so
        // moving there leaves no gap. Example with r=40 and w=100: the arc box is (20,0)–(100,80).
        // The result is the upper-right triangle with its corner rounded.
        slantPath.lineTo(width - cornerRadius, 0);
        RectF rectF = new RectF(width - cornerRadius * 2, 0, width, cornerRadius * 2);
        slantPath.arcTo(rectF, -90, 90, true);
        slantPath.lineTo(width, height);
        slantPath.lineTo(0, 0);
        return slantPath;
    }


    /**
     * A triangle covering the upper-right half: (0,0), (w,0), (w,h).
     */
    private Path buildRightEdge(Path slantPath, int width, int height) {
        slantPath.lineTo(width, 0);
        slantPath.lineTo(width, height);
        return slantPath;
    }


    public int getMode() {
        return this.mode;
    }


    public String getText() {
        return this.text;
    }


    /**
     * The raw indices must match the positions generated for R.styleable.SlantedTextView. If the
     * declared attributes change, each number could read a different attribute.
     */
    public void loadAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.SlantedTextView);


        textSize = typedArray.getDimension(8, textSize);
        textColor = typedArray.getColor(7, textColor);
        slantSize = typedArray.getDimension(4, slantSize);
        backgroundColor = typedArray.getColor(0, backgroundColor);
        // When a gradient end is missing, it falls back to the background color, so that side
        // shows a flat color.
        gradientStartColor = typedArray.getColor(3, backgroundColor);
        gradientEndColor = typedArray.getColor(2, backgroundColor);
        gradientEnabled = typedArray.getBoolean(1, false);
        // getDimensionPixelSize rounds the dimension to whole pixels.
        cornerRadius = typedArray.getDimensionPixelSize(9, cornerRadius);


        // When no text attribute is given, the text stays empty, so drawText draws nothing
        // visible.
        if (typedArray.hasValue(6)) {
            text = typedArray.getString(6);
        }

        if (typedArray.hasValue(5)) {
            mode = typedArray.getInt(5, NONE);
        }

        // The TypedArray must not be read after recycle, so every read comes before this call.
        typedArray.recycle();

        // The paint is built after all reads because its color depends on both mode and
        // gradientEnabled.
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setAntiAlias(true);


        // With the gradient on in TOP_RIGHT mode, no solid color is set. The fill comes only from
        // the shader built in drawBackground.
        if (!gradientEnabled || mode != TOP_RIGHT) {
            paint.setColor(backgroundColor);
        }

        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which the next call sets again.
        textPaint = new TextPaint(1);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    /**
     * This only marks the shader as stale. The new colors appear on the next draw in TOP_RIGHT
     * mode with the gradient enabled.
     */
    public void setGradient(int startColor, int endColor) {
        this.gradientStartColor = startColor;
        this.gradientEndColor = endColor;
        shaderDirty = true;
    }

    /**
     * postInvalidate may be called from any thread. The method returns this so calls can be
     * chained.
     */
    public SlantedTextView setText(String text) {
        this.text = text;
        postInvalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn first so the text paints over it.
        drawBackground(canvas);
        drawText(canvas);
    }
}
