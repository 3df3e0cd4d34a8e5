/*
 * Holds an icon entry with a title, code, remote and local icon URLs, router, optional eventId and
 * description. Its equals, hashCode and toString cover all seven fields, and the companion exposes
 * one shared ALL entry.
 */
package com.evrotix.home.model.base

import java.io.Serializable

class IconTitleCardModel(
        val title: String?,
        val code: String?,
        val iconUrl: String?,
        val iconLocalUrl: String?,
        val router: String?,
        private val eventId: String? = null,
        val description: String? = null) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconTitleCardModel) return false

        if (title != other.title) return false
        if (code != other.code) return false
        if (iconUrl != other.iconUrl) return false
        if (iconLocalUrl != other.iconLocalUrl) return false
        if (router != other.router) return false
        // eventId is private but still counts for equality, so two entries that differ only in
        // eventId are unequal.
        if (eventId != other.eventId) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (iconLocalUrl?.hashCode() ?: 0)
        result = 31 * result + (router?.hashCode() ?: 0)
        result = 31 * result + (eventId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IconTitleCardModel(title=$title, code=$code, iconUrl=$iconUrl, iconLocalUrl=$iconLocalUrl, router=$router, eventId=$eventId, description=$description)"
    }

    companion object {
        /**
         * ALL is a single shared instance with code "all" and every field except title and code
         * set to null. getAll returns this same object, and any entry built with equal field
         * values also equals it.
         */
        val ALL = IconTitleCardModel("全部", "all", null, null, null)

        fun getAll(): IconTitleCardModel {
            return ALL
        }
    }
}
