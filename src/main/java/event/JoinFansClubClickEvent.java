package event;

/**
 * The join-fans-club entry was tapped.
 */
public class JoinFansClubClickEvent {
}
