package pagecontext

/**
 * View types of the general cards whose views are built in code (no layout file); small numbers
 * that no layout id takes.
 */
object CardTypes {
    const val text = 1
    const val line = 2
}
