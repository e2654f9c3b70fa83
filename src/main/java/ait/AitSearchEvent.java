package ait;

/**
 * The text typed to search the friends that can be mentioned (@).
 */
public class AitSearchEvent {

    private final String keyword;

    public AitSearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
