/*
 * Adds an item decoration that leaves a gap to the right of every RecyclerView item. Both dp
 * values are converted to pixels once, when the decoration is created.
 */
package ui.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_library.utils.DensityUtils;

/**
 * 给RecyclerView添加间隔间距
 */

public class RecyclerSpacingHelper {

    public static void addItemSpacing(RecyclerView recyclerView, float spacing, float lastItemSpacing) {
        final int itemSpacing = DensityUtils.dpToPx(recyclerView.getContext(), spacing);
        final int lastItemSpacingValue = DensityUtils.dpToPx(recyclerView.getContext(), lastItemSpacing);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childA = parent.getChildAdapterPosition(view);
                // The last adapter position gets lastItemSpacing instead, but only when it
                // converts to more than 0 px. For example, spacing 8 and last 0 give every item
                // 8dp, while spacing 8 and last 20 widen only the final gap.
                if (lastItemSpacingValue > 0 && childA == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, lastItemSpacingValue, 0);
                } else {
                    outRect.set(0, 0, itemSpacing, 0);
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
    }
}
