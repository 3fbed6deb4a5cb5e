package com.kwai.network.core

import android.util.Log

/** The log of ad tracking, by track id. */
internal class AllianceLogger private constructor() {
    fun log(trackId: String?, message: String) {
        Log.i(TAG, "[$trackId] $message")
    }

    companion object {
        private const val TAG = "AllianceLogger"

        val instance = AllianceLogger()
    }
}
