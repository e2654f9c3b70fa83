// Stand-in for the carrier one-key login SDK's click callback of a view that the app adds to the
// carrier login page (see loginconfig.OneClickLoginConfig); the page never opens here.
package loginui;

import android.content.Context;
import android.view.View;

public interface ViewClickListener {

    void onClick(Context context, View view);
}
