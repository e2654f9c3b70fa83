/*
 * Builds and plays face animations and related effects through static helpers. Two factories
 * return Singles that assemble an AnimationDrawable on a background scheduler and deliver it on
 * the main thread. The face factory takes frames from the FaceInfo that DynamicFaceModel finds by
 * id and picks SingleFaceDrawable, MultiFaceDrawable or AvatarStackDrawable for the result frame.
 * The spin factory stacks RadialGlowDrawable frames. The other methods drive existing views
 * directly with ValueAnimators; the only per-view state they keep is the view's tag, transform and
 * alpha.
 */
package app.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import scheduler.SchedulerProvider;
import app.schedule.SpeechExecutorManager;

public class FaceAnimations {

    /**
     * Builds the face frames off the UI thread and delivers them on the UI thread. withAnimation
     * adds the animation frames repeatCount times, withResult adds the result frame and
     * withEndFrame adds a trailing blank frame. An unknown face id fails with "no face".
     */
    public static Single<AnimationDrawable> createFaceDrawable(FaceReceiveInfo faceReceiveInfo, Context context, int width, int height, boolean withAnimation, boolean withResult, boolean withEndFrame) {
        // Single.create runs this block once for each subscription, so each subscriber gets a
        // freshly built drawable, and no image is loaded until something subscribes.
        return Single.<AnimationDrawable>create(emitter -> {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            FaceInfo faceInfo = DynamicFaceModel.get().findFaceInfoById(faceReceiveInfo.getFaceId());
            if (faceInfo == null) {
                emitter.onError(new Throwable("no face"));
                return;
            }
            int animationIndexStart = faceInfo.getAnimationIndexStart();
            int animationIndexEnd = faceInfo.getAnimationIndexEnd();
            // The total duration is divided by the gap between the start and end indexes, while
            // the loop below includes both ends. For example, duration 1000 with indexes 0..9
            // gives 111 ms for each of 10 frames, about 1110 ms per pass.
            int animationDuration = (int) ((faceInfo.getAnimationDuration() + 0.0f) / (animationIndexEnd - animationIndexStart));
            int repeatCount = faceInfo.getRepeatCount();
            if (withAnimation) {
                while (repeatCount > 0) {
                    for (int frameIndex = animationIndexStart; frameIndex <= animationIndexEnd; frameIndex++) {
                        animationDrawable.addFrame(new SingleFaceDrawable(context, faceInfo.getFacePath(frameIndex), width, height), animationDuration);
                    }
                    repeatCount--;
                }
            }
            // When there are no result frames, the drawable ends on a 10 ms transparent frame even
            // if withEndFrame is false, and withResult has no effect.
            if (faceInfo.getResultCount() <= 0) {
                animationDrawable.addFrame(new ColorDrawable(Color.TRANSPARENT), 10);
                emitter.onSuccess(animationDrawable);
                return;
            }
            // The indexes come from the received info rather than FaceInfo, so they choose which
            // result images appear; getFacePath turns each one into a path.
            List<Integer> resultIndexes = faceReceiveInfo.getResultIndexes();
            int resultDuration = faceInfo.getResultDuration();
            if (withResult) {
                ArrayList<String> resultPaths = new ArrayList<>();
                for (int resultPos = 0; resultPos < resultIndexes.size(); resultPos++) {
                    resultPaths.add(faceInfo.getFacePath(resultIndexes.get(resultPos).intValue()));
                }
                int displayType = faceInfo.getDisplayType();
                // A single result path is drawn on its own whatever the display type. Type 1 lays
                // the paths out in a grid and type 2 passes them to AvatarStackDrawable; both get
                // bounds that match the full box.
                if (displayType == 0 || resultPaths.size() == 1) {
                    animationDrawable.addFrame(new SingleFaceDrawable(context, resultPaths.get(0), width, height), resultDuration);
                } else if (displayType == 1) {
                    MultiFaceDrawable multiFaceDrawable = new MultiFaceDrawable(context, resultPaths, width, height);
                    multiFaceDrawable.setBounds(0, 0, width, height);
                    animationDrawable.addFrame(multiFaceDrawable, resultDuration);
                } else if (displayType == 2) {
                    AvatarStackDrawable avatarStackDrawable = new AvatarStackDrawable(context, resultPaths, width, height);
                    avatarStackDrawable.setBounds(0, 0, width, height);
                    animationDrawable.addFrame(avatarStackDrawable, resultDuration);
                } else {
                    // Any other display type fails the Single with a localized message, and no
                    // drawable is emitted.
                    emitter.onError(new Throwable(AppContextHolder.getContext().getString(R.string.md5_0a04da4d57a94da9bfb2dcd06bb6ae59)));
                    return;
                }
            }
            if (withEndFrame) {
                animationDrawable.addFrame(new ColorDrawable(Color.TRANSPARENT), 10);
            }
            emitter.onSuccess(animationDrawable);
        }).subscribeOn(Schedulers.io()).observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Only letterContent is null-checked; the listeners use the other views directly. v, width and
     * scrollXRound are distances passed to fadeScaleTranslate, so each page layer moves by its own
     * share of them.
     */
    public static void playFaceEffects(View letterContent, View letterBg, View backPage, View frontPage,
                                       View backPageInner, View frontPageInner, View sidePage, float v, float width,
                                       float scrollXRound) {
        if (letterContent == null)
            return;
        // Wobbles through 0, -8, 0 and 5 degrees. 400 ms with one repeat plays the wobble twice,
        // 800 ms in all, which matches the set's 800 ms start delay, so the page animations begin
        // as the wobble ends.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, -8, 0, 5);
        valueAnimator.setDuration(400);
        valueAnimator.setRepeatCount(1);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            float value = (Float) animation.getAnimatedValue();
            letterContent.setRotation(value);
            letterBg.setRotation(value);
            frontPage.setRotation(value);
        });
        valueAnimator.start();

        // Over 3500 ms the value runs from 0 to 6. frontPage fades in up to 2 (alpha 0.5 at 1),
        // holds between 2 and 5, then fades out and reaches 0 at 6.
        ValueAnimator contentAlpha = ValueAnimator.ofFloat(0, 6);
        contentAlpha.setDuration(3500);
        contentAlpha.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            if (value <= 2) {
                frontPage.setAlpha(value / 2);
            } else if (value >= 5) {
                frontPage.setAlpha(6 - value);
            }
        });
        ValueAnimator flipTop = ValueAnimator.ofFloat(0, 6);
        flipTop.setDuration(3000);
        // A child's start delay counts from the set's own start, so this animator begins 700 ms
        // after the set does, which is 1500 ms after the call.
        flipTop.setStartDelay(700);
        flipTop.addUpdateListener((ValueAnimator animation) -> {
            float value = (Float) animation.getAnimatedValue();
            // The two back layers use different vertical distances, v minus half or all of
            // scrollXRound. Only the inner layer slides horizontally, by -width.
            fadeScaleTranslate(backPageInner, value, v - scrollXRound / 2, -width);
            fadeScaleTranslate(backPage, value, v - scrollXRound, 0);
        });

        ValueAnimator frontPageRotY = ValueAnimator.ofFloat(0, 6);
        frontPageRotY.setDuration(3000);
        frontPageRotY.setStartDelay(400);
        frontPageRotY.addUpdateListener((ValueAnimator animation) ->
                fadeScaleTranslate(frontPageInner, (Float) animation.getAnimatedValue(), v, scrollXRound / 3));

        ValueAnimator backPageRotYValueAni = ValueAnimator.ofFloat(0, 6);
        backPageRotYValueAni.setDuration(3000);
        backPageRotYValueAni.addUpdateListener((ValueAnimator animation) ->
                fadeScaleTranslate(sidePage, (Float) animation.getAnimatedValue(), v - scrollXRound, width));


        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(contentAlpha, flipTop, frontPageRotY, backPageRotYValueAni);
        // The set passes this interpolator to all four children, so each value advances evenly
        // with time.
        animSet.setInterpolator(new LinearInterpolator());
        animSet.setStartDelay(800);
        animSet.start();

    }

    /**
     * 前 3 个单位：渐显、放大并平移；5 之后渐隐
     */
    private static void fadeScaleTranslate(View view, float value, float distanceY, float distanceX) {
        // Callers pass values from 0 to 6. For example, 1.5 gives sEvenly 0.5: half alpha and half
        // scale, translationY = -0.5 * distanceY and translationX = 0.5 * distanceX. Between 3 and
        // 5 nothing is set, so the view keeps its full-size state; at 5.5 alpha is 0.5.
        if (value <= 3) {
            float sEvenly = value / 3;
            view.setAlpha(sEvenly);
            view.setScaleY(sEvenly);
            view.setScaleX(sEvenly);
            view.setTranslationY(-sEvenly * distanceY);
            view.setTranslationX(sEvenly * distanceX);
        } else if (value >= 5) {
            view.setAlpha(6 - value);
        }
    }

    public static void showFaceImage(Context context, ImageView iconIv, String iconPic) {
        animateFaceImage(context, iconIv, iconPic, 0);
    }

    /**
     * 出现，渐变+旋转+缩放
     * 消失，渐变+旋转+缩放
     */
    @SuppressLint("CheckResult")
    public static void animateFaceImage(Context context, ImageView iconIv, String iconPic, int loopCount) {
        if (context == null || iconIv == null)
            return;
        if (TextUtils.isEmpty(iconPic)) {
            return;
        }
        // 动画执行过程中，就不在执行其他
        if (iconIv.getTag() != null)
            return;

        // The value counts down from 1 to 0 over 1700 ms and plays loopCount + 1 times. The tag
        // check above depends on the tag being set at start and cleared at end or cancel, so any
        // non-null tag, including one set by other code, also blocks a new run.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setTarget(iconIv);
        valueAnimator.setRepeatCount(loopCount);
        valueAnimator.setDuration(1700);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            if (iconIv == null)
                return;
            float percent = (Float) animation.getAnimatedValue();
            // Alpha stays at 1 for the first half, then falls linearly to 0; percent 0.25 gives
            // alpha 0.5.
            if (percent <= 0.5f)
                iconIv.setAlpha(2 * percent);
            else
                iconIv.setAlpha(1f);
            // Scale grows from 0.88 at percent 1, the value set at start, to 1.2 at 0, while the
            // rotation turns from -180 to 0 degrees.
            float scale = 1.2f - 0.32f * percent;
            iconIv.setScaleX(scale);
            iconIv.setScaleY(scale);

            iconIv.setRotation(-180f * percent);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (iconIv == null)
                    return;
                ImageLoadUtils.loadImage(iconPic, iconIv);
                iconIv.setScaleX(0.88f);
                iconIv.setScaleY(0.88f);
                iconIv.setTag("start");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (iconIv == null)
                    return;
                // Restores full alpha, unit scale and zero rotation, clears the image and
                // background, and releases the tag. This leaves the view empty and ready for the
                // next call.
                iconIv.setAlpha(1.0f);
                iconIv.setScaleX(1);
                iconIv.setScaleY(1);
                iconIv.setRotation(0);
                iconIv.setImageResource(0);
                iconIv.setBackground(null);
                iconIv.setTag(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (iconIv == null)
                    return;
                iconIv.setAlpha(1.0f);
                iconIv.setScaleX(1);
                iconIv.setScaleY(1);
                iconIv.setRotation(0);
                iconIv.setImageResource(0);
                iconIv.setBackground(null);
                iconIv.setTag(null);
            }
        });
        valueAnimator.start();

    }

    /**
     * Builds a one-shot glow of 30 frames at 50 ms each, 1.5 s in all, plus a 5 ms transparent
     * frame. It is built on the SpeechExecutorManager pool and delivered on the main thread.
     */
    public static Single<AnimationDrawable> createSpinObservable(Context context, int width, int height, int color, int startRadius) {
        return Single.<AnimationDrawable>create(emitter -> {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            animationDrawable.setOneShot(true);
            // The glow radius steps from startRadius toward width. For example, width=130 and
            // startRadius=10 give 4 per frame, ending at 126.
            float radiusStep = (width - startRadius) / 30.0f;
            int argb = 255;
            if (Color.WHITE == color) {
                argb = 200;
            }
            int frame = 0;
            while (((float) frame) < 30.0f) {
                RadialGlowDrawable radialGlowDrawable = new RadialGlowDrawable(context, width, height, color, (int) (((float) startRadius) + (((float) frame) * radiusStep)), 255, (frame + 1) / 30.0f);
                float framePosition = (float) frame;
                // Frames 0 to 15 use the full alpha, after which it falls linearly. With 255,
                // frame 20 gives (1 - 5/15) * 255 = 170 and frame 29 gives 17; white starts from
                // 200 instead.
                radialGlowDrawable.setAlpha(framePosition <= 15.0f ? argb : (int) ((1.0f - ((framePosition - 15.0f) / 15.0f)) * ((float) argb)));
                animationDrawable.addFrame(radialGlowDrawable, 50);
                frame++;
            }
            animationDrawable.addFrame(new ColorDrawable(Color.TRANSPARENT), 5);
            emitter.onSuccess(animationDrawable);
        }).subscribeOn(Schedulers.from(SpeechExecutorManager.getInstance().getThreadPool())).observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Loops without end: every 1100 ms the view scales from 1 to 1.3 while fading from opaque to
     * clear. Each call creates its own animator and attach listener, and this code does not remove
     * the listener.
     */
    public static void startPulse(View view) {
        if (view == null)
            return;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(1100);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            float value = (Float) animation.getAnimatedValue();
            view.setScaleX(1 + 0.3f * value);
            view.setScaleY(1 + 0.3f * value);
            view.setAlpha(1 - value);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Restarts the pulse when the view is attached again after a detach cancelled it;
                // isStarted prevents a second start.
                if (!valueAnimator.isStarted())
                    valueAnimator.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                valueAnimator.cancel();
            }
        });
        valueAnimator.start();
    }
}
