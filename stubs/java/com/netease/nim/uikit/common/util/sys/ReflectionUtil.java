// Stand-in for com.netease.nim.uikit.common.util.sys.ReflectionUtil of the NetEase IM UI kit: reads a
// field (declared in the object's class or a superclass) by name; null when there is none.
package com.netease.nim.uikit.common.util.sys;

import java.lang.reflect.Field;

public class ReflectionUtil {
    public static Object getFieldValue(Object object, String fieldName) {
        if (object == null) return null;
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
