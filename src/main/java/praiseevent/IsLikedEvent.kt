package praiseevent

/**
 * Whether the current user follows (likes) the user with this uid, as the server answered.
 */
class IsLikedEvent(val liked: Boolean, val likedUid: Long)
