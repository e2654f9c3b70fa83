package app.util.flag;

/**
 * Posted when parent (teen) mode blocks an action; the dialog queue then shows the parent-mode
 * dialog.
 */
public class ParentModeBlockEvent {
}
