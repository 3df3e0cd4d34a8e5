/*
 * Receives state updates; onReset does nothing by default.
 */
package com.belberio.lib.common.view.audioRecord.manager

abstract class AudioRecordStateListener {

    abstract fun onStateUpdate(state: AudioRecordState)

    open fun onReset() {

    }
}
