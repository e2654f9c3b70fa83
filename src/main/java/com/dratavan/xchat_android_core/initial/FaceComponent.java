package com.dratavan.xchat_android_core.initial;

import java.io.Serializable;

import lombok.Data;

/**
 * The face (dynamic emoji) config of the client init info, as the JSON the face model reads.
 */
@Data
public class FaceComponent implements Serializable {

    private String json;
}
