package app.functions

/**
 * A function that takes 7 arguments.
 * If you need a function with 6 parameters, see [Function6].
 * If you need a function with 8 parameters, see [Function8].
 */
interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6, p7: P7): R
}
