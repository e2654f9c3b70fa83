/*
 * Implements the pooled buffer flow of a subtitle decoder. Callers take one input buffer at a
 * time, fill and queue it, and later poll for output once the playback position reaches that
 * buffer's time. Queued inputs wait in a priority queue ordered by time and arrival;
 * dequeueOutputBuffer passes each due one to the subclass's decode and then asks isSubtitleReady
 * and createSubtitle whether to emit cues. Input and output buffers come from fixed pools of ten
 * and two and return there when released. flush empties the queue and resets the position and the
 * sequence counter.
 */
package subtitle.base;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

abstract class AbstractSubtitleDecoder implements SubtitleDecoder {
    private final ArrayDeque<SubtitleInputBuffer> availableInputBuffers;
    private final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    @Nullable
    private SubtitleInputBuffer inputBuffer;
    /**
     * Tie-breaker stamped on each queued buffer so that buffers with equal timeUs leave the queue
     * in arrival order; flush resets it to 0.
     */
    private long nextSequenceNumber;
    private final PriorityQueue<SubtitleInputBuffer> queuedInputBuffers;
    /**
     * Set through setPositionUs. Queued buffers whose timeUs is at or below this value are due for
     * decoding.
     */
    private long positionUs;

    protected abstract Subtitle createSubtitle();

    protected abstract void decode(com.google.android.exoplayer2.text.SubtitleInputBuffer subtitleInputBuffer);

    @Override
    public void release() {
    }

    protected abstract boolean isSubtitleReady();

    public AbstractSubtitleDecoder() {
        this.availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new SubtitleInputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            // Each output buffer's release routes back to releaseOutputBuffer, so a buffer the
            // consumer releases rejoins this pool.
            this.availableOutputBuffers.add(new ReleasableOutputBuffer(this::releaseOutputBuffer));
        }
        this.queuedInputBuffers = new PriorityQueue<>();
    }

    /**
     * Cleared before it rejoins the pool, so a reused buffer carries no data or flags from its
     * last use.
     */
    private void releaseInputBuffer(SubtitleInputBuffer subtitleInputBuffer) {
        subtitleInputBuffer.clear();
        this.availableInputBuffers.add(subtitleInputBuffer);
    }

    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    protected final long getPositionUs() {
        return this.positionUs;
    }

    @Override
    public void flush() {
        this.nextSequenceNumber = 0L;
        this.positionUs = 0L;
        while (!this.queuedInputBuffers.isEmpty()) {
            releaseInputBuffer(Util.castNonNull(this.queuedInputBuffers.poll()));
        }
        SubtitleInputBuffer subtitleInputBuffer = this.inputBuffer;
        if (subtitleInputBuffer != null) {
            releaseInputBuffer(subtitleInputBuffer);
            this.inputBuffer = null;
        }
    }

    @Override
    @Nullable
    public com.google.android.exoplayer2.text.SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        // Only one input buffer may be out at a time, so a second dequeue before queueing throws.
        // Returns null once all ten are queued or held.
        Assertions.checkState(this.inputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        SubtitleInputBuffer buffer = this.availableInputBuffers.pollFirst();
        this.inputBuffer = buffer;
        return buffer;
    }

    @Override
    public void queueInputBuffer(com.google.android.exoplayer2.text.SubtitleInputBuffer subtitleInputBuffer) throws SubtitleDecoderException {
        // Must be the very buffer handed out by dequeueInputBuffer.
        Assertions.checkArgument(subtitleInputBuffer == this.inputBuffer);
        SubtitleInputBuffer buffer = (SubtitleInputBuffer) subtitleInputBuffer;
        // Decode-only buffers go straight back to the pool and are never decoded or queued.
        if (buffer.isDecodeOnly()) {
            releaseInputBuffer(buffer);
        } else {
            buffer.sequenceNumber = this.nextSequenceNumber;
            this.nextSequenceNumber++;
            this.queuedInputBuffers.add(buffer);
        }
        this.inputBuffer = null;
    }

    @Override
    @Nullable
    public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
        // With no free output buffer this returns null without touching the queue, so due inputs
        // keep waiting.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        // End-of-stream buffers sort after all others, so one reaches the head only when no
        // ordinary buffer remains, and even then only once its time is due.
        while (!this.queuedInputBuffers.isEmpty() && Util.castNonNull(this.queuedInputBuffers.peek()).timeUs <= this.positionUs) {
            SubtitleInputBuffer subtitleInputBuffer = Util.castNonNull(this.queuedInputBuffers.poll());
            if (subtitleInputBuffer.isEndOfStream()) {
                // This cannot be null: the pool was checked non-empty above, and each call takes
                // at most one buffer before returning.
                SubtitleOutputBuffer subtitleOutputBuffer = Util.castNonNull(this.availableOutputBuffers.pollFirst());
                subtitleOutputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
                releaseInputBuffer(subtitleInputBuffer);
                return subtitleOutputBuffer;
            }
            // An input that leaves the subtitle not ready is released and the loop moves on, so
            // one call may consume several inputs before producing output, or produce none.
            decode(subtitleInputBuffer);
            if (isSubtitleReady()) {
                Subtitle subtitle = createSubtitle();
                SubtitleOutputBuffer subtitleOutputBuffer = Util.castNonNull(this.availableOutputBuffers.pollFirst());
                subtitleOutputBuffer.setContent(subtitleInputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                releaseInputBuffer(subtitleInputBuffer);
                return subtitleOutputBuffer;
            }
            releaseInputBuffer(subtitleInputBuffer);
        }
        return null;
    }

    @Nullable
    protected final SubtitleOutputBuffer getAvailableOutputBuffer() {
        return this.availableOutputBuffers.pollFirst();
    }

    protected void releaseOutputBuffer(SubtitleOutputBuffer subtitleOutputBuffer) {
        subtitleOutputBuffer.clear();
        this.availableOutputBuffers.add(subtitleOutputBuffer);
    }

    private static final class ReleasableOutputBuffer extends SubtitleOutputBuffer {
        /**
         * Owner that takes the buffer back when the consumer calls release.
         */
        private DecoderOutputBuffer.Owner<ReleasableOutputBuffer> releaseCallback;

        public ReleasableOutputBuffer(DecoderOutputBuffer.Owner<ReleasableOutputBuffer> releaseCallback) {
            this.releaseCallback = releaseCallback;
        }

        @Override
        public final void release() {
            this.releaseCallback.releaseOutputBuffer(this);
        }
    }

    private static final class SubtitleInputBuffer extends com.google.android.exoplayer2.text.SubtitleInputBuffer implements Comparable<SubtitleInputBuffer> {
        private long sequenceNumber;

        private SubtitleInputBuffer() {
        }

        // End-of-stream buffers sort last; others by time, then by queue order.
        @Override
        public int compareTo(SubtitleInputBuffer subtitleInputBuffer) {
            if (isEndOfStream() != subtitleInputBuffer.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            // Example: two buffers at timeUs 1000 with sequence numbers 3 and 5 compare on the
            // sequence, so 3 comes first.
            long j = this.timeUs - subtitleInputBuffer.timeUs;
            if (j == 0) {
                j = this.sequenceNumber - subtitleInputBuffer.sequenceNumber;
                if (j == 0) {
                    return 0;
                }
            }
            // Reduces the long difference to its sign instead of returning it.
            return j > 0 ? 1 : -1;
        }
    }
}
