// Stand-in for MobSDK's StrCodec (com.mob.commons, not served by any registry): the SDK's hidden-string
// decoder. It decodes nothing: every string is handed back as it was written.
package com.mob.commons;

public class StrCodec {

    public static String decode(String encoded) {
        return encoded;
    }
}
