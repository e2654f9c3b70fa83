// Stand-in for JPush's CustomMessage (cn.jpush.android, not served by any registry): a pass-through message
// from the push service. The service is absent, so none is ever delivered.
package cn.jpush.android.api;

public class CustomMessage {

    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
