package event2;

/**
 * Show the room help.
 */
public class RoomHelpEvent extends BlindDateRuleEvent {
}
