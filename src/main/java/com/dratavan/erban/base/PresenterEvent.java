/*
 * Lists presenter lifecycle stages in order, from creation to destruction.
 */
package com.dratavan.erban.base;

public enum PresenterEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
