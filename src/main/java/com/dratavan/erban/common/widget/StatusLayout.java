package com.dratavan.erban.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnobex.android.asmr.R;

/**
 * Container for status pages (R.id.status_layout) whose child R.id.loading_more is the paging
 * footer: showLoading shows that footer, showError replaces it with a tappable error line.
 */
public class StatusLayout extends FrameLayout {

    private TextView errorView;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        View loadingMore = findViewById(R.id.loading_more);
        if (loadingMore != null) {
            loadingMore.setVisibility(VISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    /**
     * @param count the number of items already loaded; with none the error fills the layout,
     *              otherwise it sits at the bottom under the loaded items
     */
    public void showError(int count, OnClickListener retryListener) {
        View loadingMore = findViewById(R.id.loading_more);
        if (loadingMore != null) {
            loadingMore.setVisibility(GONE);
        }
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setGravity(Gravity.CENTER);
            errorView.setText(R.string.network_unstable_please_check);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            errorView.setPadding(padding, padding, padding, padding);
            addView(errorView);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                count > 0 ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                count > 0 ? Gravity.BOTTOM : Gravity.CENTER);
        errorView.setLayoutParams(params);
        errorView.setOnClickListener(v -> {
            // Tapping retries: the footer goes back to loading before the listener reloads.
            showLoading();
            if (retryListener != null) retryListener.onClick(v);
        });
        errorView.setVisibility(VISIBLE);
        errorView.bringToFront();
    }
}
