package event;

/**
 * Pick the gender for voice matching.
 */
public class VoiceMatchSelectGenderEvent {
}
