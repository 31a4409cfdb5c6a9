/*
 * Groups stateless helpers that format millisecond durations and second-based timestamps as text
 * and read package data from the Android PackageManager; the version readers return 0 or an empty
 * string when the context is null or the lookup throws.
 */
package com.sylatro.library.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

object DeviceUtil {
    /**
     * 格式化时长为 00:00 形式
     */
    fun formatDuration(position: Int): String {
        // position is in milliseconds: 125000 gives sec 125000 % 60000 / 1000 = 5 and min 2, so
        // the result is "02:05"; minutes never roll over into hours.
        val sec = position % 60000 / 1000
        val min = position / 60000
        val secStr = if (sec < 10) "0$sec" else sec.toString().takeLast(3)
        return (if (min < 10) "0$min" else min.toString()) + ":" + secStr
    }

    /**
     * 格式化日期
     */
    fun formatTime(time: Int): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
        // time holds seconds; widening to Long before multiplying by 1000 keeps the product from
        // overflowing Int, and the pattern formats in the device's default time zone and locale.
        return dateFormat.format(Date(time.toLong() * 1000))
    }

    //获取版本号
    fun getVersionCode(context: Context?): Int {
        if (context == null) return 0
        var versionCode = 0
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager?.getPackageInfo(context.packageName, 0)
            versionCode = packageInfo?.versionCode ?: 0.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionCode
    }

    //获取版本名称
    fun getVersionName(context: Context?): String {
        if (context == null) return ""
        var versionCode = ""
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager?.getPackageInfo(context.packageName, 0)
            versionCode = packageInfo?.versionName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * Collects every installed package name into a list, then answers by plain membership of the
     * exact name.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        val packageInfos = packageManager.getInstalledPackages(0)
        //获取所有已安装程序的包信息。
        val pNames: MutableList<String> = ArrayList()

        for (i in packageInfos.indices) {
            val pName = packageInfos[i].packageName
            //获取packageName
            pNames.add(pName)
            //把packageName存入ArrayList
        }
        return pNames.contains(packageName)
        //判断pNames中是否有目标程序的包名，有TRUE，没有FALSE
    }
}
