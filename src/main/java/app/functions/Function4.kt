package app.functions

/**
 * A function that takes 4 arguments.
 * If you need a function with 3 parameters, see [Function3].
 * If you need a function with 5 parameters, see [Function5].
 */
interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
