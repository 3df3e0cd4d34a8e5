package app.stateview

/**
 * The error view with its default text: a tap on it runs retry.
 */
object StateViewDefaults {
    fun showErrorViewWithDefaults(stateRoot: StateViewContract, retry: () -> Unit) {
        stateRoot.showErrorView(reload = { retry() })
    }
}
