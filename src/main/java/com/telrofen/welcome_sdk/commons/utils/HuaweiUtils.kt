package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiMobileServicesUtil
import timber.log.Timber

/**
 * Utils class for verifying Huawei devices
 */
object HuaweiUtils {

    /**
     * Returns true if Huawei Mobile Services is available in this device
     */
    @JvmStatic
    fun isAvailable(context: Context): Boolean {
        try {
            return  HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (exc: Exception) {
            Timber.e(exc)
        } catch (err: NoClassDefFoundError) {
            Timber.e(err)
        }
        return false
    }

}
