/*
 * Records through a background thread around three shared fields, audioRecord, writer and
 * payloadSize. prepare opens the microphone with the smallest buffer the platform allows, opens
 * the file and writes a 44-byte header whose two size fields are zero. start launches readLoop,
 * which appends each chunk it reads and adds its length to payloadSize while the volatile
 * recording flag stays true. stop clears the flag, waits for that thread, then writes the final
 * sizes into the header. release calls stop if needed and frees both resources, and it is also how
 * a failed prepare cleans up.
 */
package com.dratavan.xchat_android_library.record;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone as 16-bit PCM into a WAV file, with the rate, channels and format of
 * its AudioRecordConfig. Use: setOutputFile, prepare, start, then stop and release.
 */
public class ExtAudioRecorder {

    /** What AudioRecordConfig hands on for a recording; its builder sets none. */
    public interface RecordCallback {
    }

    private final AudioRecordConfig config;
    private String outputFile;
    private AudioRecord audioRecord;
    private RandomAccessFile writer;
    private int bufferSize;
    /**
     * Bytes of PCM data written so far; only the reader thread adds to it, and stop reads it after
     * joining that thread.
     */
    private int payloadSize;
    /**
     * Volatile so the reader thread sees stop() set it to false; the loop ends after its current
     * read.
     */
    private volatile boolean recording;
    private Thread recordThread;

    public ExtAudioRecorder(AudioRecordConfig config) {
        this.config = config;
    }

    public void setOutputFile(String path) {
        outputFile = path;
    }

    /**
     * Opens the microphone and the file and writes a WAV header whose sizes stop() fills in.
     * A failure is logged and leaves the recorder unprepared.
     */
    public void prepare() {
        try {
            // For an unsupported rate, channel or format combination this returns a negative error
            // value, and the AudioRecord constructor then throws, which lands in the catch below.
            bufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), config.getChannelConfig(), config.getAudioFormat());
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(),
                    config.getChannelConfig(), config.getAudioFormat(), bufferSize);
            writer = new RandomAccessFile(outputFile, "rw");
            // Truncates an existing file so no bytes of a longer earlier recording remain after
            // the new data.
            writer.setLength(0);
            writeHeader();
            payloadSize = 0;
        } catch (Exception e) {
            fail(e);
            // Closes whatever was opened before the failure and nulls the fields, so a later
            // start() sees null and does nothing.
            release();
        }
    }

    public void start() {
        // Without a successful prepare, or while already recording, start is a no-op.
        if (audioRecord == null || writer == null || recording) {
            return;
        }
        audioRecord.startRecording();
        // Set before the thread starts so readLoop's first loop check already sees true.
        recording = true;
        recordThread = new Thread(this::readLoop, "ExtAudioRecorder");
        recordThread.start();
    }

    /** Stops recording and completes the WAV header with the recorded size. */
    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            // Waiting here means the last write has finished and payloadSize is final before the
            // header is patched.
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        try {
            // RandomAccessFile writes big-endian, so reverseBytes gives the little-endian order
            // WAV needs. Offset 4 holds the size after the first 8 bytes: 36 header bytes plus the
            // data. Offset 40 holds the data size. For example, one second of mono 16000 Hz audio
            // is 32000 bytes, so the two fields become 32036 and 32000.
            writer.seek(4);
            writer.writeInt(Integer.reverseBytes(36 + payloadSize));
            writer.seek(40);
            writer.writeInt(Integer.reverseBytes(payloadSize));
        } catch (IOException e) {
            fail(e);
        }
    }

    public void release() {
        if (recording) {
            // Stopping first fills in the header and ends the reader thread before the AudioRecord
            // is freed underneath it.
            stop();
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                fail(e);
            }
            writer = null;
        }
    }

    private void readLoop() {
        byte[] buffer = new byte[bufferSize];
        while (recording) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            // Zero and negative error codes are skipped and the loop keeps polling.
            if (read > 0) {
                try {
                    writer.write(buffer, 0, read);
                    payloadSize += read;
                } catch (IOException e) {
                    fail(e);
                    // Ends reading after a write error; a later stop still joins and writes the
                    // sizes of what was saved.
                    break;
                }
            }
        }
    }

    /**
     * Writes the RIFF, fmt and data chunk headers for uncompressed PCM, 44 bytes in all. For 44100
     * Hz stereo, the byte rate is 44100*2*16/8 = 176400 and the block align is 4.
     */
    private void writeHeader() throws IOException {
        int channels = config.getChannels();
        int sampleRate = config.getSampleRate();
        short bitsPerSample = 16;
        writer.writeBytes("RIFF");
        // Placeholder for the RIFF size, which stop() writes.
        writer.writeInt(0);
        writer.writeBytes("WAVE");
        writer.writeBytes("fmt ");
        // The fmt chunk is 16 bytes long, and format tag 1 marks PCM.
        writer.writeInt(Integer.reverseBytes(16));
        writer.writeShort(Short.reverseBytes((short) 1));
        writer.writeShort(Short.reverseBytes((short) channels));
        writer.writeInt(Integer.reverseBytes(sampleRate));
        writer.writeInt(Integer.reverseBytes(sampleRate * channels * bitsPerSample / 8));
        writer.writeShort(Short.reverseBytes((short) (channels * bitsPerSample / 8)));
        writer.writeShort(Short.reverseBytes(bitsPerSample));
        writer.writeBytes("data");
        // Placeholder for the data size, which stop() writes.
        writer.writeInt(0);
    }

    private void fail(Throwable throwable) {
        Log.e("ExtAudioRecorder", "recording to " + outputFile + " failed", throwable);
    }
}
