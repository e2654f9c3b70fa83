/*
 * Builds TLS trust for network connections from per-domain settings in DomainConfigModel.
 * getSslSocketFactory installs the nested TrustManager. getTrustManager picks that manager only
 * when the available host's config asks for verification, and otherwise returns
 * DefaultTrustManager.TrustManagerImpl. The nested manager resolves the current domain at each
 * check. Without verification it delegates to the platform's default manager. With verification it
 * pins the first certificate, accepting it if its thumbprint is in a built-in set or if its
 * encrypted uppercase thumbprint matches a config fingerprint string.
 */
package com.dratavan.xchat_android_core.domain.certificate

import android.annotation.SuppressLint
import com.dratavan.xchat_android_core.domain.model.DomainConfigModel
import com.dratavan.xchat_android_core.domain.model.DomainModel
import com.dratavan.xchat_android_core.utils.sp.getAvailableHost
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import logging.AppLogger
import ssl.DefaultTrustManager
import crypto.DesCipher

object DomainSslParams {
    const val tag = "DomainSslParams"

    /**
     * Built lazily with a null KeyStore, so the factory uses the system's installed CA
     * certificates; the first X509 manager it offers is taken.
     */
    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    @JvmStatic
    fun getSslSocketFactory(): SSLSocketFactory {
        val context = SSLContext.getInstance("TLS")
        // Here the array type names the nested TrustManager class, which shadows
        // javax.net.ssl.TrustManager inside this object.
        context.init(null, arrayOf<TrustManager>(TrustManager()), SecureRandom())
        return context.socketFactory
    }

    @JvmStatic
    fun getTrustManager(): X509TrustManager {
        // This lookup keys the config by the raw host string, unlike isVerificationRequired, which
        // first maps the host through DomainModel.getDomain.
        val verification =
            DomainConfigModel.get(getAvailableHost().toString()).verification
        return if (verification) {
            TrustManager()
        } else {
            DefaultTrustManager.TrustManagerImpl()
        }
    }

    @SuppressLint("CustomX509TrustManager")
    class TrustManager : X509TrustManager {

        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            if (!isVerificationRequired()) {
                // A null or empty chain is rejected before delegating, and the spread copies the
                // chain into the Array<X509Certificate> the platform manager takes.
                if (chain.isNullOrEmpty()) {
                    throw CertificateException()
                }
                platformTrustManager.checkClientTrusted(arrayOf(*chain), authType)
                return
            }
            // In this branch the chain is pinned instead of being checked against system CAs.
            checkCertificate(chain)
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            if (!isVerificationRequired()) {
                if (chain.isNullOrEmpty()) {
                    throw CertificateException()
                }
                platformTrustManager.checkServerTrusted(arrayOf(*chain), authType)
                return
            }
            checkCertificate(chain)
        }

        private fun isVerificationRequired(): Boolean {
            val domain = DomainModel.getInstance().getDomain(getAvailableHost()).toString()
            return DomainConfigModel.get(domain).verification
        }

        fun checkCertificate(chain: Array<out X509Certificate>?) {
            val domain = DomainModel.getInstance().getDomain(getAvailableHost()).toString()
            val config = DomainConfigModel.get(domain)
            val verification = config.verification
            if (!verification) {
                AppLogger.info(tag, "no need verification")
                return
            }
            if (chain.isNullOrEmpty()) {
                AppLogger.info(tag, "chain length <= 0")
                throw CertificateException()
            }
            // Only chain[0], the server's own certificate, is pinned, and the rest of the chain is
            // not inspected.
            val certificate = chain[0]
            val subjectName = certificate.subjectDN.name
            val issuerName = certificate.issuerDN.name
            val fingerprint = DomainConfigModel.getThumbprint(certificate)
            // Expiry compares notAfter with the device clock, so a certificate past that instant
            // is rejected even if its thumbprint is pinned.
            val expired = certificate.notAfter.time < System.currentTimeMillis()
            if (expired) {
                throw CertificateException()
            }
            // The thumbprint is uppercased before encryption for comparison with
            // config.fingerprint, and a null thumbprint is passed on as null.
            val encrypt = DesCipher.encrypt(fingerprint?.uppercase())
            AppLogger.info(
                tag,
                "subject: $subjectName, issuer: $issuerName, fingerprint: $fingerprint, encrypt: $encrypt"
            )

            var valid = false
            // 验证官方证书指纹, 通过本地写死的指纹
            val isLocalFingerprint = localFingerprintList.contains(fingerprint)
            if (isLocalFingerprint) {
                valid = true
            } else {

                // For example, if config.fingerprint holds two strings and encrypt equals the
                // second, the loop sets valid and stops; an empty list leaves valid false.
                for (item in config.fingerprint) {
                    if (item == encrypt) {
                        valid = true
                        break
                    }
                }
            }
            // 不是信任的证书抛异常
            if (!valid) {
                throw CertificateException()
            }
        }

        /**
         * An empty array means no issuers are advertised for client certificate selection.
         */
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    /**
     * These thumbprints are accepted for any domain whose config enables verification, whatever
     * that config's own fingerprint list holds.
     */
    private val localFingerprintList = setOf(
        "ec4808e3df89db6a067ff50134ba1da8d6f9542d",
        "bdedb858df3b5226ea2bd4377daf12c033e16ee5",
        "1f337705a8fc8cbbebded97996666b875fae6cf4",
        "282fd9a637918b2bf657d20bdf0e330d0313df57",
        "5eb917f8fcd2ebb91bed0935d2749b3b905cfdb1"
    )
}
