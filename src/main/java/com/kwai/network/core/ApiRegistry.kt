package com.kwai.network.core

import java.util.concurrent.ConcurrentHashMap

/** Named actions that native components call back, such as the crash monitor of a request API. */
internal class ApiRegistry private constructor() {
    private val actions = ConcurrentHashMap<String, (Pair<Long?, String>) -> Unit>()

    fun register(name: String, action: (Pair<Long?, String>) -> Unit) {
        actions[name] = action
    }

    operator fun get(name: String): ((Pair<Long?, String>) -> Unit)? = actions[name]

    companion object {
        val registry = ApiRegistry()
    }
}
