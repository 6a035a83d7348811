/*
 * Returns JPush's registration ID as the SerialProvider serial number, querying it through the
 * application context on every call instead of caching it.
 */
package com.garrozo.android.framework.runtime

import android.content.Context
import cn.jpush.android.api.JPushInterface
import dagger.hilt.android.qualifiers.ApplicationContext
import app.domain.SerialProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RegistrationIdProvider @Inject constructor(@ApplicationContext private val context: Context) :
    SerialProvider {
    override fun getSerialNumber(): String {
        return JPushInterface.getRegistrationID(context)
    }
}
