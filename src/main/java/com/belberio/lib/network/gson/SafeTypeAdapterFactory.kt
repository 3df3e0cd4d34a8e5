package com.belberio.lib.network.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 安全类型适配器工厂，包裹原始Adapter逻辑。
 */
class SafeTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(
        gson: Gson?,
        type: TypeToken<T?>?
    ): TypeAdapter<T?>? {
        // The delegate is the adapter Gson would choose without this factory, so the wrapper never
        // wraps itself. A null gson gives a null delegate.
        val original = gson?.getDelegateAdapter(this, type)
        // Every type requested from Gson is wrapped, including primitives and collections.
        return SafeTypeAdapter<T?>(original)
    }

    /**
     * 安全TypeAdapter实现。在读取失败时跳过字段，避免崩溃。
     */
    private class SafeTypeAdapter<T>(
        private val delegate: TypeAdapter<T>?
    ) : TypeAdapter<T?>() {

        /**
         * Consumes tokens at the current position after a failed read so parsing can go on. For an
         * array or object, one nested value is consumed before the closing token is expected.
         */
        private fun JsonReader.skipFaultyValue() {
            // Consumes nothing when the enclosing array or object has no further elements.
            if (!this.hasNext()) return
            this.peek()?.let {
                when (it) {
                    JsonToken.STRING -> this.nextString()
                    JsonToken.BEGIN_ARRAY -> {
                        this.beginArray()
                        this.skipFaultyValue()
                        this.endArray()
                    }
                    JsonToken.BEGIN_OBJECT -> {
                        this.beginObject()
                        this.skipFaultyValue()
                        this.endObject()
                    }
                    JsonToken.END_ARRAY -> this.endArray()
                    JsonToken.END_OBJECT -> this.endObject()
                    // Read as a string so any numeric form is consumed without conversion.
                    JsonToken.NUMBER -> this.nextString()
                    JsonToken.BOOLEAN -> this.nextBoolean()
                    JsonToken.NAME -> {
                        this.nextName()
                        this.skipFaultyValue()
                    }
                    JsonToken.NULL -> this.nextNull()
                    else -> {}
                }
            }
        }

        /**
         * On failure the error is logged, the value skipped, and null returned instead of
         * throwing, so the enclosing object gets null here.
         */
        override fun read(reader: JsonReader?): T? {
            return try {
                delegate?.read(reader)
            } catch (e: Exception) {
                e.printStackTrace()
                reader?.skipFaultyValue()
                null
            }
        }

        /**
         * Writing is not guarded: delegate errors propagate, and a null delegate writes nothing.
         */
        override fun write(writer: JsonWriter?, t: T?) {
            delegate?.write(writer, t)
        }
    }
}
