package support;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import download.core.DownloadTask2;
import fileutil.Md5Utils;
import http.HttpConfig;

/**
 * Names the file of a task that was given only a folder: from the response's
 * Content-Disposition, else from the url's last path segment, else the url's md5.
 */
public class FileNameResolver {

    private static final Pattern CONTENT_DISPOSITION = Pattern.compile("attachment;\\s*filename\\s*=\\s*\"?([^\";]*)\"?", Pattern.CASE_INSENSITIVE);

    /**
     * The file name of a task; null until it is known.
     */
    public static class ResolvedName {
        public volatile String filename;

        public ResolvedName() {
        }

        public ResolvedName(String filename) {
            this.filename = filename;
        }
    }

    public FileNameResolver() {
    }

    /**
     * Sets the task's file name from the response when it has none yet.
     */
    public void resolve(DownloadTask2 task, HttpConfig connection) {
        if (!TextUtils.isEmpty(task.nameHolder.filename)) return;
        String filename = null;
        String disposition = connection.getResponseHeader("Content-Disposition");
        if (disposition != null) {
            Matcher matcher = CONTENT_DISPOSITION.matcher(disposition);
            if (matcher.find()) filename = baseName(matcher.group(1));
        }
        if (TextUtils.isEmpty(filename)) {
            filename = baseName(Uri.parse(task.url).getLastPathSegment());
        }
        if (TextUtils.isEmpty(filename)) {
            filename = Md5Utils.md5(task.url);
        }
        task.nameHolder.filename = filename;
    }

    private static String baseName(String name) {
        if (name == null) return null;
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        return ".".equals(base) || "..".equals(base) ? null : base;
    }
}
