/*
 * Opens file sinks for download blocks. The listener creates missing parent folders, opens the
 * file for reading and writing, and returns a sink positioned at the block's offset, so several
 * blocks can write their own regions of one file.
 */
package obvavex.download;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Sinks that write a download block straight into its file.
 */
public class DefaultSinkFactory {

    public static class DefaultListener implements DataSink.Listener {

        public DefaultListener() {
        }

        @Override
        public DataSink create(File file, long position) throws IOException {
            File parent = file.getParentFile();
            // The parent folder is still missing after mkdirs, so the failure is reported here.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Create parent folder failed: " + parent);
            }
            return new FileSink(new RandomAccessFile(file, "rw"), position);
        }
    }

    public static class FileSink implements DataSink {

        private final RandomAccessFile file;

        public FileSink(RandomAccessFile file, long position) throws IOException {
            this.file = file;
            // Later writes advance sequentially from this position.
            file.seek(position);
        }

        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            file.write(buffer, offset, length);
        }

        @Override
        public void flush() throws IOException {
            // RandomAccessFile has no user-space buffer, so syncing the descriptor is the whole
            // flush.
            file.getFD().sync();
        }

        @Override
        public void close() {
            try {
                // Errors on close are dropped; write failures surface through flush first.
                file.close();
            } catch (IOException ignored) {
            }
        }
    }
}
