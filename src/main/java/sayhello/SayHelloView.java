package sayhello;

import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloInfo;

import mvp.MvpView;

/**
 * The say-hello (greeting voice) list: the loaded list, a load error, and a deleted greeting.
 */
public interface SayHelloView extends MvpView {

    void onListLoaded(SayHelloInfo result);

    void onLoadError(String errorStr);

    void onDeleteSuccess(LorsaFenInfo info);
}
