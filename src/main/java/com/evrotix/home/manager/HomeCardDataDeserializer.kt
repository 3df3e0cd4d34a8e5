/*
 * Gson deserializer for HomeCardData that parses in two passes. The whole object is first read
 * with a generic content, then "content" is re-read into the model class that HomeCardFactory
 * gives for the card type. A card with a null or empty type gets null content.
 */
package com.evrotix.home.manager

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evrotix.home.model.base.HomeCardData
import com.evrotix.home.view.card.HomeCardFactory
import java.lang.reflect.Type

class HomeCardDataDeserializer(private val gson: Gson = Gson()) : JsonDeserializer<HomeCardData<Any>> {

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): HomeCardData<Any>? {
        // asJsonObject throws if the element is not a JSON object.
        val jsonObject: JsonObject? = json?.asJsonObject
        val data = gson.fromJson<HomeCardData<Any>>(
            jsonObject.toString(),
            HomeCardDataTypes.homeCardDataType
        )

        // the content model class depends on the card type
        if (!data.type.isNullOrEmpty()) {
            val contentObject = jsonObject?.get("content")

            val model = HomeCardFactory.instance.modelClazz(data.type!!)
            // A missing "content" becomes the text "null", which Gson parses to null.
            data.content = gson.fromJson(contentObject.toString(), model)
        } else data.content = null

        return data
    }
}
