// Stand-in for MobSDK's ReflectHelper (com.mob.tools.utils, not served by any registry): reflection by name.
// importClass loads a class and gives back the name to refer to it by; the invoke and field helpers find
// members by name and argument count (or the given parameter types), searching superclasses too.
package com.mob.tools.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectHelper {

    private static final Map<String, Class<?>> CLASSES = new ConcurrentHashMap<>();

    /** Loads the class and returns the name under which the other helpers find it. */
    public static String importClass(String className) throws Throwable {
        Class<?> cls = Class.forName(className);
        CLASSES.put(className, cls);
        return className;
    }

    private static Class<?> classOf(String name) throws Throwable {
        Class<?> cls = CLASSES.get(name);
        return cls != null ? cls : Class.forName(name);
    }

    public static Object invokeStaticMethod(String className, String methodName, Object... args) throws Throwable {
        return invoke(classOf(className), null, methodName, args, null);
    }

    public static Object invokeStaticMethod(String className, String methodName, Object[] args, Class<?>[] types)
            throws Throwable {
        return invoke(classOf(className), null, methodName, args, types);
    }

    public static Object invokeInstanceMethod(Object target, String methodName, Object... args) throws Throwable {
        return invoke(target.getClass(), target, methodName, args, null);
    }

    public static Object invokeInstanceMethod(Object target, String methodName, Object[] args, Class<?>[] types)
            throws Throwable {
        return invoke(target.getClass(), target, methodName, args, types);
    }

    public static Object getInstanceField(Object target, String fieldName) throws Throwable {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }

    private static Object invoke(Class<?> cls, Object target, String name, Object[] args, Class<?>[] types)
            throws Throwable {
        Object[] actual = args == null ? new Object[0] : args;
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Method method = null;
            if (types != null) {
                try {
                    method = c.getDeclaredMethod(name, types);
                } catch (NoSuchMethodException ignored) {
                    // look in the superclass
                }
            } else {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getName().equals(name) && m.getParameterTypes().length == actual.length) {
                        method = m;
                        break;
                    }
                }
            }
            if (method != null) {
                method.setAccessible(true);
                try {
                    return method.invoke(target, actual);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }
}
