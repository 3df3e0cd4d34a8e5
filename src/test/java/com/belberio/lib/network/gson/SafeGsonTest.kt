/*
 * Exercises SafeGsonProvider's shared Gson in two ways. One test parses a MultiPage whose first
 * item has a string count and an object in place of the tags list: those two fields must come out
 * null, while the names, the second item and the paging numbers still parse. The other test checks
 * that registerTypeAdapters replaces safeGson and that a holder made earlier with createGsonHolder
 * then returns the new instance. That second test changes provider-wide state for anything else
 * running later in the same process.
 */
package com.belberio.lib.network.gson

import android.app.Application
import com.google.gson.JsonDeserializer
import com.belberio.lib.network.MultiPage
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafeGsonTest {

    /**
     * Every field is nullable, so a field skipped during parsing reads as null.
     */
    class Item(val name: String?, val count: Int?, val tags: List<String>?)

    /** A field of the wrong shape is skipped (null); the fields around it still parse. */
    @Test
    fun faultyFieldsAreSkipped() {
        val type = object : TypeToken<MultiPage<Item>>() {}.type
        val page: MultiPage<Item> = SafeGsonProvider.safeGson.fromJson(
            """{"list":[{"name":"a","count":"many","tags":{"x":1}},{"name":"b","count":2,"tags":["t"]}],"pageNum":2,"totalPage":3}""",
            type
        )
        assertEquals(2, page.pageNum)
        assertEquals(3, page.totalPage)
        val first = page.list!![0]
        assertEquals("a", first.name)
        assertNull(first.count)
        assertNull(first.tags)
        assertEquals(listOf("t"), page.list!![1].tags)
    }

    /** Registering an adapter rebuilds the Gson, and holders made earlier get the new one. */
    @Test
    fun registeredAdaptersReachExistingHolders() {
        // The holder is made before registration, so its gson must follow the provider rather than
        // keep the instance it first saw.
        val holder = SafeGsonProvider.createGsonHolder()
        val before = holder.gson
        assertSame(SafeGsonProvider.safeGson, before)

        SafeGsonProvider.registerTypeAdapters(mapOf(
            LocalDate::class.java to JsonDeserializer { json, _, _ -> LocalDate.parse(json.asString.take(10)) }
        ))

        assertNotSame(before, holder.gson)
        assertSame(SafeGsonProvider.safeGson, holder.gson)
        // The JSON string holds a date and a time. take(10) keeps only the yyyy-MM-dd part, which
        // LocalDate.parse accepts.
        assertEquals(LocalDate.of(2026, 12, 17), holder.gson.fromJson("\"2026-12-17 08:00\"", LocalDate::class.java))
    }
}
