package com.solnobex.android.asmr.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Use {@link LinearLayoutManager} to complete the complex measurement of {@link RecyclerView} and calculate the true height of {@link RecyclerView} through analog measurement
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private int[] sizes = new int[2];

    /**
     * Writes the margin-inclusive width and height of one item into measureSize[0] and [1]. If
     * anything throws, the exception is printed and the array keeps its previous values.
     */
    private void measureItem(RecyclerView.Recycler recycler,
                             int position, int widthSpec, int heightSpec, int[] measureSize) {
        try {
            try {
                // The LayoutManager uses getViewForPosition() to obtain a View to be measured in the RecyclerView
                View itemView = recycler.getViewForPosition(position);
                if (itemView != null) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(),
                            lp.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(),
                            lp.height);
                    // Measure the item view with the child measure specs derived from the given specs and the padding
                    itemView.measure(childWidthSpec, childHeightSpec);
                    // Example: a 100 px wide item with 8 px left and right margins stores 116.
                    measureSize[0] = itemView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;// Item View Width and Left and Right Margins
                    measureSize[1] = itemView.getMeasuredHeight() + lp.bottomMargin +
                            lp.topMargin;// Item View Height and Top and Bottom Margins
                    // Return the measured view to the RecyclerView's recycler
                    recycler.recycleView(itemView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {

        }
    }

    /**
     * Adds up item extents along the orientation axis and takes the cross-axis extent from the
     * first item only. With no items, any axis that is not EXACTLY measures 0.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
                          RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            measureItem(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    sizes);
            // Horizontal lists add widths and vertical lists add heights; the other axis is fixed
            // by item 0.
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                width += sizes[0];
                if (i == 0) {
                    height = sizes[1];
                }
            } else {
                height += sizes[1];
                if (i == 0) {
                    width = sizes[0];
                }

            }
        }

        // An EXACTLY spec replaces the content size. AT_MOST and UNSPECIFIED keep the summed size
        // unclamped, so it can exceed widthSize or heightSize.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    protected FullyLinearLayoutManager() {
        super(null);
    }

}
