/*
 * A single edit kind whose integer value can be reassigned.
 */
package com.evrotix.home.view.visitor

enum class EditType(var value: Int) {
    EDIT(0);
}
