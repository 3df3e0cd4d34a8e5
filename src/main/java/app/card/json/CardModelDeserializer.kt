package app.card.json

import com.belberio.lib.page.card.CardProvider
import com.belberio.lib.page.model.CardModel
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class CardModelDeserializer(
    private var gson: Gson = Gson()
) : JsonDeserializer<CardModel<Any>> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CardModel<Any> {
        val obj = json?.asJsonObject

        // Read once as CardModel<Any> to learn cardType; the generic type alone cannot type
        // cardItem.
        val card = gson.fromJson<CardModel<Any>>(obj.toString(), CARD_MODEL_TYPE)

        // cardItem is read again with the class CardProvider registered for that cardType.
        val item = gson.fromJson(
            obj?.get("cardItem").toString(),
            CardProvider.getInstance().findCardClass(card.cardType)
        ) as Any?

        card.setItem(item)
        return card
    }
}
