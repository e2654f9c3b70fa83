package com.dratavan.xchat_android_core.initial;

import java.io.Serializable;

import lombok.Data;

/**
 * The noble resources of the client config: their version, the zip to download and the resource config JSON.
 */
@Data
public class NobleResourceComponent implements Serializable {

    private int version;
    private String zipUrl;
    private String resourceConfig;
}
