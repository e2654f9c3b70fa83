/*
 * Each on*Presenter method pushes its PresenterEvent into a BehaviorSubject. Because that subject
 * replays its latest value, a stream bound later still sees the current stage. bindUntilEvent ends
 * a stream when the named event arrives. bindToLifecycle takes the event current when the stream
 * subscribes, looks up its end in PRESENTER_LIFECYCLE and ends the stream there. The view
 * reference is set and cleared separately from these events.
 */
package com.dratavan.erban.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.OutsideLifecycleException;
import com.trello.rxlifecycle4.RxLifecycle;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Presenter base driven by BaseMvpProxy: holds the attached view and emits the presenter's
 * lifecycle as PresenterEvent, so requests can be bound with bindUntilEvent/bindToLifecycle.
 */
public abstract class AbstractMvpPresenter<V> {

    /**
     * Maps each event to the one that ends it, for bindToLifecycle.
     */
    private static final Function<PresenterEvent, PresenterEvent> PRESENTER_LIFECYCLE = event -> {
        // For example, a stream bound during RESUME ends at PAUSE, one bound during PAUSE ends at
        // STOP, and one bound after START ends at STOP.
        switch (event) {
            case CREATE:
                return PresenterEvent.DESTROY;
            case START:
                return PresenterEvent.STOP;
            case RESUME:
                return PresenterEvent.PAUSE;
            case PAUSE:
                return PresenterEvent.STOP;
            case STOP:
                return PresenterEvent.DESTROY;
            case DESTROY:
                // No event follows DESTROY, so binding then fails instead of never ending.
                throw new OutsideLifecycleException("Cannot bind to presenter lifecycle after destroy.");
            // Any other PresenterEvent value has no end event and is rejected.
            default:
                throw new UnsupportedOperationException("Binding to " + event + " not yet implemented");
        }
    };

    private final BehaviorSubject<PresenterEvent> lifecycleSubject = BehaviorSubject.create();

    protected V mMvpView;

    public void onCreatePresenter(@Nullable Bundle savedState) {
        lifecycleSubject.onNext(PresenterEvent.CREATE);
    }

    public void onAttachMvpView(V mvpView) {
        mMvpView = mvpView;
    }

    public void onStartPresenter() {
        lifecycleSubject.onNext(PresenterEvent.START);
    }

    public void onResumePresenter() {
        lifecycleSubject.onNext(PresenterEvent.RESUME);
    }

    public void onPausePresenter() {
        lifecycleSubject.onNext(PresenterEvent.PAUSE);
    }

    public void onStopPresenter() {
        lifecycleSubject.onNext(PresenterEvent.STOP);
    }

    public void onDetachMvpView() {
        mMvpView = null;
    }

    /**
     * This hook is empty, so subclasses add what they need to save.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyPresenter() {
        lifecycleSubject.onNext(PresenterEvent.DESTROY);
    }

    /**
     * The attached view, or null before it is attached and after it is detached.
     */
    public V getMvpView() {
        return mMvpView;
    }

    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull PresenterEvent event) {
        // The stream ends when that event is next emitted, or at once if it is already the latest.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The end event comes from the stage current at subscription. A stream subscribed during
        // START therefore lasts until STOP, even though PAUSE comes first.
        return RxLifecycle.bind(lifecycleSubject, PRESENTER_LIFECYCLE);
    }
}
