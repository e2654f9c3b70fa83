/*
 * A custom ViewGroup that builds its five children in code and places them itself in onMeasure and
 * onLayout. Its height is the bar height plus, when immersive, the status bar height, and all
 * content is offset below that strip while the divider sits at the very bottom. The title is kept
 * centred in the full width with room equal to twice the wider side. Actions added on the right
 * carry their Action as the view tag, and the bar, as their single click listener, sends each tap
 * to that action's performAction.
 */
package com.dratavan.erban.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar: a back button on the left, the title in the centre, action buttons (text or image)
 * on the right and a divider line at the bottom. In immersive mode it reaches under the status
 * bar and pads its content below it.
 */
public class TitleBar extends ViewGroup implements View.OnClickListener {

    private static final int DEFAULT_BAR_HEIGHT_DP = 48;
    private static final int DEFAULT_TEXT_SIZE_SP = 15;
    private static final int TITLE_TEXT_SIZE_SP = 17;

    /**
     * Back button; it only responds to taps through setLeftClickListener.
     */
    private final ImageView mLeftView;
    /** The back button's word, under its arrow; shown once the button has its arrow, takes no taps. */
    private final TextView mLeftWord;
    private final TextView mTitleView;
    private final LinearLayout mRightLayout;
    private final View mDividerView;

    /**
     * Content height in pixels, used as-is when the parent does not fix the height.
     */
    private final int mBarHeight;
    private final int mOutPadding;
    private final int mActionPadding;
    /**
     * 0 unless setImmersive(true); added above the content and used as its top offset.
     */
    private int mStatusBarHeight;
    /**
     * Applied to text actions as they are made; setActionTextColor also recolours the existing
     * ones.
     */
    private int mActionTextColor = Color.BLACK;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Example: at density 2.0, 48dp gives 48 * 2 + 0.5 = 96.5, truncated to 96 px; 8dp gives
        // 16 px and 5dp gives 10 px.
        mBarHeight = dip2px(DEFAULT_BAR_HEIGHT_DP);
        mOutPadding = dip2px(8);
        mActionPadding = dip2px(5);

        mLeftView = new ImageView(context);
        mLeftView.setScaleType(ImageView.ScaleType.CENTER);
        mLeftView.setPadding(mOutPadding, 0, mOutPadding, 0);

        mLeftWord = new TextView(context);
        mLeftWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mLeftWord.setText(com.solnobex.android.asmr.R.string.forget_psw_back);
        // Hidden until setLeftImageResource gives the button an icon.
        mLeftWord.setVisibility(GONE);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE_SP);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setPadding(mOutPadding, 0, mOutPadding, 0);

        mDividerView = new View(context);
        mDividerView.setBackgroundColor(Color.TRANSPARENT);

        // These params only shape the specs built by measureChild; positions come from onLayout.
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Default params are enough, since onMeasure measures the title directly.
        addView(mTitleView);
        addView(mLeftWord, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mRightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // 1 px divider, transparent until setDividerColor.
        addView(mDividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Height of the system status bar in pixels, 0 when the system does not declare one.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the platform's status_bar_height dimen by name; identifier 0 means it was not
        // found.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public void setImmersive(boolean immersive) {
        // requestLayout so that onMeasure adds or drops the extra top height.
        mStatusBarHeight = immersive ? getStatusBarHeight() : 0;
        requestLayout();
    }

    public void setCommonBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setLeftImageResource(int resId) {
        mLeftView.setImageResource(resId);
        // No call in this class hides the word again once an icon is set.
        mLeftWord.setVisibility(VISIBLE);
    }

    public void setLeftClickListener(OnClickListener listener) {
        // Only the icon gets the listener; mLeftWord stays unclickable.
        mLeftView.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(CharSequence title, boolean bold) {
        mTitleView.setText(title);
        // Without bold the typeface resets to DEFAULT, dropping any earlier custom typeface.
        mTitleView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setDividerColor(int color) {
        mDividerView.setBackgroundColor(color);
    }

    /**
     * Colour of the text actions, including those already added.
     */
    public void setActionTextColor(int color) {
        mActionTextColor = color;
        // Only direct TextView children change; an ImageAction's word sits inside a FrameLayout
        // and keeps its colour.
        for (int i = 0; i < mRightLayout.getChildCount(); i++) {
            View child = mRightLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    /**
     * Adds an action button at the right end; its view carries the action as tag for clicks.
     */
    public View addAction(Action action) {
        View view;
        // Null or empty text takes the image path: an ImageAction always does (getText is null),
        // and so does a TextAction built with an empty string, which then gets drawable 0.
        if (TextUtils.isEmpty(action.getText())) {
            ImageView img = new ImageView(getContext());
            img.setImageResource(action.getDrawable());
            img.setScaleType(ImageView.ScaleType.CENTER);
            view = img;
            // Other image actions keep the bare ImageView; only ImageAction has a word to add.
            if (action instanceof ImageAction) {
                // Its word under the image, as Back's under the arrow; a tap on either is the action's.
                FrameLayout frame = new FrameLayout(getContext());
                // The image fills the frame height, centred horizontally, and the word is placed
                // over its bottom edge.
                frame.addView(img, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
                TextView word = new TextView(getContext());
                word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                word.setText(((ImageAction) action).mWord);
                frame.addView(word, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                view = frame;
            }
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(action.getText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP);
            // Uses the colour current at creation; later changes reach it through
            // setActionTextColor.
            text.setTextColor(mActionTextColor);
            view = text;
        }
        view.setPadding(mActionPadding, 0, mActionPadding, 0);
        // The tag and listener go on the outer view that is returned, so onClick finds the action
        // from that view.
        view.setTag(action);
        view.setOnClickListener(this);
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void removeAction(Action action) {
        for (int i = 0; i < mRightLayout.getChildCount(); i++) {
            View view = mRightLayout.getChildAt(i);
            // Identity comparison: only the same Action instance matches, and if it was added
            // twice only its first view is removed.
            if (view.getTag() == action) {
                mRightLayout.removeView(view);
                return;
            }
        }
    }

    public void removeAllActions() {
        mRightLayout.removeAllViews();
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Only views tagged with an Action dispatch; the left button takes its own listener
        // through setLeftClickListener.
        if (tag instanceof Action) {
            ((Action) tag).performAction(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        // When not fixed, height is bar plus status bar, e.g. 96 + 48 = 144 px immersive. A fixed
        // height also gets the status bar added: exact 120 with a 48 px bar gives 168, so the
        // content keeps 120.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = mBarHeight + mStatusBarHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec) + mStatusBarHeight;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = height - mStatusBarHeight;
        // Every child except the divider gets exactly the content height.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        // Each side is measured against the full bar width, independently of the other.
        measureChild(mLeftView, widthMeasureSpec, childHeightSpec);
        measureChild(mRightLayout, widthMeasureSpec, childHeightSpec);
        measureChild(mLeftWord, widthMeasureSpec, childHeightSpec);
        // The title stays centred, so it gets the width left after the wider of the two sides.
        int side = Math.max(mLeftView.getMeasuredWidth(), mRightLayout.getMeasuredWidth());
        // Example: width 1080, left 112, right 200 gives side 200 and a 1080 - 400 = 680 px title;
        // Math.max keeps the width from going negative when the sides take more than half.
        mTitleView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - 2 * side), MeasureSpec.EXACTLY), childHeightSpec);
        mDividerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY));
        // The reported height includes the status bar strip.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // Content starts below the status bar strip, at 0 when not immersive.
        int top = mStatusBarHeight;
        mLeftView.layout(0, top, mLeftView.getMeasuredWidth(), top + mLeftView.getMeasuredHeight());
        mRightLayout.layout(width - mRightLayout.getMeasuredWidth(), top, width, top + mRightLayout.getMeasuredHeight());
        // Centres the word under the icon, clamped to 0 when the word is wider, and lines up its
        // bottom with the icon's: icon 112 and word 60 gives left 26.
        int wordLeft = Math.max(0, (mLeftView.getMeasuredWidth() - mLeftWord.getMeasuredWidth()) / 2);
        int wordTop = top + mLeftView.getMeasuredHeight() - mLeftWord.getMeasuredHeight();
        mLeftWord.layout(wordLeft, wordTop, wordLeft + mLeftWord.getMeasuredWidth(), wordTop + mLeftWord.getMeasuredHeight());
        // Centred in the full width, not between the sides: a 680 px title in 1080 starts at 200.
        int titleLeft = (width - mTitleView.getMeasuredWidth()) / 2;
        mTitleView.layout(titleLeft, top, titleLeft + mTitleView.getMeasuredWidth(), top + mTitleView.getMeasuredHeight());
        // The divider takes the bottom rows of the whole bar, below the content.
        mDividerView.layout(0, height - mDividerView.getMeasuredHeight(), width, height);
    }

    private int dip2px(float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values.
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A button of the title bar: text when getText is not empty, otherwise the drawable.
     */
    public interface Action {
        /**
         * Null or empty makes addAction use getDrawable instead.
         */
        String getText();

        int getDrawable();

        /**
         * Receives the view addAction returned, which is the FrameLayout for an ImageAction.
         */
        void performAction(View view);
    }

    /**
     * Image action with a string resource shown as its word under the image; subclasses supply
     * performAction.
     */
    public static abstract class ImageAction implements Action {
        private final int mDrawable;
        /** The string shown under the image, as Back under its arrow. */
        private final int mWord;

        public ImageAction(int drawable, int word) {
            mDrawable = drawable;
            mWord = word;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public String getText() {
            // Null sends every ImageAction down the image path in addAction.
            return null;
        }
    }

    public static abstract class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public int getDrawable() {
            // Only read by addAction when the text is empty.
            return 0;
        }

        @Override
        public String getText() {
            return mText;
        }
    }
}
