/*
 * Lays out a moment's media in a RecyclerView. A single item is shown at a size
 * MediaSizeCalculator derives from it and thumbWidth, and several items go in a three-column grid.
 * bindMoment lets only image moments through to bindMedia. bindMedia sizes the list and swaps the
 * item decoration kept in the RecyclerView's tag. It then builds a fresh adapter whose clicks open
 * a preview of the images, with any blank placeholder left out.
 */
package com.bralavan.melrevik.moments.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import media.MediaSize;
import media.MediaSizeCalculator;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;
import com.bralavan.melrevik.core.moments.bean.MomentBean;
import com.bralavan.melrevik.core.moments.bean.MomentMedia;
import com.bralavan.melrevik.moments.photo.MomentImageAdapter;
import com.dratavan.erban.PictureSelectorHelper;
import com.dratavan.erban.ui.widget.recyclerview.decoration.GridVItemDecoration;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import convert.MediaConverter;

public class GridImageWidget extends FrameLayout {
    private Context context;
    private RecyclerView recyclerView;
    /**
     * 68% of the content width; the size limit passed to MediaSizeCalculator for a single image.
     */
    private int thumbWidth;
    /**
     * Content width: the screen width minus the two side margins.
     */
    private int gridWidth;
    private float spacing;


    public GridImageWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridImageWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_grid_image, this);
        this.context = context;
        // Example: a 1080 px screen with 48 px margins on each side gives width 984 and thumbWidth
        // (int)(984 * 0.68) = 669.
        int width = (ScreenUtils.getScreenWidth(context)
                - context.getResources().getDimensionPixelOffset(R.dimen.dp_square_dynamic_left_margin)
                - context.getResources().getDimensionPixelOffset(R.dimen.dp_square_dynamic_right_margin));
        thumbWidth = (int) (width * 0.68f);
        gridWidth = width;
        spacing = 3.75f;
        recyclerView = findViewById(R.id.rv_image);

    }


    /**
     * One column for a single item, three otherwise. It is computed before the placeholder is
     * added, so four items also get three columns.
     */
    private int countColumns(List<MomentMedia> dataList) {
        final int columns = dataList.size() > 1 ? 3 : 1;
        return columns;
    }

    public void bindMoment(MomentBean momentBean, int topMargin) {
        // Hidden first, so a moment that fails the check leaves the widget hidden.
        setVisibility(GONE);
        List<MomentMedia> dynamicResList = momentBean.getDynamicResList();
        // Only image moments with media show the grid. dynamicResList must be non-null here.
        if (momentBean.getType() == MomentBean.TYPE_IMAGE && dynamicResList.size() > 0) {
            bindMedia(dynamicResList, topMargin);
        }
    }

    public void bindMedia(List<MomentMedia> dataList, int topMargin) {
        // Starts hidden, so an empty or null list shows nothing.
        setVisibility(GONE);
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }

        setVisibility(VISIBLE);
        MediaSize singleSize = new MediaSize(thumbWidth);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        // Several items fill the width and wrap their content, while a single item gets the exact
        // size computed for it.
        if (dataList.size() > 1) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            MomentMedia image = dataList.size() > 0
                    ? dataList.get(0)
                    : null;
            if (image == null) {
                return;
            }

            singleSize = MediaSizeCalculator.calculate(image, thumbWidth);


            layoutParams.width = singleSize.width;
            layoutParams.height = singleSize.height;

        }
        layoutParams.topMargin = topMargin;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setNestedScrollingEnabled(false);
        int columns = countColumns(dataList);
        if (dataList.size() == 4) { // 空出中间位置
            // The blank goes into the caller's list, which must be mutable: [a, b, c, d] becomes
            // [a, b, blank, c, d], laid out as a b _ over c d in three columns. A list already
            // holding five items is not padded again.
            dataList.add(2, new MomentMedia());
        }

        // The tag holds the decoration added by the previous bind, and removing it keeps repeated
        // binds from stacking the gaps.
        if (recyclerView.getTag() != null) {
            if (recyclerView.getTag() instanceof RecyclerView.ItemDecoration) {
                recyclerView.removeItemDecoration((RecyclerView.ItemDecoration) recyclerView.getTag());
            }
            recyclerView.setTag(null);
        }

        RecyclerView.ItemDecoration itemDecoration =
                new GridVItemDecoration(context, spacing, columns);
        recyclerView.setTag(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
        MomentImageAdapter adapter = new MomentImageAdapter();
        // Grid cells are a third of the width left after two spacing gaps.
        adapter.setGridImageHeight((gridWidth - ScreenUtils.dpToPx(context, spacing * 2)) / 3);
        adapter.setSingleImageHeight(singleSize.height);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (adapter.getData().get(position).isNormalImage()) { // 图片才能预览
                // The preview works on a copy, so removing the blank leaves the caller's list
                // unchanged.
                List<MomentMedia> previewList = new ArrayList<>(dataList);
                int previewPosition = position;
                // The blank stays in the caller's list, so a later bind finds it there too.
                if (previewList.size() == 5 && previewList.get(2).isPlaceHolder()) {
                    previewList.remove(2);
                    // Taps after the blank shift down by one: adapter position 3 (item c) previews
                    // index 2.
                    if (position > 2) {
                        previewPosition--;
                    }
                }
                // The widget's context must be an Activity, since it is cast here.
                PictureSelectorHelper.previewImages((Activity) context, previewPosition, MediaConverter.toLocalMedia(previewList));
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(dataList);

    }


}
