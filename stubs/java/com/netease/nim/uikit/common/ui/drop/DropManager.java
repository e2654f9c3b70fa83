// Stand-in for com.netease.nim.uikit.common.ui.drop.DropManager of the NetEase IM UI kit: the state of
// the unread bubble being dragged (which item, whether touches go to the list) and the
// listeners told when a drag begins, ends and completes.
package com.netease.nim.uikit.common.ui.drop;

import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DropManager {
    private static final DropManager INSTANCE = new DropManager();

    public interface IDropListener {
        void onDropBegin();

        void onDropEnd();
    }

    private final List<DropCover.IDropCompletedListener> completedListeners = new CopyOnWriteArrayList<>();
    private IDropListener dropListener;
    private Object currentId;
    private boolean touchable = true;

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public void addDropCompletedListener(DropCover.IDropCompletedListener listener) {
        if (listener != null && !completedListeners.contains(listener)) completedListeners.add(listener);
    }

    public void removeDropCompletedListener(DropCover.IDropCompletedListener listener) {
        completedListeners.remove(listener);
    }

    public void setDropListener(IDropListener listener) {
        dropListener = listener;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public Object getCurrentId() {
        return currentId;
    }

    public void setCurrentId(Object currentId) {
        this.currentId = currentId;
    }

    /** A drag of the bubble (a view showing text) begins. */
    public void down(View view, String text) {
        if (dropListener != null) dropListener.onDropBegin();
    }

    /** The bubble of the item with this id was dropped: the listeners clear it. */
    public void dropCompleted(Object id) {
        if (dropListener != null) dropListener.onDropEnd();
        for (DropCover.IDropCompletedListener listener : completedListeners) listener.onCompleted(id, true);
    }
}
