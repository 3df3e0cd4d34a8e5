package app.functions

/**
 * A function that takes 5 arguments.
 * If you need a function with 4 parameters, see [Function4].
 * If you need a function with 6 parameters, see [Function6].
 */
interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
