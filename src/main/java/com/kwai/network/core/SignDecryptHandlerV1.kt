/*
 * Records the last init outcome and message, readable anywhere but set only through onInit, and
 * logs them.
 */
package com.kwai.network.core

/** Version 1.0: usable once the signing component installed. */
class SignDecryptHandlerV1 : SignDecryptHandler {
    var ready = false
        private set
    var initError: String? = null
        private set

    /**
     * A later call overwrites both fields.
     */
    override fun onInit(success: Boolean, message: String?) {
        ready = success
        initError = message
        Logger.info("KSTESignDecryptHandler", "onInit success:$success message:$message")
    }
}
