package request;

import load.LoadType;

/**
 * An install check of the SUD loader: the folder that must hold the dex jar and the native
 * library with the recorded sizes.
 */
public class Req2 {
    public LoadType loadType;
    public String id;
    public String version;
    public String dir;
    public String dexName;
    public long dexSize;
    public String soName;
    public long soSize;
}
