/*
 * Abstract base for filters that expose a held text value and decide whether a character sequence
 * is accepted, optionally on submit.
 */
package text.filter;

import androidx.annotation.NonNull;

public abstract class TextFilter {

    protected String text;

    @NonNull
    public String getText() {
        return text;
    }

    public abstract boolean accept(@NonNull CharSequence charSequence, boolean submit);
}
