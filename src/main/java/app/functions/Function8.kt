package app.functions

/**
 * A function that takes 8 arguments.
 * If you need a function with 7 parameters, see [Function7].
 * If you need a function with 9 parameters, see [Function9].
 */
interface Function8<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, out R> : Function<R>
