package com.kwai.network.core

import android.util.Log

/** The network core's log; it has no crash server, so recorded exceptions are logged too. */
internal object Logger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    fun recordException(throwable: Throwable) {
        Log.e("KwaiException", "recorded exception", throwable)
    }
}
