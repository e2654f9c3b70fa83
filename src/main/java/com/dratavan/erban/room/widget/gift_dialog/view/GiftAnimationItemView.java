/*
 * Custom layout that plays gift-sending animations over an inflated layout whose child views
 * ButterKnife binds at construction. createSequenceAnimator returns a 2500 ms timer that repeats
 * once per image URL. On its start and on each repeat it builds and starts a fresh set: the
 * AnimView plays the given animation, then a pause, then the next gift image zooms in.
 * createLuckyBagAnimator repeats a 1500 ms rise-and-grow once per URL and swaps the bag image on
 * each cycle. setGiftNum styles the quantity badge, and updateGiftGroupVisibility shows or hides
 * it from the stored count.
 */
package com.dratavan.erban.room.widget.gift_dialog.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;
import com.dratavan.erban.ext.VapExtKt;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.List;

public class GiftAnimationItemView extends ConstraintLayout {
    @BindView(R.id.iv_gift)
    ImageView giftImageView;
    @BindView(R.id.iv_lucky_bag_light)
    ImageView lightView;
    @BindView(R.id.gift_group)
    TextView giftGroupView;
    @BindView(R.id.iv_lucky_bag_gift)
    ImageView luckyBagGiftView;
    @BindView(R.id.iv_best_sign)
    AnimView ivBestSign;
    private ViewSizeListener sizeListener;
    private int giftNum;
    private boolean luckyBag;

    public GiftAnimationItemView(Context context) {
        this(context, null);
    }

    public GiftAnimationItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftAnimationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds one cycle. First a 1000 ms phase whose start and end listeners show and hide the
     * AnimView, then a 500 ms pause, then a 1000 ms zoom of the gift image from scale 0 to 1. All
     * three play in that order with a linear interpolator, 2500 ms in all.
     */
    private AnimatorSet createAnimatorSet(String giftUrl, String url) {
        AnimatorSet animatorSet = new AnimatorSet();
        // With an empty giftUrl the returned set has no children, so neither image is hidden,
        // loaded or scaled for this cycle.
        if (TextUtils.isEmpty(giftUrl)) return animatorSet;
        // Both images start hidden; the gift image becomes visible only when the zoom begins, so
        // it never shows at a stale scale.
        luckyBagGiftView.setVisibility(INVISIBLE);
        giftImageView.setVisibility(INVISIBLE);
        ValueAnimator alphaEnterAnim = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        ValueAnimator zoomInAnim = ValueAnimator.ofFloat(0, 1);
        zoomInAnim.addUpdateListener(this::scaleGiftImage);
        ValueAnimator pauseAnim = ValueAnimator.ofFloat(0, 1).setDuration(500);
        zoomInAnim.setDuration(1000);
        zoomInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                giftImageView.setVisibility(VISIBLE);
                // The image is loaded when the zoom starts, so each cycle shows the URL it was
                // built with, and it is hidden again when the zoom ends so the next cycle starts
                // empty.
                ImageLoadUtils.loadImage(url, giftImageView);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                giftImageView.setVisibility(INVISIBLE);
            }
        });
        alphaEnterAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // When ActivityUtil reports the context invalid, nothing is loaded into the
                // AnimView, but the end listener still sets it GONE.
                if (!ActivityUtil.isValidContext(getContext())) {
                    return;
                }
                ivBestSign.setVisibility(VISIBLE);
                // The loop count is as high as an int allows, so the end of this 1000 ms phase,
                // which sets the view GONE, is what ends its display.
                ivBestSign.setLoop(Integer.MAX_VALUE);
                VapExtKt.loadAndPlay(ivBestSign, giftUrl);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivBestSign.setVisibility(GONE);
            }
        });
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playSequentially(alphaEnterAnim, pauseAnim, zoomInAnim);
        return animatorSet;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_animation_parabola, this, true);
        ButterKnife.bind(view);
    }

    /**
     * Applies the animated value to both axes; over the zoom's 0 to 1 range the image grows from
     * nothing to its laid-out size.
     */
    private void scaleGiftImage(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        giftImageView.setScaleX(scale);
        giftImageView.setScaleY(scale);
    }

    /**
     * Lifts the bag image by 35 dp times the value and scales it by the same value; at the
     * animator's top value of 1.25 that is 43.75 dp up at 125 % size.
     */
    private void updateLuckyBagAnimation(ValueAnimator animation) {

        float value = (float) animation.getAnimatedValue();
        float s = value;

        luckyBagGiftView.setTranslationY(-DensityUtils.dpToPx(35) * value);
        luckyBagGiftView.setScaleX(s);
        luckyBagGiftView.setScaleY(s);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener is optional; without one, size changes are only handled by the superclass.
        if (sizeListener != null) {
            sizeListener.onViewSizeChanged(w, h);
        }
    }

    public void updateGiftGroupVisibility() {
        // A single gift, or a count of zero or less, shows no quantity badge.
        giftGroupView.setVisibility(giftNum <= 1 ? GONE : VISIBLE);
    }

    /**
     * Stores the count for updateGiftGroupVisibility. For counts of 1 or less it returns before
     * touching the text, so the badge keeps its previous text and colours while hidden.
     */
    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
        if (giftNum <= 1) return;
        giftGroupView.setText("x " + giftNum);
        // There are three colour bands with the same shadow geometry (radius 3, offset 2 on x): 2
        // to 9, 10 to 99, and 100 and above; for example 66 takes the middle band and shows "x
        // 66".
        if (giftNum < 10) {
            giftGroupView.setTextColor(ContextCompat.getColor(getContext(), com.luck.picture.lib.R.color.white));
            giftGroupView.setShadowLayer(3f, 2f, 0, ContextCompat.getColor(getContext(),
                    R.color.color_53546c));
        } else if (giftNum < 100) {
            giftGroupView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFF475));
            giftGroupView.setShadowLayer(3f, 2f, 0, ContextCompat.getColor(getContext(),
                    R.color.color_ff6266));
        } else {
            giftGroupView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_52ffeb));
            giftGroupView.setShadowLayer(3f, 2f, 0,
                    ContextCompat.getColor(getContext(), R.color.color_275efc));
        }
    }

    public void setLuckyBag(boolean luckyBag) {
        this.luckyBag = luckyBag;
    }

    public void setViewSizeListener(ViewSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    /**
     * Expects at least one URL, since the start listener reads the first. The repeat count is size
     * minus one, so with 3 URLs the animator runs 3 cycles: URL 0 on start, then URLs 1 and 2 on
     * the two repeats.
     */
    public ValueAnimator createLuckyBagAnimator(List<String> imageUrlList) {
        ValueAnimator shakeAnim = ValueAnimator.ofFloat(0, 1.25F).setDuration(1500);
        shakeAnim.setRepeatCount(imageUrlList.size() - 1);
        shakeAnim.addUpdateListener(this::updateLuckyBagAnimation);
        shakeAnim.addListener(new AnimatorListenerAdapter() {
            // Shared by both callbacks of this listener. It advances on start and on each repeat,
            // so cycle n shows URL n.
            int index = 0;

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (!ActivityUtil.isValidContext(getContext())) {
                    return;
                }
                ImageLoadUtils.loadImage(imageUrlList.get(index), luckyBagGiftView);
                index++;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (!ActivityUtil.isValidContext(getContext())) {
                    return;
                }
                // The light is shown on the first cycle and nothing in this class hides it again.
                showLight();
                ImageLoadUtils.loadImage(imageUrlList.get(index), luckyBagGiftView);
                luckyBagGiftView.setVisibility(VISIBLE);
                index++;
            }
        });
        return shakeAnim;
    }

    /**
     * lucky_bag_sample is passed as the default drawable for the gift image.
     */
    public void loadGiftImage(String giftImgUrl) {
        ImageLoadUtils.loadImageWithDefault(giftImgUrl, giftImageView,
                R.drawable.lucky_bag_sample);
    }

    public void showLight() {
        lightView.setVisibility(VISIBLE);
    }

    /**
     * Returns null for an empty list, so callers must check before starting it. Each 2500 ms cycle
     * matches the inner set's 1000 + 500 + 1000 ms, so one set finishes as the next cycle builds
     * its own; 3 URLs take 7500 ms.
     */
    public Animator createSequenceAnimator(String backgroundVideo, List<String> urls) {
        if (urls.size() == 0) return null;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(2500);
        animator.setRepeatCount(urls.size() - 1);
        animator.addListener(new AnimatorListenerAdapter() {
            // Advanced on start and on each repeat, so cycle n builds its set for URL n.
            int index = 0;

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // A new set is built each time, because createAnimatorSet captures the URL and
                // re-hides both images for the coming cycle.
                AnimatorSet animatorSet = createAnimatorSet(backgroundVideo, urls.get(index));
                animatorSet.start();
                index++;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                AnimatorSet animatorSet = createAnimatorSet(backgroundVideo, urls.get(index));
                animatorSet.start();
                index++;
            }
        });
        return animator;
    }

    public interface ViewSizeListener {
        void onViewSizeChanged(int w, int h);
    }
}
