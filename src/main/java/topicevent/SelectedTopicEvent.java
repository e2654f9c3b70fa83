package topicevent;

import com.bralavan.melrevik.core.moments.bean.Topic;

/**
 * A topic was picked for the moment being written.
 */
public class SelectedTopicEvent {

    private final Topic topic;

    public SelectedTopicEvent(Topic topic) {
        this.topic = topic;
    }

    public Topic getTopic() {
        return topic;
    }
}
