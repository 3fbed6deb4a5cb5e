package com.kwai.network.core

object KwaiRequest {
    /** The settings one ad loader is made for. */
    class Config
}
