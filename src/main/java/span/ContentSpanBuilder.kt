package span

import android.widget.TextView
import app.moment.buildMentionText
import com.bralavan.melrevik.core.moments.bean.MomentBean

/**
 * The text of a moment as shown in the feed and on the detail page: the content with each
 * mention turned into a clickable user span in the text view's link colour.
 */
object ContentSpanBuilder {

    /**
     * maxWidth and horizontalMargin are what the row takes off the screen width beside the text;
     * the text view gets the rest as its maximum width, so the collapsed lines are measured
     * against the width the text will have.
     */
    @JvmStatic
    fun buildContentSpan(moment: MomentBean, textView: TextView, maxWidth: Int, horizontalMargin: Int): CharSequence {
        val screenWidth = textView.resources.displayMetrics.widthPixels
        textView.maxWidth = screenWidth - maxWidth - horizontalMargin * 2
        return moment.buildMentionText(textView.linkTextColors.defaultColor)
    }
}
