package event2;

/**
 * Show the blind-date room rules.
 */
public class BlindDateRuleEvent {
}
