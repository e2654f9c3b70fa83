// Stand-in for VAP's AnimConfig (com.tencent.qgame.animplayer, not served by any registry): the
// configuration of the video an AnimView plays. The stand-in decodes no video, so it knows no frames.
package com.tencent.qgame.animplayer;

public class AnimConfig {

    private int totalFrames;

    public int getTotalFrames() {
        return totalFrames;
    }
}
