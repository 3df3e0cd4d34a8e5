/*
 * Declares a no-argument function type whose invoke operator returns R.
 */
package app.functions

interface Function0<out R> : Function<R> {
    operator fun invoke():R

}
