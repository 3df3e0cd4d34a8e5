package app.functions

/**
 * A function that takes 9 arguments.
 * If you need a function with 8 parameters, see [Function8].
 * If you need a function with 10 parameters, see [Function10].
 */
interface Function9<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, out R> : Function<R>
