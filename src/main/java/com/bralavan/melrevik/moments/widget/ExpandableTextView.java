/*
 * A vertical LinearLayout whose text child is clipped to maxLines lines, with a toggle view that
 * animates the layout between the clipped and full heights. setText flags a remeasure, and the
 * next onMeasure measures the text unclipped. That pass shows the toggle only when there are more
 * than maxLines lines, and it records fullTextHeight, collapsedOffset and expandedHeight. onClick
 * flips the expanded flag and saves it in the caller's SparseBooleanArray under the bound
 * position. It then runs an ExpandAnimator that sets the layout height and the text's max height
 * on each frame. Child views are looked up in onFinishInflate, and this layout takes all touches
 * while an animation runs.
 */
package com.bralavan.melrevik.moments.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Defaults to true. While it is true and the text has more than maxLines lines, onMeasure
     * clips the content to maxLines lines. bindText overwrites it from the saved state.
     */
    private boolean expanded = true;
    @IdRes
    private int contentId = R.id.expandable_text;
    @IdRes
    private int expandCollapseId = R.id.expand_collapse;
    /**
     * Line limit past which the toggle appears and the text can be clipped.
     */
    private int maxLines;
    private float ratio;
    public TextView contentView;
    protected View expandCollapseView;
    private int animDuration;
    private boolean animating;
    private boolean toggleEnabled;
    /**
     * Set by setText and cleared by the first onMeasure that runs while the view is not GONE, so
     * the line count is checked once for each new text.
     */
    private boolean needsRemeasure;
    /**
     * Caller-owned map from row position to the flag. onClick writes each new flag back here, so
     * bindText can restore it when a row is bound again.
     */
    private SparseBooleanArray expandStates;
    /**
     * Caller-owned map that uses only keys 0 (expandedHeight) and 1 (collapsedOffset), whatever
     * the position, so every row bound to the same map shares these two values.
     */
    private SparseIntArray heightStates;
    private int position;
    /**
     * Height of all text lines plus compound padding, from calculateTextHeight. It is used as the
     * text size when animating to the full text.
     */
    private int fullTextHeight;
    /**
     * Layout height minus the text view's height, i.e. the space taken by padding and the toggle.
     * It is subtracted from each animated height to get the text's max height.
     */
    private int collapsedOffset;
    /**
     * Layout height with the text clipped to maxLines lines. The animation ends here when the flag
     * turns true.
     */
    private int expandedHeight;
    private ImageView indicatorView;
    private ExpandIndicator indicator;
    /**
     * Id of an optional ImageView that rotates 180 degrees on each toggle; 0 means there is none.
     */
    private int indicatorViewId;
    private int eventType;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(attrs);
    }

    // No listener is kept, so there is never one to notify.
    static ExpandStateListener getExpandStateListener(ExpandableTextView view) {
        return null;
    }

    /**
     * Runs from onFinishInflate, so the content and toggle ids must both resolve in the inflated
     * layout before the listener calls below. Text clicks toggle only when expandToggleOnTextClick
     * is true, while the toggle view always does.
     */
    private void initViews() {
        this.contentView = this.findViewById(this.contentId);
        if (this.toggleEnabled) {
            this.contentView.setOnClickListener(this);
        } else {
            this.contentView.setOnClickListener((OnClickListener)null);
        }

        this.expandCollapseView = this.findViewById(this.expandCollapseId);
        // bindView must run before setExpanded, because the indicator holds no view until it is
        // bound.
        this.indicator.bindView(this.expandCollapseView);
        this.indicator.setExpanded(this.expanded);
        this.expandCollapseView.setOnClickListener(this);
        if (this.indicatorViewId != 0) {
            this.indicatorView = (ImageView)this.findViewById(this.indicatorViewId);
        }

    }

    /**
     * supportsThemeDrawable returns true, so the themed getDrawable overload is the one used.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int resId) {
        Resources resources = context.getResources();
        return supportsThemeDrawable() ? resources.getDrawable(resId, context.getTheme()) : resources.getDrawable(resId);
    }

    /**
     * getLineTop(lineCount) is the bottom of the last line, and adding the compound padding gives
     * the full text height. It needs a measured TextView, because getLayout is null before the
     * first layout.
     */
    private static int calculateTextHeight(@NonNull TextView textView) {
        Layout layout = textView.getLayout();
        int lineCount = textView.getLineCount();
        int paddingTop = textView.getCompoundPaddingTop();
        int paddingBottom = textView.getCompoundPaddingBottom();
        return layout.getLineTop(lineCount) + (paddingTop + paddingBottom);
    }

    /**
     * Builds the indicator from the styled attributes before recycle releases the array.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Defaults are 8 lines, 300 ms and 0.7.
        this.maxLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 8);
        this.animDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, 300);
        this.ratio = typedArray.getFloat(R.styleable.ExpandableTextView_animAlphaStart, 0.7F);
        this.contentId = typedArray.getResourceId(R.styleable.ExpandableTextView_expandableTextId, R.id.expandable_text);
        this.expandCollapseId = typedArray.getResourceId(R.styleable.ExpandableTextView_expandCollapseToggleId, R.id.expand_collapse);
        this.toggleEnabled = typedArray.getBoolean(R.styleable.ExpandableTextView_expandToggleOnTextClick, true);
        this.indicator = createIndicator(this.getContext(), typedArray);
        this.indicatorViewId = typedArray.getResourceId(R.styleable.ExpandableTextView_expandIndicatorViewId, 0);
        typedArray.recycle();
        // Vertical is the only orientation setOrientation accepts.
        this.setOrientation(LinearLayout.VERTICAL);
        // Starts hidden; setText shows the view only for non-empty text.
        this.setVisibility(GONE);
    }

    private static boolean supportsThemeDrawable() {
        return true;
    }

    /**
     * Type 0 builds an image indicator and falls back to the same drawable for whichever state is
     * unset. Type 1 uses the two attributes as text, and any other value throws. The toggle view
     * must be an ImageButton or a TextView to match, since bindView casts it.
     */
    private static ExpandIndicator createIndicator(@NonNull Context context, TypedArray typedArray) {
        ExpandableTextView.ExpandIndicator result;
        switch(typedArray.getInt(R.styleable.ExpandableTextView_expandToggleType, 0)) {
            case 0:
                Drawable expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandIndicator);
                Drawable collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseIndicator);
                if (expandDrawable == null) {
                    expandDrawable = getDrawableCompat(context, R.drawable.ic_back_dynamic);
                }

                if (collapseDrawable == null) {
                    collapseDrawable = getDrawableCompat(context, R.drawable.ic_back_dynamic);
                }

                result = new ExpandableTextView.ImageExpandIndicator(expandDrawable, collapseDrawable);
                break;
            case 1:
                result = new ExpandableTextView.TextExpandIndicator(typedArray.getString(R.styleable.ExpandableTextView_expandIndicator), typedArray.getString(R.styleable.ExpandableTextView_collapseIndicator));
                break;
            default:
                throw new IllegalStateException("Must be of enum: ExpandableTextView_expandToggleType, one of EXPAND_INDICATOR_IMAGE_BUTTON or EXPAND_INDICATOR_TEXT_VIEW.");
        }

        return result;
    }

    @Nullable
    public CharSequence getText() {
        // Returns an empty string until onFinishInflate has found the text view.
        return this.contentView == null ? "" : this.contentView.getText();
    }

    /**
     * Called for each row. A position with no saved entry reads as true, and setText then flags a
     * remeasure so the clipping and the toggle are recomputed for the new text.
     */
    public void bindText(@Nullable CharSequence text, @NonNull SparseBooleanArray states, int position) {
        this.expandStates = states;
        this.position = position;
        boolean stateExpanded = states.get(position, true);
        this.clearAnimation();
        this.expanded = stateExpanded;
        this.indicator.setExpanded(stateExpanded);
        this.setText(text);
    }

    public void bindWithHeights(@Nullable CharSequence text, @NonNull SparseBooleanArray states, int position, @NonNull SparseIntArray heights) {
        // The height map is read and written only by onClick.
        this.heightStates = heights;
        this.bindText(text, states, position);
    }

    @Override
    public void onClick(View view) {
        // Acts only when the toggle is shown, which onMeasure does only for text longer than
        // maxLines lines.
        if (this.expandCollapseView.getVisibility() == VISIBLE) {
            this.expanded = !this.expanded;
            this.indicator.setExpanded(this.expanded);
            if (this.expandStates != null) {
                // The saved flag is updated before the animation starts, so a rebind during the
                // animation restores the new state.
                this.expandStates.put(this.position, this.expanded);
            }

            this.animating = true;
            ExpandableTextView.ExpandAnimator expandAnimator;
            if (this.expanded) {
                int height = this.getHeight();
                // Height values still unset on this instance are filled from keys 0 and 1 of the
                // shared map, for example after a row is bound again.
                if (this.expandedHeight == 0 && this.heightStates != null) {
                    this.expandedHeight = this.heightStates.get(0);
                }

                if (this.collapsedOffset <= 0 && this.heightStates != null) {
                    this.collapsedOffset = this.heightStates.get(1);
                }

                // Animates from the current full height down to the clipped height.
                expandAnimator = new ExpandableTextView.ExpandAnimator(this, height, this.expandedHeight);
            } else {
                if (this.eventType == 1) {
                    AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_38870394b430b0ecc9ec2b4c78595090);
                } else if (this.eventType == 2) {
                    AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f55c8a0df16ab5b8563839f73f9b96dc);
                } else if (this.eventType == 3) {
                    AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4a830cdbea5058e737e4082568993e7a);
                } else if (this.eventType == 4) {
                    AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2acb64184cfb6d4e53a0b673ab9ce73d);
                }

                int height = this.getHeight();
                int contentHeight = this.contentView.getHeight();
                // The end height is the current height with the text's current height swapped for
                // its full height. Example: layout 400, text 320 and full text 600 give 400 + 600
                // - 320 = 680.
                expandAnimator = new ExpandableTextView.ExpandAnimator(this, height, height + this.fullTextHeight - contentHeight);
                // Stores this instance's measured values in the shared map so that other rows
                // bound to it can use them.
                if (this.expandedHeight > 0 && this.heightStates != null) {
                    this.heightStates.put(0, this.expandedHeight);
                }

                if (this.collapsedOffset > 0 && this.heightStates != null) {
                    this.heightStates.put(1, this.collapsedOffset);
                }
            }

            // When the animation ends, touches reach the children again.
            expandAnimator.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ExpandableTextView.this.clearAnimation();
                    ExpandableTextView.this.animating = false;
                    ExpandableTextView.getExpandStateListener(ExpandableTextView.this);
                }
            });
            this.clearAnimation();
            expandAnimator.animator.start();
            // The indicator rotates over a fixed 300 ms, not animDuration, and relies on initViews
            // having found the view for a non-zero id.
            if (this.indicatorViewId != 0) {
                this.indicatorView.animate().rotationBy(180.0F).setDuration(300L).start();
            }

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While animating, this layout takes every touch event, so children get no clicks until
        // onAnimationEnd clears the flag.
        return this.animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped while GONE, so the flag survives until the view is shown and measured.
        if (this.needsRemeasure && this.getVisibility() != GONE) {
            this.needsRemeasure = false;
            // Hides the toggle and lifts the line limit first, so this measure gives the real line
            // count.
            this.expandCollapseView.setVisibility(GONE);
            if (this.indicatorView != null) {
                this.indicatorView.setVisibility(GONE);
            }

            this.contentView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Text that fits in maxLines lines stays unclipped with the toggle hidden, and the
            // measure just done stands. Example: with maxLines 8, six lines return here while
            // twelve continue.
            if (this.contentView.getLineCount() <= this.maxLines) {
                return;
            }

            this.fullTextHeight = calculateTextHeight(this.contentView);
            if (this.expanded) {
                this.contentView.setMaxLines(this.maxLines);
            }

            this.expandCollapseView.setVisibility(VISIBLE);
            if (this.indicatorView != null) {
                this.indicatorView.setVisibility(VISIBLE);
            }

            // The second measure applies the clipping and the now-visible toggle.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (this.expanded) {
                // getHeight is updated only after layout, so collapsedOffset is read in a posted
                // task. The measured height is already valid for expandedHeight.
                this.contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        ExpandableTextView.this.collapsedOffset = ExpandableTextView.this.getHeight() - ExpandableTextView.this.contentView.getHeight();
                    }
                });
                this.expandedHeight = this.getMeasuredHeight();
            } else {
                // Showing every line, so the clipped height is worked out from the first maxLines
                // lines plus the non-text space.
                this.collapsedOffset = this.getMeasuredHeight() - this.contentView.getMeasuredHeight();
                this.expandedHeight = this.collapsedOffset + this.contentView.getLayout().getLineTop(this.maxLines) + this.contentView.getCompoundPaddingTop() + this.contentView.getCompoundPaddingBottom();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * Read only in onClick, when the flag turns false.
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setOnExpandStateChangeListener(@Nullable ExpandableTextView.ExpandStateListener listener) {
    }

    @Override
    public void setOrientation(int orientation) {
        // Horizontal is rejected.
        if (orientation == LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        } else {
            super.setOrientation(orientation);
        }
    }

    /**
     * Needs onFinishInflate to have run and layout params to be attached, since contentView and
     * getLayoutParams are both used without checks.
     */
    public void setText(@Nullable CharSequence text) {
        this.needsRemeasure = true;
        this.contentView.setText(text);
        this.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        this.clearAnimation();
        // WRAP_CONTENT undoes the fixed height left by an earlier animation. Layout params
        // must already exist.
        this.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.requestLayout();
    }

    /**
     * Height animation for one toggle. Each frame sets the target's layout height to the frame
     * value and limits the text's max height to that value minus collapsedOffset, so the text
     * grows or shrinks with the layout. Example: with collapsedOffset 80, a frame value of 680
     * sets the text max height to 600.
     */
    class ExpandAnimator {
        public ValueAnimator animator;
        private final int startHeight;
        private final int endHeight;
        private final View target;

        public ExpandAnimator(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            this.animator = ValueAnimator.ofInt(new int[]{startHeight, endHeight});
            this.animator.setDuration(ExpandableTextView.this.animDuration);
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer)animation.getAnimatedValue();
                    ExpandableTextView.this.contentView.setMaxHeight(value - ExpandableTextView.this.collapsedOffset);
                    ExpandAnimator.this.target.getLayoutParams().height = value;
                    ExpandAnimator.this.target.requestLayout();
                }
            });
        }
    }

    /**
     * Swaps between two drawables on the bound ImageButton; bindView must be called first.
     */
    static class ImageExpandIndicator implements ExpandableTextView.ExpandIndicator {
        private final Drawable expandedDrawable;
        private final Drawable collapsedDrawable;
        private ImageButton imageButton;

        public ImageExpandIndicator(Drawable expandedDrawable, Drawable collapsedDrawable) {
            this.expandedDrawable = expandedDrawable;
            this.collapsedDrawable = collapsedDrawable;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.imageButton.setImageDrawable(expanded ? this.expandedDrawable : this.collapsedDrawable);
        }

        @Override
        public void bindView(View view) {
            this.imageButton = (ImageButton)view;
        }
    }

    /**
     * Swaps between two strings on the bound TextView. Either string may be null when its
     * attribute is unset.
     */
    static class TextExpandIndicator implements ExpandableTextView.ExpandIndicator {
        private final String expandedText;
        private final String collapsedText;
        private TextView textView;

        public TextExpandIndicator(String expandedText, String collapsedText) {
            this.expandedText = expandedText;
            this.collapsedText = collapsedText;
        }

        @Override
        public void setExpanded(boolean expanded) {
            this.textView.setText(expanded ? this.expandedText : this.collapsedText);
        }

        @Override
        public void bindView(View view) {
            this.textView = (TextView)view;
        }
    }

    /**
     * Sets the toggle view's look. ExpandableTextView calls bindView once in initViews and
     * setExpanded on each bind and click.
     */
    public interface ExpandIndicator {
        void setExpanded(boolean expanded);

        void bindView(View view);
    }

    public interface ExpandStateListener {
    }
}
