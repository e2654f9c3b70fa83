/*
 * Data event pairing a moment id with a like flag, compared by both values.
 */
package moment.event

data class MomentLikeEvent(
    val momentId: Long,
    val like: Boolean
)
