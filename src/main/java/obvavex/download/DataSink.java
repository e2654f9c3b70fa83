package obvavex.download;

import java.io.IOException;

public interface DataSink {
    interface Listener {}

    void write(byte[] buffer, int offset, int length) throws IOException;

    void flush() throws IOException;

    /**
     * Unlike write and flush, close declares no checked exception.
     */
    void close();
}
