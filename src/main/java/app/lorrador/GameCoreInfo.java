package app.lorrador;

/**
 * The installed SUD game core: its version, where it came from, the name of its downloaded
 * archive and the sizes of the archive, the dex jar and the native library in it. Stored as JSON
 * under "sudrt_game_core_info".
 */
public class GameCoreInfo {
    public String version;
    public String url;
    public String fNameMd5;
    public long fTotalSize;
    public long fTotalSizeSudDexJar;
    public long fTotalSizeLibSudSo;
}
