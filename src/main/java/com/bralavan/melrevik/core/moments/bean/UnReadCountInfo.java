package com.bralavan.melrevik.core.moments.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Same counts and avatar as UnReadCountAttachment parses, as a Serializable bean with Lombok
 * accessors.
 */
@Data
public class UnReadCountInfo implements Serializable {

    private int comment;
    private int share;
    private int total;
    private int reply;
    private int like;
    private String avatar;


}
