package app.event;

/**
 * Preview a car (mount) effect: its SVGA animation, or its VAP video when it has one.
 */
public class ShowSvgaEvent {

    private final String svgaUrl;
    private final String vapUrl;

    public ShowSvgaEvent(String svgaUrl, String vapUrl) {
        this.svgaUrl = svgaUrl;
        this.vapUrl = vapUrl;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public String getVapUrl() {
        return vapUrl;
    }
}
