package app.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * File sizes for display: bytes below 1 KB, otherwise K, M or G with one decimal.
 */
public class FileSizeFormatter {

    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double size = bytes / 1024.0;
        String[] units = {"K", "M", "G"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    /**
     * The app store page of this app, where the about page's "rate us" entry leads.
     */
    public static String getTarget(Context context) {
        return "market://details?id=" + context.getPackageName();
    }

    /**
     * Opens the page in the app that handles it, from any context; nothing happens when no app
     * does.
     */
    public static void open(Context context, String target) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
