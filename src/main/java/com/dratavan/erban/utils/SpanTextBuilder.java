package com.dratavan.erban.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Appends plain and spanned pieces of text into one CharSequence.
 */
public class SpanTextBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * A foreground colour span of the given colour resource.
     */
    public static ForegroundColorSpan color(Context context, @ColorRes int colorRes) {
        return new ForegroundColorSpan(ContextCompat.getColor(context, colorRes));
    }

    public SpanTextBuilder append(CharSequence text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    /**
     * Appends text covered by span (a colour, size or style span).
     */
    public SpanTextBuilder appendSpan(CharSequence text, Object span) {
        if (text == null) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        if (span != null) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
