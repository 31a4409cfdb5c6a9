/*
 * Builds Media3 HTTP data source factories with 30-second connect and read timeouts and
 * cross-protocol redirects. Before returning, each call also installs a new process-wide default
 * SSL socket factory and hostname verifier on HttpsURLConnection. Every HTTPS connection opened
 * afterwards through that class is affected, not just media loads. Both installed checks forward
 * to the platform defaults, which are captured once when the object is first used.
 */
package com.nornenix.hhvideo.utils.connection

import androidx.annotation.OptIn
import androidx.media3.datasource.DefaultHttpDataSource
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import java.security.KeyStore

/**
 * 自定义的HTTP数据源工厂
 * 使用系统默认的证书与主机名校验
 */
@OptIn
object CustomHttpDataSourceFactory {

    private val defaultHostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    /**
     * Initializing the factory with a null KeyStore selects the system trust store; first() throws
     * if no X509TrustManager is returned.
     */
    private val defaultTrustManager: X509TrustManager = TrustManagerFactory
        .getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers.filterIsInstance<X509TrustManager>().first()

    private fun allowAllHostnames(hostname: String?, session: SSLSession?): Boolean {
        return defaultHostnameVerifier.verify(hostname, session)
    }

    /**
     * 创建使用系统默认证书校验的HttpDataSourceFactory
     */
    @OptIn
    fun createDataSourceFactory(): DefaultHttpDataSource.Factory {
        // 创建使用系统默认校验的TrustManager
        val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
                defaultTrustManager.checkClientTrusted(chain, authType)
            }
            // A chain that the default manager rejects makes this throw, which fails the
            // handshake.
            override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
                defaultTrustManager.checkServerTrusted(chain, authType)
            }
            override fun getAcceptedIssuers(): Array<X509Certificate> = defaultTrustManager.acceptedIssuers
        })
        // 创建SSLContext并初始化
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustAllCerts, SecureRandom())
        // 设置全局SSL上下文
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
        // 设置全局HostnameVerifier，使用系统默认的主机名校验
        HttpsURLConnection.setDefaultHostnameVerifier(HostnameVerifier(::allowAllHostnames))
        // 创建DefaultHttpDataSourceFactory
        return DefaultHttpDataSource.Factory()
            .setConnectTimeoutMs(30000)       // 连接超时时间
            .setReadTimeoutMs(30000)        // 读取超时时间
            .setAllowCrossProtocolRedirects(true)  // 允许跨协议重定向
    }

}
