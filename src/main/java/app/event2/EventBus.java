/*
 * Process-wide publish/subscribe channel: post pushes any object into one shared serialized
 * PublishProcessor, and toObservable gives subscribers a stream filtered to one class.
 */
package app.event2;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.FlowableProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;

public class EventBus {

    private static class SingletonHolder {
        private static final EventBus INSTANCE = new EventBus();

        static EventBus getInstance() {
            return INSTANCE;
        }
    }

    private final FlowableProcessor<Object> processor;

    private EventBus() {
        // toSerialized lets post be called from several threads at once; a PublishProcessor
        // delivers only events posted after a subscriber joins, with no replay.
        processor = PublishProcessor.create().toSerialized();
    }

    public static EventBus getInstance() {
        return SingletonHolder.getInstance();
    }

    public void post(Object object) {
        io.reactivex.rxjava3.subscribers.SerializedSubscriber<Object> ff=new io.reactivex.rxjava3.subscribers.SerializedSubscriber<>(processor);
        ff.onNext(object);
    }

    public <T> Flowable<T> toObservable(Class<T> eventType) {
        // ofType also matches subclasses of eventType and casts each item.
        return processor.ofType(eventType);
    }

}
