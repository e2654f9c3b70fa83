// Stand-in for Tencent CLS producer's ProducerException (com.tencentcloudapi.cls, not served by any registry; the tree holds part of the producer): the base of the
// producer's errors.
package com.tencentcloudapi.cls.android.producer.errors;

public class ProducerException extends Exception {

    public ProducerException() {
    }
}
