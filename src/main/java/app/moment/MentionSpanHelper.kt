@file:JvmName("MentionSpanHelper")

package app.moment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.ui.span.UserClickSpan
import com.bralavan.melrevik.core.moments.bean.MomentBean
import java.util.regex.Pattern

// 动态@人的处理

// A mention is "@nick" ended by a thin space (the separator the publish screen's editor looks for), followed in a
// published moment by the user's uid and a thin space. Empty patterns matched at every position of any text: the
// feed split each empty match into a name and a uid and crashed.
val fullPattern: Pattern = Pattern.compile("@[^@\\u2009]+\\u2009\\d+\\u2009")
val nameOnlyPattern: Pattern = Pattern.compile("@[^@\\u2009]+\\u2009")

/**
 * 将动态内容中匹配到的@文本替换为用户 Span
 * @param color 标签颜色
 * @return SpannableStringBuilder
 */
fun MomentBean.buildMentionText(color: Int = Color.BLUE): SpannableStringBuilder {
    val builder = SpannableStringBuilder(content)
    var matcher = fullPattern.matcher(builder)

    while (matcher.find()) {
        val group = matcher.group()
        val parts = group.split('\u2009')
        val text = SpannableString(if (parts[0] == "") "" else parts[0] + "")
        val spannable = UserClickSpan(parts[1].toLong(), color, false)
        text.setSpan(spannable, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.replace(matcher.start(), matcher.end(), text)
        matcher = fullPattern.matcher(builder)
    }
    return builder
}
