// Stand-in for Tencent QAPM's QAPMMonitorPlugin (com.tencent.qapmsdk, not served by any registry; the SDK comes from the vendor's own repository): the base of a monitoring plugin.
package com.tencent.qapmsdk.base.monitorplugin;

import com.tencent.qapmsdk.base.listener.IBaseListener;

public abstract class QAPMMonitorPlugin {

    public abstract void start();

    public abstract void stop();

    public abstract void clearUp();

    public abstract void setListener(IBaseListener listener);
}
