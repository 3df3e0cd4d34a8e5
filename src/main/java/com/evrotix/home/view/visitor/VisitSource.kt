/*
 * Maps who started a visit to the integer codes zero through two.
 */
package com.evrotix.home.view.visitor

enum class VisitSource(val value: Int) {

    EMPLOYEE(0),

    RESIDENT(1),

    VISITOR(2);
}
