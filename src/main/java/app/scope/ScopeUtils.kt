/*
 * Helpers for member scopes: one merges collections into an insertion-ordered set, and the other
 * drops null and empty scopes.
 */
package app.scope

import java.util.LinkedHashSet

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

internal inline fun <T> mergeCollections(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) return collection1
    if (collection1 == null) return collection
    return when (collection1) {
        is LinkedHashSet<*> -> {
            (collection1 as LinkedHashSet<T>).addAll(collection)
            collection1
        }
        else -> LinkedHashSet<T>(collection1).apply { addAll(collection) }
    }
}

fun filterScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
    return SmartList<MemberScope>().apply {
        scopes.forEach {
            if (it != null && it !== MemberScope.Empty.INSTANCE) add(it)
        }
    }
}
