/*
 * Builds a full-screen loading page in code, with no layout file. The factories store the style in
 * the fragment's arguments, which outlive the fragment being recreated, and onCreateView reads
 * them back to set the background and the wheel.
 */
package com.dratavan.erban.common;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

/**
 * <p> 加载页 </p>
 * A centred progress wheel over the given background: a drawable or colour resource, or a colour
 * value; progressBg, when set, replaces the wheel's drawable.
 */
public class LoadingFragment extends AbsStatusFragment {

    private static final String KEY_BACKGROUND_RES = "BACKGROUND_RES";
    private static final String KEY_PROGRESS_BG = "PROGRESS_BG";
    private static final String KEY_BACKGROUND_COLOR = "BACKGROUND_COLOR";

    public static LoadingFragment newInstance(int backgroundRes, int progressBg) {
        // A colour of 0 means no colour, so the background falls back to backgroundRes.
        return newInstanceWithStyle(backgroundRes, progressBg, 0);
    }

    public static LoadingFragment newInstanceWithStyle(int backgroundRes, int progressBg, int backgroundColor) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BACKGROUND_RES, backgroundRes);
        bundle.putInt(KEY_PROGRESS_BG, progressBg);
        bundle.putInt(KEY_BACKGROUND_COLOR, backgroundColor);
        LoadingFragment fragment = new LoadingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments every value is 0, which gives a plain default wheel on no background.
        int backgroundRes = bundle == null ? 0 : bundle.getInt(KEY_BACKGROUND_RES);
        int progressBg = bundle == null ? 0 : bundle.getInt(KEY_PROGRESS_BG);
        int backgroundColor = bundle == null ? 0 : bundle.getInt(KEY_BACKGROUND_COLOR);

        FrameLayout root = new FrameLayout(requireContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A colour takes precedence over the resource. Because 0 marks "no colour", fully
        // transparent black cannot be chosen this way, and a background resource of 0 or less is
        // skipped.
        if (backgroundColor != 0) {
            root.setBackgroundColor(backgroundColor);
        } else if (backgroundRes > 0) {
            root.setBackgroundResource(backgroundRes);
        }
        // The page swallows touches so the content below it cannot be clicked while loading.
        root.setClickable(true);

        ProgressBar progressBar = new ProgressBar(requireContext());
        // Only a positive resource id replaces the indeterminate drawable; otherwise the theme's
        // default wheel stays.
        if (progressBg > 0) {
            progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(requireContext(), progressBg));
        }
        // The wheel keeps its own size and is centred by FrameLayout gravity, on a root that fills
        // the parent.
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }
}
