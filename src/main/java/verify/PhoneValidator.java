/*
 * Two phone checks share one error field. checkRequired rejects only empty input. checkPhone also
 * requires exactly 11 characters and uses the same message for empty input and for a wrong length.
 * Only the length is counted; the characters themselves are not checked.
 */
package verify;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;

public class PhoneValidator {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean checkRequired(@NonNull CharSequence phone) {
        if (TextUtils.isEmpty(phone)) {
            errorMessage = AppContextHolder.getContext().getString(R.string.md5_5d9eecd404d56f988cb93db0e2b91242);
            return false;
        }
        return true;
    }

    public boolean checkPhone(@NonNull CharSequence phone) {
        if (!TextUtils.isEmpty(phone )) {
            //非空校验
            if(phone.length() != 11) {
                errorMessage = AppContextHolder.getContext().getString(R.string.md5_18d77151a3c61cf0ccdd8742fe151a25);
                return false;
            }
            return true;
        } else {
            errorMessage = AppContextHolder.getContext().getString(R.string.md5_18d77151a3c61cf0ccdd8742fe151a25);
            return false;
        }
    }
}
