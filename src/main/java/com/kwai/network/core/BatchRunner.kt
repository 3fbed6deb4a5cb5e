package com.kwai.network.core

/** Runs a batch one item at a time: each item is handed on with the action that resumes the batch. */
class BatchRunner {
    fun run(request: AdRequestBean, listener: BatchCallback, iterator: MutableIterator<*>) {
        if (!iterator.hasNext()) {
            listener.onComplete(request)
            return
        }
        val item = iterator.next()
        listener.onItem(request, item, IteratorBatchAction(this, request, listener, iterator))
    }
}
