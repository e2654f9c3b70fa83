/*
 * Static hook taking a context and flag; its body does nothing.
 */
package util.context;

import android.content.Context;

public class ContextFlags {

    public static void applyFlag(Context context,boolean readRemote){
    }
}
