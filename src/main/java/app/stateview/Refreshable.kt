/*
 * Implemented by anything that can reload itself; refresh reports a Boolean result.
 */
package app.stateview

interface Refreshable {
    fun refresh(): Boolean
}
