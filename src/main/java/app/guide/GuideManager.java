/*
 * Shows a step-by-step highlight overlay on top of an activity's content view, and uses shared
 * preferences to decide whether a guide should be shown. showGuideWithListener adds a full-screen
 * GuideView to the content root. It then posts a task that asks a GuideStepProvider for its pages,
 * adds them to the view and advances it once. buildGuideSteps is meant to run inside that
 * provider: it measures target views relative to the GuideView, so guideView must already exist.
 * shouldShowGuide and markGuideShown read and write a per-key flag that defaults to true.
 */
package app.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solnobex.android.asmr.R;
import screen.ScreenUtils;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GuideManager {

    //引导页面的root View
    private ViewGroup rootView;
    /**
     * Created anew by each showGuideWithListener call; until then it is null, and
     * buildHighlightInfo and buildGuideSteps cannot be used.
     */
    private GuideView guideView;
    private Context context;

    public interface GuideStepProvider {
        List<GuidePage> getSteps();
    }

    /**
     * The context must be an Activity; if ActivityUtil rejects it, rootView stays null and every
     * show call returns without doing anything.
     */
    public GuideManager(Context context) {
        this.context = context;
        if (!ActivityUtil.isValidContext(context)) {
            return;
        }
        View content = ((Activity) context).findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            rootView = (ViewGroup) content;
        }
    }

    /**
     * Converts the target's screen position into coordinates relative to the GuideView and grows
     * the rectangle by the configured paddings. For example, a 40 by 40 view at screen (100, 500),
     * a GuideView at (0, 80) and paddings of 3 give left 97, top 417, right 143 and bottom 463. A
     * null config or view returns null.
     */
    private HiLightInfo buildHighlightInfo(LightConfig config) {
        if (config == null || config.getView() == null) return null;
        View view = config.getView();
        int[] location = new int[2];
        guideView.getLocationOnScreen(location);
        int[] onScreen = new int[2];
        view.getLocationOnScreen(onScreen);


        HiLightInfo highLightInfo = new HiLightInfo();


        int top = onScreen[1] - location[1] - config.getTopPadding();
        int left = onScreen[0] - location[0] - config.getLeftPadding();

        // The top padding is added back because top already subtracted it, so the height grows by
        // both vertical paddings; right works the same way horizontally.
        int bottom = view.getHeight() + top + config.getTopPadding() + config.getBottomPadding();
        int right = view.getWidth() + left + config.getLeftPadding() + config.getRightPadding();

        highLightInfo.setRectF(new RectF(left, top, right, bottom));

        // Any explicit corner radius array selects SHAPE_CIRCLE; without one the highlight is a
        // plain rectangle.
        if (config.getRadius() != null) {
            //手动设置了圆角，按圆角来
            highLightInfo.setRadius(config.getRadius());
            highLightInfo.setShapeType(HiLightInfo.SHAPE_CIRCLE);
        } else {
            highLightInfo.setShapeType(HiLightInfo.SHAPE_RECTANGLE);
        }
        return highLightInfo;
    }

    /**
     * Runs from the posted task; exceptions thrown by the provider are printed and swallowed, so a
     * failing guide does not crash the screen.
     */
    private void showGuideSteps(GuideStepProvider guideStepProvider) {
        if (guideStepProvider == null) return;
        try {
            List<GuidePage> guidePages = guideStepProvider.getSteps();
            if (CollectionUtils.isEmpty(guidePages)) return;
            for (GuidePage item : guidePages)
                guideView.addPage(item);


            // The view is advanced once, only after every page is in place; a null or empty page
            // list returns earlier and leaves the overlay with no pages.
            dismissGuide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 不设置显示完成监听
    public void showGuide(GuideStepProvider guideStepProvider) {
        showGuideWithListener(guideStepProvider, null);
    }

    /**
     * Each call attaches a new GuideView. The step lookup is posted to the root, so the provider
     * runs after the overlay is attached and can measure target positions against it. The listener
     * is set right after posting, before the posted task runs.
     */
    public void showGuideWithListener(GuideStepProvider guideStepProvider, final GuideView.ShowFinishListener showFinishListener) {
        try {
            if (rootView == null) return;
            guideView = new GuideView(context);
            rootView.addView(guideView, GuideManager.createMatchParentParams());
            rootView.post(() -> showGuideSteps(guideStepProvider));
            if (showFinishListener != null) {
                guideView.setShowFinishListener(showFinishListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the first show call or when the content root was never found.
     */
    public void dismissGuide() {
        if (rootView != null && guideView != null) {
            guideView.next();
        }
    }

    public static ViewGroup.LayoutParams createMatchParentParams(){
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * Returns a new 76 by 34 dp params object on each call, so callers can change gravity and
     * margins freely; createDefaultButtonLayoutParams builds the same size.
     */
    public static FrameLayout.LayoutParams createDefaultButtonParams(Context context) {
        return new FrameLayout.LayoutParams(ScreenUtils.dpToPx(context, 76), ScreenUtils.dpToPx(context, 34));
    }


    /**
     * Returns true only for the key key_guide_voice_match when its stored flag is true or absent.
     * Every other non-empty key gets false whatever is stored, and an empty key also gives false.
     */
    public static boolean shouldShowGuide(String keyGuideLorsaFen) {
        if (TextUtils.isEmpty(keyGuideLorsaFen)) return false;
        Object storedValue = SharedPreferenceUtils.get(keyGuideLorsaFen, true);
        // A missing value falls back to true, so a guide counts as unseen until markGuideShown
        // stores false.
        Boolean isShow = storedValue != null ? (Boolean) storedValue : true;
        if (Objects.equals(keyGuideLorsaFen, "key_guide_voice_match")){
            return isShow;
        }
        return false;
    }

    public static void markGuideShown(String keyGuideLorsaFen) {
        if (TextUtils.isEmpty(keyGuideLorsaFen)) return;
        SharedPreferenceUtils.put(keyGuideLorsaFen, false);
    }

    /**
     * 构建引导步骤：高亮区域、提示图片及其位置参数
     **/
    public List<GuidePage> buildGuideSteps(View target1, View target2) {
        // When a target is null or its highlight cannot be computed, the pages built so far are
        // returned, so the list may hold zero, one or two pages.
        List<GuidePage> guidePages = new ArrayList<>();
        //第一步引导步骤
        if (target1 == null) return guidePages;

        GuidePage guidePage1 = new GuidePage();
        guidePages.add(guidePage1);
        LightConfig lightConfig = new LightConfig(target1);
        // Half the target width plus 1 dp, used on every corner, rounds the highlight around the
        // target; a 60 px wide view with 1 dp equal to 3 px gives 30 + 3 = 33.
        float radius1 = ScreenUtils.dpToPx(context, 1.0) + target1.getWidth() / 2;
        lightConfig.setRadius(new float[]{radius1, radius1, radius1, radius1,
                radius1, radius1, radius1, radius1});
        lightConfig.setHorizontalPadding(ScreenUtils.dpToPx(context, 1.0));
        lightConfig.setVerticalPadding(ScreenUtils.dpToPx(context, 1.0));
        HiLightInfo highLightInfo1 = buildHighlightInfo(lightConfig);
        if (highLightInfo1 == null) return guidePages;
        List<HiLightInfo> tempHighLightInfos1 = new ArrayList<>();
        tempHighLightInfos1.add(highLightInfo1);
        guidePage1.setHighlights(tempHighLightInfos1);
        ImageView imageView1 = new ImageView(context);
        imageView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView1.setImageResource(R.drawable.icon_guide_to_like_voice_tips);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(context, 216), ScreenUtils.dpToPx(context, 96));
        params1.gravity = Gravity.END;
        params1.rightMargin = ScreenUtils.dpToPx(context, 60);
        // Places the 96 dp tall tip image so that its bottom edge sits 21 dp above the highlight's
        // top.
        params1.topMargin = (int) highLightInfo1.getRectF().top - ScreenUtils.dpToPx(context, 21) - ScreenUtils.dpToPx(context, 96);
        imageView1.setLayoutParams(params1);
        guidePage1.addView(imageView1);
        FrameLayout.LayoutParams layoutParams = createDefaultButtonLayoutParams(context);
        layoutParams.gravity = Gravity.END;
        layoutParams.rightMargin = ScreenUtils.dpToPx(context, 60);
        // The 34 dp tall control ends 138 dp above the highlight's top, above the tip image.
        layoutParams.topMargin = (int) highLightInfo1.getRectF().top - ScreenUtils.dpToPx(context, 138) - ScreenUtils.dpToPx(context, 34);
        guidePage1.setControlParams(layoutParams);
        guidePage1.setClickable(true);

        //第二步引导步骤
        if (target2 == null) return guidePages;
        GuidePage guidePage2 = new GuidePage();
        guidePages.add(guidePage2);
        LightConfig lightConfig2 = new LightConfig(target2);
        lightConfig2.setRadius(new float[]{ScreenUtils.dpToPx(context, 25.0), ScreenUtils.dpToPx(context, 25.0), 0, 0, 0, 0, ScreenUtils.dpToPx(context, 25.0), ScreenUtils.dpToPx(context, 25.0)});
        // Integer division happens first: a 100 px wide target gives 100 / 3 = 33, times 1.8 is
        // 59.4, cast to 59, so the offset is -59.
        int offset = (int) -(target2.getWidth() / 3 * 1.8f);
        // With a negative left padding, buildHighlightInfo moves the left edge 59 px to the right
        // while the right edge stays put, so the highlight covers only the right part of the
        // target.
        lightConfig2.setLeftPadding(offset);
        HiLightInfo highLightInfo2 = buildHighlightInfo(lightConfig2);
        if (highLightInfo2 == null) return guidePages;
        List<HiLightInfo> tempHighLightInfos2 = new ArrayList<>();
        tempHighLightInfos2.add(highLightInfo2);
        guidePage2.setHighlights(tempHighLightInfos2);
        ImageView imageView2 = new ImageView(context);
        imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView2.setImageResource(R.drawable.icon_guide_to_record_voice_tips);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(context, 190), ScreenUtils.dpToPx(context, 97));
        params2.gravity = Gravity.END;
        params2.rightMargin = ScreenUtils.dpToPx(context, 36);
        // The second tip image hangs 21 dp below the highlight's bottom, while the first page
        // places its image above.
        params2.topMargin = (int) highLightInfo2.getRectF().bottom + ScreenUtils.dpToPx(context, 21);
        imageView2.setLayoutParams(params2);
        guidePage2.addView(imageView2);
        FrameLayout.LayoutParams layoutParams2 = createDefaultButtonParams(context);
        layoutParams2.gravity = Gravity.END;
        layoutParams2.rightMargin = ScreenUtils.dpToPx(context, 36);
        layoutParams2.topMargin = (int) highLightInfo2.getRectF().bottom + ScreenUtils.dpToPx(context, 139);
        // The second page stores its button params through setViewParams, while the first page
        // used setControlParams and setClickable.
        guidePage2.setViewParams(layoutParams2);
        return guidePages;
    }


    public static FrameLayout.LayoutParams createDefaultButtonLayoutParams(Context context) {
        return new FrameLayout.LayoutParams(ScreenUtils.dpToPx(context, 76), ScreenUtils.dpToPx(context, 34));
    }

}
