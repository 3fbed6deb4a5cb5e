/*
 * Defers a batch step, handing the stored request, listener and remaining iterator back to
 * owner.run.
 */
package com.kwai.network.core

/**
 * 批量请求的后续执行动作
 */
class IteratorBatchAction(
    val owner: BatchRunner,
    private val request: AdRequestBean,
    private val listener: BatchCallback,
    private val iterator: MutableIterator<*>
) :
    () -> Unit {
    override fun invoke() {
        owner.run(
            request, listener, iterator
        )
    }
}
