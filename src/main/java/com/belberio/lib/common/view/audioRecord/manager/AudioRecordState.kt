package com.belberio.lib.common.view.audioRecord.manager

/**
 * Holds a mutable status code plus an untyped payload, created fresh through create().
 */
class AudioRecordState {

    @JvmField
    var status = 0
    @JvmField
    var payload: Any? = null

    companion object {
        @JvmStatic
        fun create() = AudioRecordState()
    }
}
