package event2;

/**
 * Show the VIP rules.
 */
public class VipRuleEvent {
}
