package com.kwai.network.core

/** Signs and decrypts requests for one sign version. */
interface SignDecryptHandler {
    /** Told whether the signing component installed, with the failure's message when it did not. */
    fun onInit(success: Boolean, message: String?)
}
