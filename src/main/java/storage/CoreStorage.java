package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences the SUD game core records its install in.
 */
public class CoreStorage {

    public final SharedPreferences preferences;

    public CoreStorage(Context context) {
        this.preferences = context.getSharedPreferences("sud_core_storage", Context.MODE_PRIVATE);
    }
}
