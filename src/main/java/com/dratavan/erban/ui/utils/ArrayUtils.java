/*
 * Deep-copies a list by serializing it into an in-memory byte buffer and reading it back, so the
 * result shares no objects with the source list. It only works when the list and every element it
 * reaches are serializable.
 */
package com.dratavan.erban.ui.utils;

import com.dratavan.xchat_android_library.utils.log.DebugLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class ArrayUtils<T> {


    static public  <T>  List<T> deepCopy(List<T> T) {
        try {

            //将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(bos);
            objectOutputStream.writeObject(T);

            //将流序列化成对象
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream objectInputStream = new ObjectInputStream(bis);
            return (List<T>)objectInputStream.readObject();
        } catch (IOException e) {
            e.printStackTrace();
            DebugLog.e("ArrayUtils", "deep copy io exception!");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            DebugLog.e("ArrayUtils", "deep copy classNotFoundException!");
        }
        // Reached when writing or reading fails, so callers must handle a null result instead of a
        // copy.
        return null;
    }
}
