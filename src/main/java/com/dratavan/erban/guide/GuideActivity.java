/*
 * Shows a swipeable guide of three images and finishes with RESULT_OK when the last page is
 * tapped. An inline PagerAdapter inflates one page per image, loads the drawable with Glide
 * through a circular crop, and removes pages when the pager drops them.
 */
package com.dratavan.erban.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.StatusBarUtil;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseActivity;

import transform.CircleCropTransformation;

public class GuideActivity extends BaseActivity {

    /**
     * Page count and order come from this array; the last entry is the only tappable page.
     */
    private int[] guideImages = {
            R.drawable.pic_app_guide_0,
            R.drawable.pic_app_guide_1,
            R.drawable.pic_app_guide_2,
    };

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getStatusBarType() {
        return 5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        StatusBarUtil.StatusBarModeV2(this, true);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object is the page view itself, so removing it undoes the addView in
                // instantiateItem.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return guideImages.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = View.inflate(GuideActivity.this, R.layout.pager_guide, null);
                ImageView ivContent = view.findViewById(R.id.iv_content);
                // Every page gets the listener, but the next line decides whether it can be
                // tapped.
                view.setOnClickListener(v -> finishGuide(v));
                // setOnClickListener makes a view clickable, so this must run after it; only the
                // final page, e.g. position 2 of 3, stays clickable.
                view.setClickable(position == guideImages.length - 1);
                Glide.with(GuideActivity.this)
                        .load(guideImages[position])
                        .apply(RequestOptions.bitmapTransform(new CircleCropTransformation()))
                        .into(ivContent);
                // The page must be added here; isViewFromObject relies on the returned object
                // being this same view.
                container.addView(view);
                return view;
            }

            private void finishGuide(View v) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
    }
}
