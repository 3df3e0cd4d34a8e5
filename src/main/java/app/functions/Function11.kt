package app.functions

/**
 * A function that takes 11 arguments.
 * If you need a function with 10 parameters, see [Function10].
 * If you need a function with 12 parameters, see [Function12].
 */
interface Function11<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, in P10, in P11, out R> : Function<R>
