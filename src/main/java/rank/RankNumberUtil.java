package rank;

import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.xchat_android_library.utils.CountFormatter;
import com.solnobex.android.asmr.R;

/**
 * Rank display for the room's rank lists: the first three places get their icon, other places
 * their number; amounts are shortened with CountFormatter.
 */
public class RankNumberUtil {

    private static final int[] TOP_THREE_ICONS = {
            R.drawable.ic_pk_rank_top_1, R.drawable.ic_pk_rank_top_2, R.drawable.ic_pk_rank_top_3
    };

    /**
     * The icon of places 1 to 3, or 0 for any other place.
     */
    public static int getRankDrawable(int ranking) {
        return ranking >= 1 && ranking <= TOP_THREE_ICONS.length ? TOP_THREE_ICONS[ranking - 1] : 0;
    }

    /**
     * Places 1 to 3 show their icon; any other place clears the view.
     */
    public static void setRankIcon(int rank, ImageView view) {
        int drawable = getRankDrawable(rank);
        if (drawable != 0) {
            view.setImageResource(drawable);
        } else {
            view.setImageDrawable(null);
        }
    }

    public static void setRankNumber(int number, TextView view) {
        view.setText(String.valueOf(number));
    }

    /**
     * An unranked place (0 or less) shows "--".
     */
    public static void showRank(int rank, TextView view) {
        view.setText(rank > 0 ? String.valueOf(rank) : "--");
    }

    public static String formatNumber(long number) {
        return CountFormatter.format(number);
    }
}
