/*
 * Runtime generic type for CardModel<Any>, captured by a TypeToken subclass.
 */
package app.card.json

import com.belberio.lib.page.model.CardModel
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

val CARD_MODEL_TYPE: Type = object : TypeToken<CardModel<Any>>() {}.type
