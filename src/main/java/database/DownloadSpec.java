package database;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import download.info.PkgFile;

/**
 * What is known of one download so it can be resumed: the url, where it is saved, the file name
 * (key), the server's ETag, the total length and the blocks with their written offsets.
 */
public class DownloadSpec {

    public final int id;
    public final String url;
    public final File parentDir;
    public String key;
    public String etag;
    public long totalLength;
    public final List<PkgFile> blocks = new ArrayList<>();

    public DownloadSpec(int id, String url, File parentDir, String key) {
        this.id = id;
        this.url = url;
        this.parentDir = parentDir;
        this.key = key;
    }

    /**
     * Bytes written over all blocks.
     */
    public long getCurrentOffset() {
        long offset = 0;
        for (PkgFile block : blocks) {
            offset += block.currentOffset;
        }
        return offset;
    }
}
