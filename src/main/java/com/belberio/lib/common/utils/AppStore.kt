package com.belberio.lib.common.utils

import com.blankj.utilcode.util.Utils
import app.util.SpCache

/**
 * Each call creates a new SpCache, always on the same "mix_EvroTix" store name.
 */
fun getAppStore(): SpCache = SpCache(Utils.getApp(), "mix_EvroTix")
