package sayhello;

/**
 * A greeting was picked in the say-hello dialog: the chat screen opens the send dialog with its
 * text, its voice (URL and duration in seconds) and its id.
 */
public class SendDialogEvent {

    private final String content;
    private final String voiceUrl;
    private final int duration;
    private final int id;

    public SendDialogEvent(String content, String voiceUrl, int duration, int id) {
        this.content = content;
        this.voiceUrl = voiceUrl;
        this.duration = duration;
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }
}
