package account;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's own IM accounts (secretary, interactive notices, system notices, activity
 * principal), which are not ordinary users, and the fixed texts and switches the app uses.
 */
public final class AccountTypeUtils {

    /** 小秘书 (secretary). */
    private static final String SECRETARY = "90000983";
    /** 互动通知 (interactive notices). */
    private static final String INTERACTIVE_NOTICE = "90000984";
    /** 系统通知 (system notices). */
    private static final String SYSTEM_NOTICE = "90000985";
    /** 活动负责人 (activity principal). */
    private static final String ACTIVITY_PRINCIPAL = "10751";

    private static final Set<String> OFFICIAL_ACCOUNTS = new HashSet<>(
            Arrays.asList(SECRETARY, INTERACTIVE_NOTICE, SYSTEM_NOTICE, ACTIVITY_PRINCIPAL));

    public static final String NO_DATA_TIP = "No data yet";
    public static final String albumName = "No records yet";
    public static final String unsupportedTip = "Not supported yet";
    public static final String DEFAULT_ERROR_MSG = "Network error, please try again later";
    public static final String ROOM_TIP_TEXT = "Please keep the room chat friendly";
    public static final String ROOM_WELCOME_TEXT = "Welcome to the room";
    public static final String familyTitle = "Join my family ";
    public static final String familyText = "Come and join my family";
    public static final String teamTitle = "Join my team ";
    public static final String shareSiteText = "Come and play with me";
    public static final String shareTitle = "Come and chat with me";
    public static final String separator = ": ";

    /** The voice engine's app sign: the tree holds none. */
    public static final byte[] appSign = new byte[0];

    /**
     * Whether the phone binding page tries the one-key binding first and offers its back button; off,
     * the page backs out (and logs out) as soon as it opens.
     */
    public static final boolean enabled = true;
    /** Whether one-click login is offered (the carrier's service answers through config.ConfigManager). */
    public static final boolean sytaRexEnabled = true;

    private AccountTypeUtils() {
    }

    /** One of the app's own accounts. */
    public static boolean isOfficialAccount(String account) {
        return account != null && OFFICIAL_ACCOUNTS.contains(account);
    }

    /** A notice account, not a user who chats. */
    public static boolean isSystemAccount(String account) {
        return isOfficialAccount(account);
    }

    /** An account whose avatar opens the chat rather than a user profile. */
    public static boolean isServiceAccount(String account) {
        return isOfficialAccount(account);
    }

    /** An account without the user actions (follow, game invites, close tips). */
    public static boolean isSpecialAccount(String account) {
        return isOfficialAccount(account);
    }

    /** An account whose unread count shows as a dot rather than a number. */
    public static boolean showsUnreadAsDot(String account) {
        return isOfficialAccount(account);
    }
}
