/*
 * Checks a verification code and keeps a localized message for the last failure, which
 * getErrorMessage reads. An empty code and a code whose length is not exactly 5 get different
 * messages; the characters themselves are not checked. A success does not clear an earlier
 * message.
 */
package verify;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;

public class CodeValidator {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean checkCode(@NonNull CharSequence code) {
        if (TextUtils.isEmpty(code)) {
            errorMessage = AppContextHolder.getContext().getString(R.string.md5_ee948b486d3a65de7e9770d7f8fe3c71);
            return false;
        }

        final char first = code.charAt(0);

        if (code.length() != 5) {
            errorMessage = AppContextHolder.getContext().getString(R.string.md5_550c4aee923256a8504e6f482be5f512);
            return false;
        }
        return true;
    }
}
