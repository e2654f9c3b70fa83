package network;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.interceptor.DomainInterceptor;
import com.dratavan.xchat_android_core.interceptor.NoParamsInterceptor;
import com.dratavan.xchat_android_core.interceptor.ParamsInterceptor;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import net.jalvovia.HttpClientFactory;

import od.HostnameVerifierImpl;
import od.SslConfig;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit services of the app's API. One Retrofit, made on first use against
 * the server of the current environment (UriProvider.getServerUrl()), serves them all. Its
 * client adds the common and signed parameters, strips them again from requests marked with
 * the no-params header, and moves requests to the stored available host.
 */
public final class ServiceFactory {

    private static volatile Retrofit retrofit;

    private ServiceFactory() {
    }

    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    private static Retrofit retrofit() {
        if (retrofit == null) {
            synchronized (ServiceFactory.class) {
                if (retrofit == null) {
                    HttpClientFactory.ClientBuilder builder = new HttpClientFactory.ClientBuilder()
                            .setBaseUrl(UriProvider.getServerUrl())
                            .addInterceptor(new ParamsInterceptor(BasicConfig.INSTANCE.getAppContext()))
                            .addInterceptor(new NoParamsInterceptor())
                            .addInterceptor(new DomainInterceptor())
                            .setSslSocketFactory(SslConfig.sslSocketFactory(), SslConfig.trustManager())
                            .setHostnameVerifier(new HostnameVerifierImpl())
                            .setLogEnabled(BasicConfig.INSTANCE.isDebuggable());
                    builder.buildClient();
                    retrofit = builder.getClient().getRetrofit();
                }
            }
        }
        return retrofit;
    }
}
