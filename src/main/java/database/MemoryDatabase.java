/*
 * Hands out download ids and keeps resume specs in caller-supplied collections, and every method
 * holds the instance lock. insert tries the path key, then the snapshots, then a matching spec,
 * and only then allocates a new id. taskEnd drops a spec once its download completes.
 */
package database;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import download.core.DownloadTask2;
import sdk.core.runtime.download.status.DownloadState;

/**
 * Download ids and specs held in memory only: lost when the process ends.
 */
public class MemoryDatabase implements DownloadDatabase {

    public final SparseArray<DownloadSpec> specs;
    /** Tasks that got an id, kept to hand the same id to a later task for the same download. */
    public final ArrayList<DownloadTask2.TaskSnapshot> snapshots;
    /** url and target path of a download to its id. */
    public final HashMap<String, Integer> idsByKey;
    private int lastId;

    public MemoryDatabase(SparseArray<DownloadSpec> specs, ArrayList<DownloadTask2.TaskSnapshot> snapshots, HashMap<String, Integer> idsByKey) {
        this.specs = specs;
        this.snapshots = snapshots;
        this.idsByKey = idsByKey;
        // Starts lastId at the highest spec id passed in, so a new id never reuses one: ids 3 and
        // 7 give lastId 7, and the next new id is 8.
        for (int i = 0; i < specs.size(); i++) {
            lastId = Math.max(lastId, specs.keyAt(i));
        }
    }

    private static String keyOf(DownloadTask2 task) {
        return task.url + "@" + task.finalFile.getAbsolutePath();
    }

    @Override
    public synchronized int insert(DownloadTask2 task) {
        Integer known = idsByKey.get(keyOf(task));
        if (known != null) return known;
        for (DownloadTask2.TaskSnapshot snapshot : snapshots) {
            if (snapshot.isSameAs(task)) return snapshot.taskId;
        }
        // Specs passed to the constructor have no snapshot or key entry, so a download is matched
        // on url, parent directory and a non-null file key.
        for (int i = 0; i < specs.size(); i++) {
            DownloadSpec spec = specs.valueAt(i);
            if (spec.url.equals(task.url) && spec.parentDir.equals(task.parentDir)
                    && spec.key != null && spec.key.equals(task.getKey())) {
                return spec.id;
            }
        }
        int id = ++lastId;
        snapshots.add(new DownloadTask2.TaskSnapshot(id, task));
        idsByKey.put(keyOf(task), id);
        return id;
    }

    @Override
    public synchronized DownloadSpec findSpec(int id) {
        return specs.get(id);
    }

    @Override
    public synchronized void update(DownloadSpec spec) {
        specs.put(spec.id, spec);
    }

    @Override
    public synchronized void taskEnd(int id, DownloadState state, Exception exception) {
        // Only completion frees the spec. The snapshot and key entries stay, so a later run of the
        // same download keeps its id.
        if (state == DownloadState.COMPLETED) {
            specs.remove(id);
        }
    }
}
