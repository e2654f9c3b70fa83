package event;

/**
 * A greeting recording was saved, or could not be: the tips to show instead.
 */
public class RecordSaveTipsEvent {

    private boolean success;
    private String tips;

    public RecordSaveTipsEvent(boolean success) {
        this.success = success;
    }

    public RecordSaveTipsEvent(String tips) {
        this.tips = tips;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getTips() {
        return tips;
    }
}
