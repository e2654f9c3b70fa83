/*
 * Holds recording settings built through the nested Builder: an enabled flag, a duration, a sample
 * rate, a channel count, a channel mask, a PCM encoding and a Handler. The private constructor
 * copies each Builder field through the Builder's static accessors, and no setters exist
 * afterwards. The Builder can set only the enabled flag, so every other setting keeps its default:
 * duration 120, 8000 Hz, one channel, 16-bit PCM, mono and a null Handler.
 */
package com.dratavan.xchat_android_library.record;

import android.media.AudioFormat;
import android.os.Handler;

public class AudioRecordConfig {
    /**
     * Candidate rates from highest to lowest; the Builder defaults to index 3, which is 8000.
     */
    public static final int[] SAMPLE_RATES = new int[]{44100, 22050, 11025, 8000};

    //录音设置
    private boolean enabled;
    //录音时长
    private int duration;
    /*
     * 8KHZ : 每秒钟有 8000 个采样帧  fs_8000
     * 16KHZ : 每秒钟有 16000 个采样帧
     * 22KHZ : 每秒钟有 22050 个采样帧
     * 44KHZ : 每秒钟有 44100 个采样帧
     */
    private int sampleRate;
    /**
     * Plain channel count, kept alongside channelConfig, which holds the AudioFormat channel mask.
     */
    private int channels;

    private int audioFormat;
    private int channelConfig;

    /**
     * Copied from the Builder, which has no setter for it, so it is null.
     */
    private Handler handler;


    public ExtAudioRecorder.RecordCallback getCallback() {
        return null;
    }

    public int getDuration() {
        return duration;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public Handler getHandler() {return handler;}

    public static class Builder {

        private boolean enabled;
        //录音时长，默认120
        private int duration = 120;
        /*
         * 8KHZ : 每秒钟有 8000 个采样帧  fs_8000
         * 16KHZ : 每秒钟有 16000 个采样帧
         * 22KHZ : 每秒钟有 22050 个采样帧
         * 44KHZ : 每秒钟有 44100 个采样帧
         */
        private int sampleRate = SAMPLE_RATES[3];
        private int channels = 1;//单声道

        /**
         * 16-bit PCM takes 2 bytes per sample, so one second of mono audio at 8000 Hz is 16000
         * bytes.
         */
        private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        private int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;

        private Handler handler;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AudioRecordConfig build() {
            return new AudioRecordConfig(this);
        }

        static int getDuration(Builder builder) {
            return builder.duration;
        }

        static int getSampleRate(Builder builder) {
            return builder.sampleRate;
        }

        static int getChannels(Builder builder) {
            return builder.channels;
        }

        static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        static int getChannelConfig(Builder builder) {
            return builder.channelConfig;
        }

        static int getAudioFormat(Builder builder) {
            return builder.audioFormat;
        }

        static Handler getHandler(Builder builder) {return builder.handler;}

        static ExtAudioRecorder.RecordCallback getCallback(Builder builder) {
            return null;
        }
    }

    private AudioRecordConfig(Builder builder) {
        Builder.getCallback(builder);

        // The Builder is read only here, so changing it after build leaves this config unchanged.
        this.enabled = Builder.isEnabled(builder);
        this.duration = Builder.getDuration(builder);
        this.sampleRate = Builder.getSampleRate(builder);
        this.channels = Builder.getChannels(builder);
        this.channelConfig = Builder.getChannelConfig(builder);
        this.handler = Builder.getHandler(builder);
        this.audioFormat = Builder.getAudioFormat(builder);
    }
}
