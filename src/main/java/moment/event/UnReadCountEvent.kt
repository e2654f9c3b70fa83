/*
 * Unread-count event; @JvmOverloads lets Java callers omit trailing arguments, which default to 0,
 * 0 and "".
 */
package moment.event

data class UnReadCountEvent @JvmOverloads constructor(
    val total: Int = 0,
    val tabNumber: Int = 0,
    val avatar: String? = "",
)
