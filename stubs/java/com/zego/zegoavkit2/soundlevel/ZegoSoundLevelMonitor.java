// Stand-in for Zego's ZegoSoundLevelMonitor (com.zego.zegoavkit2.soundlevel, not served by any registry; the
// engine is a native vendor download): keeps its cycle, callback and running state. The stand-in engine
// captures and plays no audio, so it has no levels to report and never calls the callback.
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelMonitor {

    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();

    private int cycle;
    private IZegoSoundLevelCallback callback;
    private boolean running;

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public void setCycle(int cycleMs) {
        this.cycle = cycleMs;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
        this.callback = callback;
    }

    public boolean start() {
        running = true;
        return true;
    }

    public boolean stop() {
        running = false;
        return true;
    }
}
