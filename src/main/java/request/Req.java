package request;

import load.LoadType;

/**
 * A download request of the SUD loader: what it loads, the url of the archive, the package url
 * it belongs to, the md5 the archive must have and an extra object handed to the download's handler.
 */
public class Req {
    public LoadType loadType;
    public String url;
    public String packageUrl;
    public String md5;
    public Object extra;
}
