package userreturn;

/**
 * Show the returning-user reward.
 */
public class UserReturnEvent {
}
