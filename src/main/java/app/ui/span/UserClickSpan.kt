/*
 * A colored, optionally underlined clickable span that opens the user center for its uid when
 * tapped; uid defaults to 0.
 */
package app.ui.span

import android.view.View
import com.dratavan.erban.ActivityNavigator
import app.widget.span.ColorClickableSpan

open class UserClickSpan(
    val uid: Long = 0,
    color: Int = 0,
    underline: Boolean = true
) :
    ColorClickableSpan(color, underline) {

    override fun onClick(widget: View) {
        ActivityNavigator.startUserCenter(widget.context, uid)
    }
}
