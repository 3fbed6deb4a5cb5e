package com.kwai.network.core

import android.content.Context
import android.content.SharedPreferences
import com.kuaishou.commercial.utility.ioc.ServiceManager

internal object SpUtils {
    /** The named preferences of the context handed to ServiceManager, or null before it has one. */
    fun get(name: String): SharedPreferences? =
        ServiceManager.getContext()?.getSharedPreferences(name, Context.MODE_PRIVATE)
}
