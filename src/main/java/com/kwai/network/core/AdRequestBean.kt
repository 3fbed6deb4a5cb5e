package com.kwai.network.core

/** One batched ad request. */
class AdRequestBean
