/*
 * Robolectric test that sends a Retrofit service built by ServiceFactory to a local AppServer and
 * checks RxHelper.handleCommon. A reply with code 200 yields its data map. AppServer's 404 for an
 * unknown uid arrives as a FailReasonException carrying code 404. The app's context-holding
 * singletons are set up before the service is made.
 */
package network;

import android.app.Application;

import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_core.utils.sp.SP;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.solnobex.android.asmr.app.AppContextHolder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A service made by ServiceFactory reaches the server of the current environment through the
 * client's interceptors; RxHelper.handleCommon unwraps a reply and turns a failing one into a
 * FailReasonException that carries the server's code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceFactoryTest {

    private interface Api {
        @GET("user/get")
        Single<ServiceResult<Map<String, Object>>> user(@Query("uid") long uid);
    }

    private final AppServer server = new AppServer("123456");

    @After
    public void tearDown() {
        // Resets the main-thread scheduler hook so later tests do not inherit the trampoline.
        server.stop();
        RxAndroidPlugins.reset();
    }

    @Test
    public void replyIsUnwrappedAndAFailureCarriesTheServerCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        BasicConfig.INSTANCE.setAppContext(app);
        SharedPreferenceUtils.init(app);
        SP.install(app);
        Env.initEnv("debug", true);
        // Work scheduled on the Android main thread runs at once on the calling thread, so the
        // test needs no looper turning.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        String url = server.start();
        // Each environment's address points at the local server, so requests reach it whatever
        // environment is in effect.
        UriProvider.SERVER_DEBUG = url;
        UriProvider.SERVER_STAGING = url;
        UriProvider.SERVER_RELEASE = url;
        AppServer.Account account = server.register("13800000000", "Ann", "a.png");

        Api api = ServiceFactory.create(Api.class);

        api.user(account.uid).compose(RxHelper.handleCommon()).test().awaitDone(10, TimeUnit.SECONDS)
                .assertValue(user -> "Ann".equals(user.get("nick")));
        // AppServer numbers uids from 100001, so 999 has no account. user/get answers error(404),
        // and handleCommon must carry that code in the exception.
        api.user(999).compose(RxHelper.handleCommon()).test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(e -> e instanceof FailReasonException && ((FailReasonException) e).getCode() == 404);
    }
}
