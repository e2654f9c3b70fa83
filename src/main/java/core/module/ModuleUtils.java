package core.module;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;

import database.DownloadDatabase;
import database.DownloadSpec;
import download.core.DownloadTask2;
import sdk.core.runtime.download.status.DownloadState;

public final class ModuleUtils {

    private ModuleUtils() {
    }

    public static boolean isFileUri(Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme());
    }

    public static boolean isBlank(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The folder a file path is saved in; the root folder for a path without parent.
     */
    public static File uniqueFile(File file) {
        File parent = file.getParentFile();
        return parent == null ? new File("/") : parent;
    }

    /**
     * The database as the download threads use it: spec updates, which come with every written
     * chunk, stay in memory after the first and reach the database again when the task ends short
     * of completion (a completed task needs no spec).
     */
    public static DownloadDatabase wrapDatabase(DownloadDatabase database) {
        return new DownloadDatabase() {
            private final SparseArray<DownloadSpec> pending = new SparseArray<>();

            @Override
            public int insert(DownloadTask2 task) {
                return database.insert(task);
            }

            @Override
            public synchronized DownloadSpec findSpec(int id) {
                DownloadSpec spec = pending.get(id);
                return spec != null ? spec : database.findSpec(id);
            }

            @Override
            public synchronized void update(DownloadSpec spec) {
                // The first update is written through, so the download is known after a restart.
                if (pending.get(spec.id) == null) database.update(spec);
                pending.put(spec.id, spec);
            }

            @Override
            public synchronized void taskEnd(int id, DownloadState state, Exception exception) {
                DownloadSpec spec = pending.get(id);
                pending.remove(id);
                if (spec != null && state != DownloadState.COMPLETED) {
                    database.update(spec);
                }
                database.taskEnd(id, state, exception);
            }
        };
    }
}
