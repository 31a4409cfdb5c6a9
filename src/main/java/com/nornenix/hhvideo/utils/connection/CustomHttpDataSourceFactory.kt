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
import javax.net.ssl.X509TrustManager

/**
 * 自定义的HTTP数据源工厂
 * 支持接受所有证书并跳过证书验证
 */
@OptIn
object CustomHttpDataSourceFactory {

    private fun allowAllHostnames(hostname: String?, session: SSLSession?): Boolean {
        return true
    }

    /**
     * 创建可接受所有证书的HttpDataSourceFactory
     */
    @OptIn
    fun createDataSourceFactory(): DefaultHttpDataSource.Factory {
        // 创建信任所有证书的TrustManager
        val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        })
        // 创建SSLContext并初始化
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustAllCerts, SecureRandom())
        // 设置全局SSL上下文
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
        // 设置全局HostnameVerifier，接受所有主机名
        HttpsURLConnection.setDefaultHostnameVerifier(HostnameVerifier(::allowAllHostnames))
        // 创建DefaultHttpDataSourceFactory
        return DefaultHttpDataSource.Factory()
            .setConnectTimeoutMs(30000)       // 连接超时时间
            .setReadTimeoutMs(30000)        // 读取超时时间
            .setAllowCrossProtocolRedirects(true)  // 允许跨协议重定向
    }

}
