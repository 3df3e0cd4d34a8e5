package app.functions

/**
 * A function that takes 2 arguments.
 * If you need a function with 1 parameter, see [Function1].
 * If you need a function with 3 parameters, see [Function3].
 */
interface Function2<in P1, in P2, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(p1: P1, p2: P2): R
}
