/*
 * validate checks a password in three steps, each with its own localized failure message for
 * getErrorMessage: non-empty, then 6 to 16 characters, then the pattern in isValidPassword. A
 * later success does not clear an earlier message.
 */
package verify;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;

import java.util.regex.Pattern;

public class PasswordValidator {

    private String errorMessage;

    public static boolean isValidPassword(String password) {
        if(password == null || password.isEmpty())
        {
            return false;
        }
        // The two lookaheads reject passwords made only of digits or only of letters. The
        // character class allows letters, digits, underscore and the listed punctuation, 6 to 16
        // characters in all. So abc123 passes, while 123456 and abcdef fail.
        if (Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[a-z_A-Z0-9-\\.!@#\\$%\\\\\\^&\\*\\)\\(\\+=\\{\\}\\[\\]\\/\",'<>~\\·`\\?:;|]{6,16}$").matcher(password).matches()) {
            return true;
        }
        return false;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean validate(@NonNull String password) {
        if (!TextUtils.isEmpty(password)) {
            //非空校验
            if (16 >= password.length() && password.length() >= 6) {
                if(isValidPassword(password))
                {
                    return true;
                } else {
                    errorMessage = AppContextHolder.getContext().getString(R.string.md5_e312fc408cc0d6229310c37325b9e6f9);
                    return false;
                }
            } else {
                errorMessage = AppContextHolder.getContext().getString(R.string.md5_77a43a5cc7b1c70b54d570a37ce06f18);
                return false;
            }
        } else {
            errorMessage = AppContextHolder.getContext().getString(R.string.md5_563fb9461e2fb5921af70cb6bdb6fb19);
            return false;
        }
    }
}
