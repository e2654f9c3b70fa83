package com.dratavan.xchat_android_core.base;

/**
 * A model of the core module; init() prepares it (its Api, its listeners) before use.
 */
public interface IModel {

    void init();
}
