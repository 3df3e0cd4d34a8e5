package app.functions

/**
 * A function that takes 3 arguments.
 * If you need a function with 2 parameters, see [Function2].
 * If you need a function with 4 parameters, see [Function4].
 */
interface Function3<in P1, in P2, in P3, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
