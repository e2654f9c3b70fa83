/*
 * Draws a centered horizontal row of small dot views, one per page, and marks the current page's
 * dot by swapping its background drawable. setPageCount must run before either selection method,
 * since it creates the dot list and rebuilds the children, highlighting the first dot.
 * setSelectedPage stores the page and only swaps backgrounds, while setDifSelectedPage also
 * resizes the dots and leaves the stored page as it was.
 */
package com.dratavan.erban.ui.gift.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout {
    // 声明用来保存小点view的数组
    private List<View> dots = null;

    // 定义一个变量，保存当前位置
    private int selectedPage = 0;
    private int selectRes = R.drawable.shape_indicator_present_visible;
    private int noSelectRes = R.drawable.shape_indicator_present_invisible;

    private Context mContext = null;

    /**
     * These start as dp values and init converts them to pixels in place, so later setters such as
     * setDotSize and setHeight take pixels.
     */
    private int dotWidth = 6;
    private int dotHeight = 6;
    private double dotMargin = 5;

    public PageIndicatorView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        init(context);
    }

    private void init(Context context) {
        mContext = context;

        setGravity(Gravity.CENTER);

        setOrientation(HORIZONTAL);

        dotWidth = ScreenUtils.dpToPx(context, dotWidth);
        dotHeight = ScreenUtils.dpToPx(context, dotHeight);
        dotMargin = ScreenUtils.dpToPx(context, (float) dotMargin);
    }

    public void setPageCount(int count) {
        // 存放小点view的数组初始化
        if (dots == null) {
            dots = new ArrayList<View>();
        }

        // 去掉原来的所有的小点
        dots.clear();
        this.removeAllViews();

        // 生成每一个小点，并往当前View中添加
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotHeight);

        params.setMargins((int) dotMargin, (int) dotMargin, (int) dotMargin, (int) dotMargin);
        for (int i = 0; i < count; i++) {
            // 生成小点
            View v = new View(mContext);
            // 设小点的背景选择器
            v.setBackgroundResource(noSelectRes);
            addView(v, params);

            dots.add(v);
        }

        // With a count of zero no dot exists and nothing is highlighted.
        if (dots.size() > 0) {
            dots.get(0).setBackgroundResource(selectRes);
        }
    }

    public int getSelectedPage() {
        return selectedPage;
    }

    public void setDifSelectedPage(int currentPage) {
        for (int i = 0; i < dots.size(); i++) {
            // The selected dot gets the full width by height with margins, while the others become
            // dotHeight squares with no margins; an index outside the range leaves every dot
            // unselected.
            if (i == currentPage) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotHeight);
                params.setMargins((int) dotMargin, (int) dotMargin, (int) dotMargin, (int) dotMargin);
                dots.get(i).setLayoutParams(params);
                dots.get(i).setBackgroundResource(selectRes);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotHeight, dotHeight);
                dots.get(i).setLayoutParams(params);
                dots.get(i).setBackgroundResource(noSelectRes);
            }
        }
    }

    public void setDotSize(int size) {
        this.dotWidth = size;
    }

    public void setHeight(int size) {
        this.dotHeight = size;
    }

    public void setNoSelectRes(int res) {
        noSelectRes = res;
    }

    public void setSelectRes(int res) {
        selectRes = res;
    }

    /**
     * An index outside 0 to count minus one is stored as given but leaves all dots in the
     * unselected style.
     */
    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
        for (int i = 0; i < dots.size(); i++) {
            if (i == selectedPage) {
                dots.get(i).setBackgroundResource(selectRes);
            } else {
                dots.get(i).setBackgroundResource(noSelectRes);
            }
        }
    }
}
