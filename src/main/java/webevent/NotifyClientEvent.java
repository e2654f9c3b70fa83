package webevent;

/**
 * The web page sent the app a notification, as JSON.
 */
public class NotifyClientEvent {

    private final String jsonData;

    public NotifyClientEvent(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getData() {
        return jsonData;
    }
}
