package load;

/**
 * What a SUD loader request loads.
 */
public enum LoadType {
    /** The game runtime core (dex jar and native library). */
    LoadMGPackageCore
}
