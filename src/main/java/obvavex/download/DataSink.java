package obvavex.download;

import java.io.File;
import java.io.IOException;

public interface DataSink {
    /**
     * Opens the sink a download block writes to: the file, from the given position on.
     */
    interface Listener {
        DataSink create(File file, long position) throws IOException;
    }

    void write(byte[] buffer, int offset, int length) throws IOException;

    void flush() throws IOException;

    /**
     * Unlike write and flush, close declares no checked exception.
     */
    void close();
}
