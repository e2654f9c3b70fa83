package event2;

/**
 * Entering a room failed, with the server's code (-1 when there is none) and message.
 */
public class EnterRoomFailedEvent {

    private int code;
    private String message;

    public EnterRoomFailedEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public EnterRoomFailedEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
