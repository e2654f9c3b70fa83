// Stand-in for JPush's JPushMessage (cn.jpush.android, not served by any registry): the result of a tag,
// alias or mobile-number operation. The service is absent, so none is ever delivered.
package cn.jpush.android.api;

public class JPushMessage {

    public int errorCode;

    @Override
    public String toString() {
        return "JPushMessage{errorCode=" + errorCode + "}";
    }
}
