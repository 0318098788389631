/*
 * Checks with the package manager whether apps are on the device. checkIsInstall uses the context
 * from GameSDkConstant and tries two lookups in turn. isWeixinAvilible uses the context passed in
 * and scans the whole installed-package list for one fixed package name.
 */
package com.galravex.gamesdk.utils

import android.content.Context
import android.content.pm.PackageManager

class ApkUtils {

    companion object {


        /**
         * 检测手机是否安装指定包名的APP
         *
         * @param packageName 要检测的app 包名
         * @return true iff app已安装
         */
        fun checkIsInstall(packageName: String?): Boolean {
            try {
                // If this lookup succeeds, control falls through to return true; a null
                // packageName throws NullPointerException, which neither catch handles.
                GameSDkConstant.getContext().packageManager.getApplicationInfo(packageName!!, PackageManager.GET_UNINSTALLED_PACKAGES)
            } catch (e: PackageManager.NameNotFoundException) {
                try {
                    // This fallback lookup counts the app as installed only when it reports at
                    // least one activity.
                    GameSDkConstant.getContext().packageManager.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES).run {
                        if (this == null) return false
                        if (activities.isEmpty()) return false
                        return true
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    return false
                }
            }
            return true
        }

        /**
         * 判断微信是否安装在手机上
         *
         * @param context 上下文
         * @return true 表示已安装微信; false 表示未安装
         */
        fun isWeixinAvilible(context: Context): Boolean {
            val pm = context.packageManager// 获得PackageManager对象
            // Flags 0 requests no extra package details, since only packageName is compared below.
            val pinfo = pm.getInstalledPackages(0)
            if (pinfo != null) {
                var i = 0
                val len = pinfo.size
                while (i < len) {
                    if (pinfo[i].packageName == "com.tencent.mm") {
                        return true
                    }
                    i++
                }
            }
            return false
        }
    }

}
