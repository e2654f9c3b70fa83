// Stand-in for JPush's CmdMessage (cn.jpush.android, not served by any registry): the result of a command
// sent to the push service. The service is absent, so none is ever delivered.
package cn.jpush.android.api;

public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
