/*
 * Bottom-sheet dialog that lists the faces from DynamicFaceModel as grid pages in a ViewPager,
 * with a row of dot indicators. onCreate registers with EventBus and calls bindViews. bindViews
 * takes getFilteredFaces and, when it is not empty, hands it to setupPages. setupPages groups the
 * faces into pages of 15 and builds one grid per page. Clicks in a grid come back through
 * onFaceClick, which may send the face and then dismisses. currentPage is static, so a new dialog
 * reopens on the last viewed page. A FaceIsReadyEvent rebuilds the pages.
 */
package com.dratavan.erban.ui.widget.dynamicface;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.room.event.FaceIsReadyEvent;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class DynamicFaceDialog extends BottomSheetDialog implements
        FaceGridAdapter.OnFaceClickListener,
        View.OnClickListener {

    /**
     * Static tab state shared by every instance. onClick rebuilds only while currentTab equals
     * normalTab (1), and then sets currentTab to previousTab.
     */
    private static int currentTab = 0, previousTab = 0;
    private static int normalTab = 1;
    private Context context;
    private TextView normalFaceTab;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Static last-viewed page; -1 means no page has been chosen yet, and the value outlives
     * individual dialog instances.
     */
    private static int currentPage = -1;
    /**
     * Optional extra filter, applied after the noble-face rule in getFilteredFaces.
     */
    private FaceFilter faceFilter;

    public DynamicFaceDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    /**
     * Always returns a new list and returns it empty when the model has no faces; the filter's
     * result, whatever it is, replaces that list.
     */
    private List<FaceInfo> getFilteredFaces() {
        List<FaceInfo> list = new ArrayList<>();
        List<FaceInfo> allFaces = DynamicFaceModel.get().getFaceInfos();
        if (CollectionUtils.isEmpty(allFaces)) {
            return list;
        }

        for (int i = 0; i < allFaces.size(); i++) {
            // Drops faces that are noble faces with a non-zero noble id; a noble face whose id is
            // 0 is kept.
            if (!(allFaces.get(i).isNobleFace() && allFaces.get(i).getNobleId() != 0)) {
                list.add(allFaces.get(i));
            }
        }

        if (faceFilter != null) {
            list = faceFilter.filter(list);
        }

        return list;
    }

    private void bindViews(View rootView) {
        normalFaceTab = (TextView) rootView.findViewById(R.id.tv_normal_face_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.ll_dynamic_face_dialog_indicator);

        normalFaceTab.setOnClickListener(this);

        List<FaceInfo> faceList = getFilteredFaces();
        // The tab is marked selected before the empty check, so it looks selected even when the
        // toast is shown.
        normalFaceTab.setSelected(true);
        // With no faces, a toast is shown and setupPages is skipped, so the pager keeps whatever
        // adapter it had.
        if (faceList == null || faceList.size() == 0) {
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b4e97998df40547e077d423eaa0e27ba));
            return;
        }

        setupPages(faceList);
    }

    /**
     * Keeps only faces of type 1, and drops luck faces while the market check is running. Faces
     * with no results come first and faces with results after them. The combined order is cut into
     * pages of MAX_NUMBER.
     */
    private List<List<FaceInfo>> groupFacesIntoPages(List<FaceInfo> faceList) {
        int MAX_NUMBER = 15;
        int len = faceList.size();
        List<List<FaceInfo>> pages = new ArrayList<List<FaceInfo>>();
        List<FaceInfo> facesWithoutResult = new ArrayList<FaceInfo>();
        List<FaceInfo> facesWithResult = new ArrayList<FaceInfo>();
        List<FaceInfo> list = new ArrayList<FaceInfo>();
        // Read once, so the whole grouping pass sees one value.
        boolean isVerifying = MarketVerifyModel.get().isMarketChecking();
        for (FaceInfo t : faceList) {
            if (t.getFaceType() == 1) {
                if (t.isLuckFace()) {
                    if (!isVerifying) {
                        if (t.getResultCount() > 0) {
                            facesWithResult.add(t);
                        } else {
                            facesWithoutResult.add(t);
                        }
                    }
                } else {
                    if (t.getResultCount() > 0) {
                        facesWithResult.add(t);
                    } else {
                        facesWithoutResult.add(t);
                    }
                }
            }
        }

        // Both loops fill the same list, so one page can mix the two groups. Example: 10 faces
        // without results and 8 with give a page of 10 + 5, then a page of 3.
        for (FaceInfo t : facesWithoutResult) {
            list.add(t);
            if (list.size() == MAX_NUMBER) {
                pages.add(list);
                list = new ArrayList<FaceInfo>();
            }
        }

        for (FaceInfo t : facesWithResult) {
            list.add(t);
            if (list.size() == MAX_NUMBER) {
                pages.add(list);
                list = new ArrayList<FaceInfo>();
            }
        }

        // list never holds 15 here, since full pages are reset, so only a non-empty remainder
        // is appended. Example: 20 faces give pages of 15 and 5.
        if (!list.isEmpty()) {
            pages.add(list);
        }

        return pages;
    }

    /**
     * Marks only the dot at position as selected; a position outside the children selects none.
     */
    private void updateIndicator(ViewGroup indicatorLayout, int position) {
        int childCount = indicatorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            indicatorLayout.getChildAt(i).setSelected(i == position);
        }
    }

    private void setupPages(List<FaceInfo> faceList) {
        List<View> viewList = new ArrayList<>();
        List<List<FaceInfo>> pages = groupFacesIntoPages(faceList);
        int pageCount = pages.size();
        for (int i = 0; i < pageCount; i++) {

            // Passing viewPager as parent with attachToRoot false keeps the layout params, and the
            // pager adapter adds the view later.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_face_grid_view, viewPager, false);
            GridView gridView = (GridView) view.findViewById(R.id.gridView);
            FaceGridAdapter adapter = new FaceGridAdapter(context, pages.get(i));
            adapter.setOnFaceClickListener(this);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            viewList.add(view);
        }

        // A new adapter on each call replaces all previous pages.
        MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        // Dots are 6dp square and 5dp apart, converted to pixels; the first dot gets no left
        // margin.
        int iconSize = DensityUtils.dpToPx(context, 6), margin = DensityUtils.dpToPx(context, 5);
        // Removing the old dots first keeps a rebuild from doubling the indicator row.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View indicatorView = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
            if (i != 0) {
                lp.leftMargin = margin;
            }
            indicatorView.setLayoutParams(lp);
            indicatorView.setBackgroundResource(R.drawable.bg_dynamic_face_dialog_selector);
            indicatorLayout.addView(indicatorView);
        }
        // Clamps the saved page. -1 becomes 0, and a page past the end also resets, so currentPage
        // 2 with 2 pages gives 2 + 1 > 2 and falls back to 0.
        if (currentPage == -1) {
            currentPage = 0;
        } else {
            if (currentPage + 1 > pageCount) {
                currentPage = 0;
            }
        }
        updateIndicator(indicatorLayout, currentPage);
        viewPager.setCurrentItem(currentPage);
        // Keeps the dots and the static currentPage in step with swipes, so the next dialog opens
        // on the same page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(indicatorLayout, position);
                currentPage = position;
            }
        });
    }

    @Override
    public void onFaceClick(FaceInfo faceInfo) {
        //其他动态表情正在播放,点击无效
        if (faceInfo == null || DynamicFaceModel.get().isShowingFace()) {
            return;
        }

        // The face is sent only when the model allows it, but the dialog is dismissed either way.
        if (DynamicFaceModel.get().canUseNobleFaceOrNot(faceInfo)) {
            DynamicFaceModel.get().sendFace(faceInfo);
        }
        dismiss();
    }

    public void setFaceFilter(FaceFilter faceFilter) {
        this.faceFilter = faceFilter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_normal_face_tab) {
            if (currentTab != normalTab) {
                return;
            }

            // Rebuilds from fresh model data through the same path as bindViews, without its
            // empty-list toast.
            currentTab = previousTab;
            List<FaceInfo> faceList = getFilteredFaces();
            setupPages(faceList);
            normalFaceTab.setSelected(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cancel settings and content view are set up before bindViews looks up child views.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_bottom_face);
        // Paired with the unregister in onDetachedFromWindow, so FaceIsReadyEvent reaches this
        // dialog only while it is attached.
        EventBus.getDefault().register(this);
        View rootView = findViewById(R.id.rl_dynamic_face_dialog_root);
        bindViews(rootView);

        // Material's bottom-sheet container. With skipCollapsed false, a drag down stops at the
        // peek height taken from dialog_face_height.
        FrameLayout bottomSheet = findViewById(carbon.R.id.design_bottom_sheet);
        if (null != bottomSheet) {
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight((int) context.getResources().getDimension(R.dimen.dialog_face_height));
        }

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Window height is the screen height minus the navigation bar when one is present; for
        // example 2340 - 126 = 2214 pixels.
        attributes.height = context.getResources().getDisplayMetrics().heightPixels - (DensityUtils.hasNavigationBar(context) ? DensityUtils.getNavigationBarHeight(context) : 0);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so bindViews can touch views directly; the clamp in setupPages
     * keeps the saved page valid if the page count shrinks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeceIsReady(FaceIsReadyEvent event) {
        //更新表情包界面
        View rootView = findViewById(R.id.rl_dynamic_face_dialog_root);
        bindViews(rootView);
    }

    /**
     * Receives the list after noble faces are removed, and its result is what the pages are built
     * from.
     */
    public interface FaceFilter {
        List<FaceInfo> filter(List<FaceInfo> dataList);
    }

    /**
     * Serves prebuilt page views. instantiateItem adds the view and returns that same view as the
     * key, so isViewFromObject is a plain identity check.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<View> views;

        MyViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only removed from the pager; it stays in views and is added again when
            // its page returns.
            container.removeView((View) object);
        }
    }

}
