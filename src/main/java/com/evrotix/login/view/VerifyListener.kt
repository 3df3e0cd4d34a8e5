/*
 * Callback that gets the code when it is full and after deletes.
 */
package com.evrotix.login.view

interface VerifyListener {
    fun onCodeChanged(code: String)
}
