/*
 * Declares an empty generic class that implements e_2 and adds no members.
 */
package com.evrotix.profile

import kotlinx.coroutines.flow.e_2

class ProfileFlowSink<T> : e_2 {
}
