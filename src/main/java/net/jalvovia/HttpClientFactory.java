/*
 * Builds one Retrofit instance on an OkHttp client. ClientBuilder collects a base url,
 * interceptors in order, an optional SSL factory with its trust manager, and an optional hostname
 * verifier. buildClient passes these to the package-private constructor, which adds the caller's
 * interceptors and then the HTTP log interceptor, sets timeouts, forces direct connections, and
 * wires a Gson converter and an RxJava 3 call adapter.
 */
package net.jalvovia;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import app.net.logging.HttpLogInterceptor;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import netlog.NetLog;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ssl.SslSetup;

    public final class HttpClientFactory {
        private Retrofit retrofit;

        /**
         * Setters return this for chaining, but buildClient returns nothing, so the result must be
         * fetched afterward with getClient.
         */
        public static final class ClientBuilder {
            private String baseUrl;
            private List<Interceptor> interceptors;
            private SslSetup.SslParams sslConfig;
            private HostnameVerifier hostnameVerifier;
            private HttpClientFactory client;

            /**
             * The list is created on first use. A builder with no interceptors passes null, and
             * the constructor skips null.
             */
            public ClientBuilder addInterceptor(Interceptor interceptor) {
                if (interceptors == null) {
                    interceptors = new ArrayList<>();
                }
                interceptors.add(interceptor);
                return this;
            }

            /**
             * Each call builds a new HttpClientFactory from the current fields and replaces the
             * one getClient returns.
             */
            public void buildClient() {
                client = new HttpClientFactory(baseUrl, interceptors, sslConfig, hostnameVerifier);
            }

            public ClientBuilder setSslSocketFactory(SSLSocketFactory socketFactory,
                                                     X509TrustManager trustManager) {
                // The factory and trust manager are kept together in one SslParams so the
                // constructor passes both to OkHttp in a single call.
                SslSetup.SslParams params = new SslSetup.SslParams();
                params.socketFactory = socketFactory;
                params.trustManager = trustManager;
                this.sslConfig = params;
                return this;
            }

            public ClientBuilder setLogEnabled(boolean logEnabled) {
                // This writes a static flag, not a builder field. It takes effect at call time,
                // not at buildClient, and it is shared by every builder.
                NetLog.enabled = logEnabled;
                return this;
            }

            /**
             * Returns null until buildClient has run.
             */
            public HttpClientFactory getClient() {
                return client;
            }

            public ClientBuilder setHostnameVerifier(HostnameVerifier hostnameVerifier) {
                this.hostnameVerifier = hostnameVerifier;
                return this;
            }

            public ClientBuilder setBaseUrl(String baseUrl) {
                this.baseUrl = baseUrl;
                return this;
            }
        }

        HttpClientFactory(String baseUrl, List<Interceptor> interceptors,
                          SslSetup.SslParams sslParams, HostnameVerifier hostnameVerifier) {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            // Interceptors run in the order added. The log interceptor comes after the caller's
            // interceptors, so it sees requests as they rewrote them.
            builder.addInterceptor(new HttpLogInterceptor());
            // 60 * 1000 ms is 60 s for reads and writes, and 30 * 1000 ms is 30 s to connect.
            builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);

            // release builds bypass any system proxy
            if ("release".equals("release")) {
                // Returns NO_PROXY for every URI, so system proxy settings are ignored and every
                // connection goes direct. connectFailed has nothing to record because no proxy is
                // ever chosen.
                builder.proxySelector(new ProxySelector() {
                    @Override
                    public List<Proxy> select(URI uri) {
                        return Collections.singletonList(Proxy.NO_PROXY);
                    }

                    @Override
                    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                    }
                });
            }

            // ssl
            if (sslParams != null) {
                // Without setSslSocketFactory, OkHttp keeps its default TLS setup.
                builder.sslSocketFactory(sslParams.socketFactory, sslParams.trustManager);
            }

            // hostname
            if (hostnameVerifier != null) {
                builder.hostnameVerifier(hostnameVerifier);
            }

            OkHttpClient client = builder.build();

            // Dates are written and parsed as "yyyy-MM-dd HH:mm:ss". serializeNulls writes null
            // fields as JSON null instead of leaving them out.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .serializeNulls()
                    .create();

            // Retrofit rejects a null base url, and one with path segments must end in "/", so
            // setBaseUrl must be set correctly before buildClient.
            retrofit = new Retrofit.Builder().client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .build();
        }

        public Retrofit getRetrofit() {
            return retrofit;
        }
    }
