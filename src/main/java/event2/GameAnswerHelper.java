package event2;

/**
 * An answer typed in the game room, for the running game to check.
 */
public class GameAnswerHelper {

    private String answer;

    public GameAnswerHelper setAnswer(String answer) {
        this.answer = answer;
        return this;
    }

    public String getAnswer() {
        return answer;
    }
}
