package com.kwai.network.core

/** Handles a batch's items; an item's work calls resume when the batch may go on. */
interface BatchCallback {
    fun onItem(request: AdRequestBean, item: Any?, resume: () -> Unit)

    fun onComplete(request: AdRequestBean)
}
