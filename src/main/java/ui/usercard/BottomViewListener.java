package ui.usercard;

/**
 * What the room's bottom bar (BottomView) reports: a tap on each of its buttons.
 */
public abstract class BottomViewListener {

    public abstract void onMoreClick();

    public abstract void onMicClick();

    public abstract void onRemoteMuteClick();

    public abstract void onMessageClick();

    public abstract void onFaceClick();

    public abstract void onGiftClick();

    public abstract void onInputClick();
}
