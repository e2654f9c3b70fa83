package com.dratavan.xchat_android_core.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the models that have been initialised, one instance per model class.
 */
public final class ModelHelper {

    private static final Map<Class<?>, IModel> MODELS = new ConcurrentHashMap<>();

    private ModelHelper() {
    }

    public static void initModel(IModel model) {
        MODELS.put(model.getClass(), model);
    }
}
