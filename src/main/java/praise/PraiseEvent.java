package praise;

/**
 * Result of following (liking) or unfollowing a user: either the new state for the user, or
 * the failure message.
 */
public class PraiseEvent {

    private boolean liked;
    private long uid;
    private String message;
    private boolean failed;

    public PraiseEvent(boolean liked, long uid) {
        this.liked = liked;
        this.uid = uid;
    }

    public PraiseEvent(String message) {
        this.message = message;
        this.failed = true;
    }

    public boolean isLiked() {
        return liked;
    }

    public long getUid() {
        return uid;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFailed() {
        return failed;
    }
}
