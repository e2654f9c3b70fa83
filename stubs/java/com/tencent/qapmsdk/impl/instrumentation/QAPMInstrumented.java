// Stand-in for Tencent QAPM's QAPMInstrumented (com.tencent.qapmsdk, not served by any registry; the SDK comes from the vendor's own repository): marks a class whose lifecycle
// and clicks call the QAPM instrumentation.
package com.tencent.qapmsdk.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface QAPMInstrumented {
}
