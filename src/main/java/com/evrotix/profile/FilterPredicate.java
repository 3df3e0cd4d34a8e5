/*
 * Wraps the l_2 value as a java.util.function.Predicate. test passes the stored filter and each
 * item to BottomListMenuController$request$3.applyFilter and returns its result, while and, negate
 * and or build combined predicates through the Predicate$_CC helpers.
 */
package com.evrotix.profile;

import app.functions.l_2;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public FilterPredicate(l_2 $filter) {
        filter = $filter;
    }

    public final l_2 filter;

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object item) {
        return BottomListMenuController$request$3.applyFilter(filter, item);
    }
}
