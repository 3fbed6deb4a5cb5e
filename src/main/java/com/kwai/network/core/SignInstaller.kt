/*
 * A singleton that keeps the application context of the last install, so no Activity is held.
 */
package com.kwai.network.core

import android.content.Context

/** Installs the signing component for the application. */
internal class SignInstaller private constructor() {
    var installedContext: Context? = null
        private set

    fun install(context: Context) {
        // Installing again replaces the stored context.
        installedContext = context.applicationContext
        Logger.info("KSTESignInstaller", "installed")
    }

    companion object {
        val instance = SignInstaller()
    }
}
