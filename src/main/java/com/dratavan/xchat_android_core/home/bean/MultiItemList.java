package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A list of items of one block of a page.
 */
@Data
public class MultiItemList<T> implements Serializable {

    private List<T> list;
}
