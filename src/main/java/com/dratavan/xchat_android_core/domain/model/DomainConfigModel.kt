/*
 * Keeps a map from domain to DomainConfig, restored from local storage by init and refreshed from
 * the backend by loadDomainConfigList. init must run first: it fills domainList with the given URL
 * and two backup hosts and resets index. loadDomainConfigList uses index to pick the base URL for
 * a fresh Retrofit client built by initApi. On success, each returned config overwrites its
 * domain's entry and the whole map is saved back as JSON. On error, index moves to the next host
 * and the call retries, giving false once every host has failed.
 */
package com.dratavan.xchat_android_core.domain.model

import android.annotation.SuppressLint
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.domain.bean.DomainConfig
import com.dratavan.xchat_android_core.interceptor.ParamsInterceptor
import com.dratavan.xchat_android_core.utils.sp.getAvailableHost
import com.dratavan.xchat_android_core.utils.sp.getDomainConfigList
import com.dratavan.xchat_android_core.utils.sp.saveDomainConfigList
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import okhttp3.Handshake.Companion.handshake
import okhttp3.OkHttpClient
import od.HostnameVerifierImpl
import od.SslConfig
import app.net.logging.HttpLogInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import json.JsonUtils
import java.io.IOException
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocket

/**
 *  Domain config model: fetches the domain configuration from the backend
 *  and caches it locally.
 */
object DomainConfigModel {

    /**
     * Values are in milliseconds because initApi passes TimeUnit.MILLISECONDS, so 30 * 1000 is 30
     * seconds.
     */
    private const val DEFAULT_CONNECT_TIME_OUT: Long = 30 * 1000
    private const val DEFAULT_WRITE_TIME_OUT: Long = 60 * 1000
    private const val DEFAULT_READ_TIME_OUT: Long = 60 * 1000


    /**
     * Tried in this order, after the URL given to init, when loading the config fails.
     */
    private const val BACKUP_HOST_1 = "https://api.backup-one.example/wj/"
    private const val BACKUP_HOST_2 = "https://api.backup-two.example/wj/"


    //base_api_url
    @JvmStatic
    val domainList = ArrayList<String>()

    /**
     * Position in domainList of the host the next load tries; reset to 0 by init and after every
     * host has failed.
     */
    @JvmStatic
    var index = 0

    /**
     * Keyed by the domain that DomainModel.getDomain takes from each URL on first start, or by
     * each loaded config's domain field.
     */
    @JvmStatic
    var data = mutableMapOf<String, DomainConfig>()

    @JvmStatic
    fun domainList(): List<String> {
        // Returns the configured domains, not the URLs in the domainList field, as a new list
        // unaffected by later changes to data.
        return data.keys.toList()
    }

    /**
     * An unknown host gets a new DomainConfig built from the host itself, and that config is not
     * stored in data.
     */
    @JvmStatic
    fun get(host : String) = data[host] ?: DomainConfig(host)

    @JvmStatic
    fun init(url : String) {
        domainList.clear()
        domainList.add(url)
        domainList.add(BACKUP_HOST_1)
        domainList.add(BACKUP_HOST_2)

        index = 0
        data.clear()
        val dataSaved = getDomainConfigList()
        AppLogger.info("domain", "read --> $dataSaved")
        // With nothing saved, the three hosts get default configs; otherwise the saved map
        // replaces data entirely and no defaults are added.
        if (dataSaved.isNullOrBlank()) {
            data[DomainModel.getInstance().getDomain(url)] = DomainConfig(url)
            data[DomainModel.getInstance().getDomain(BACKUP_HOST_1)] = DomainConfig(BACKUP_HOST_1)
            data[DomainModel.getInstance().getDomain(BACKUP_HOST_2)] = DomainConfig(BACKUP_HOST_2)
        } else {
            data = JsonUtils.fromJson<MutableMap<String, DomainConfig>>(
                    dataSaved,
                    object : TypeToken<Map<String, DomainConfig>>() {}.type
            )
        }
    }

    private lateinit var api: Api

    @JvmStatic
    fun initApi(url : String) {
        val httpClient = OkHttpClient.Builder()
                /** header param interceptor */
                .addInterceptor(ParamsInterceptor(AppContextHolder.context))
                /** http log interceptor */
                .addInterceptor(HttpLogInterceptor())
                .sslSocketFactory(SslConfig.sslSocketFactory(), SslConfig.trustManager())
                .hostnameVerifier(HostnameVerifierImpl())
                .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(DEFAULT_CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .build()
        val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()//序列化出现null对象时不进行忽略
                .create()
        api = Retrofit.Builder()
                .baseUrl(url)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(Api::class.java)
    }

    /**
     * Opens a TLS connection to port 443 and returns the first peer certificate of the handshake,
     * which is the server's own certificate.
     */
    @Throws(IOException::class)
    private fun loadCertificate(domain : String): X509Certificate{
        val socket = SslConfig.sslSocketFactory().createSocket(domain, 443)
        (socket as SSLSocket).startHandshake()
        val session = socket.session
        return session.handshake().peerCertificates[0] as X509Certificate
    }
    
    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadDomainConfigList(): Single<Boolean> {
        AppLogger.debug(
            "CORE",
            "index: $index, url: ${domainList[index]}"
        )
        // A client is rebuilt on each attempt so that a retry uses the host at the current index.
        initApi(domainList[index])
        return api.loadDomainConfigList()
                .flatMap {
                    it.data.forEach { config ->
                        data[config.domain] = config
                        if (DomainModel.getInstance().getDomain(getAvailableHost()) == config.domain) {
                        }
                    }
                    // The whole map is serialized, including entries not in this response, so that
                    // init can restore it on the next start.
                    val serialedData = JsonUtils.toJson(data, HashMap::class.java)
                    AppLogger.info("domain", "save --> $serialedData")
                    saveDomainConfigList(serialedData)
                    return@flatMap Single.just(true)
                }
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext {
                    it.printStackTrace()
                    // With three hosts, failures at index 0, 1 and 2 end with index back at 0 and
                    // a result of false.
                    index++
                    if (index >= domainList.size) {
                        index = 0
                        Single.just(false)
                    } else {
                        loadDomainConfigList()
                    }
                }
    }

    /**
     * 获取证书的SHA-1数字指纹，以40位小写十六进制字符串返回
     */
    fun getThumbprint(cert: X509Certificate): String? {
        // Each digest byte becomes two hex digits, high nibble first, so byte 0xA3 gives "a3"
        // after lowercasing; null is returned if hashing throws.
        val digits = "0123456789ABCDEF".toCharArray()
        try {
            val md = MessageDigest.getInstance("SHA-1")
            md.update(cert.encoded)
            val bytes = md.digest()
            val sb = StringBuilder(bytes.size * 2)
            for (byte in bytes) {//for循环，将获取的字节数组转化成16进制sha1字符串
                val byteStr = byte.toInt()
                sb.append(digits[byteStr shr 4 and 0x0f])
                sb.append(digits[byteStr and 0x0f])
            }
            return sb.toString().lowercase(Locale.getDefault())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    
    /**
     * Its one endpoint is resolved against the base URL chosen in initApi.
     */
    interface Api {
        @GET("credential/info")
        fun loadDomainConfigList(): Single<ServiceResult<List<DomainConfig>>>
    }
}
