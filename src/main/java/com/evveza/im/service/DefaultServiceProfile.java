package com.evveza.im.service;

/**
 * Used when no profile has been set in ProfileHolder. The system properties "voice.longlink.host"
 * and "voice.longlink.port", when set, point the long link at another host and port (runs and tests
 * on this machine); the addresses below stay the defaults.
 */
public class DefaultServiceProfile implements IServiceProfile {

    private final static String VERSION         = "1.0.0";
    private final static short  MAGIC           = 0x110;
    private final static String LONG_LINK_HOST  = "longlink.example";
    private final static String BACKUP_IP       = "203.0.113.10";
    private final static int    SHORT_LINK_PORT = 18081;
    private final static int[]  LONG_LINK_PORTS = {
                                                  18082
                                                };

    @Override
    public short magic() {
        return MAGIC;
    }

    @Override
    public String[] backupIP() {
        return new String[] {
            BACKUP_IP
        };
    }

    @Override
    public String longLinkHost() {
        return System.getProperty("voice.longlink.host", LONG_LINK_HOST);
    }

    @Override
    public int[] longLinkPorts() {
        // Returns the shared array, so a caller that changes it affects every later call.
        Integer port = Integer.getInteger("voice.longlink.port");
        return port != null ? new int[] { port } : LONG_LINK_PORTS;
    }

    @Override
    public int shortLinkPort() {
        return SHORT_LINK_PORT;
    }

    @Override
    public int productID() {
        // Version a.b.c becomes a*100000000 + b*10000 + c, e.g. "1.0.0" gives 100000000. Any other
        // format gives 0.
        String[] a = VERSION.split("\\.");
        if (a.length != 3)
            return 0;
        try {
            return Integer.parseInt(a[0]) * 100000000 + Integer.parseInt(a[1]) * 10000
                + Integer.parseInt(a[2]);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

}
