package com.kwai.network.core

/** The blank-key version: it signs nothing, so there is nothing to initialize. */
class SignDecryptHandlerV0 : SignDecryptHandler {
    override fun onInit(success: Boolean, message: String?) = Unit
}
