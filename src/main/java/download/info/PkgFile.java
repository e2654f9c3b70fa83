package download.info;

/**
 * One block of a download: where it starts in the file, how long it is and how much of it is
 * already written.
 */
public class PkgFile {

    public final long startOffset;
    public final long contentLength;
    public long currentOffset;

    public PkgFile(long startOffset, long contentLength, long currentOffset) {
        this.startOffset = startOffset;
        this.contentLength = contentLength;
        this.currentOffset = currentOffset;
    }
}
