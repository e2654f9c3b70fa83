// Stand-in for Tencent QAPM's IBaseListener (com.tencent.qapmsdk, not served by any registry; the SDK comes from the vendor's own repository): the common type of plugin listeners.
package com.tencent.qapmsdk.base.listener;

public interface IBaseListener {
}
