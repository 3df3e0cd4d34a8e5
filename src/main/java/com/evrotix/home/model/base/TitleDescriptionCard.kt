/*
 * Holds a title, description and router string, all empty by default and writable only inside the
 * class. Equality and hashing use all three, so cards with equal fields match in sets and maps.
 */
package com.evrotix.home.model.base

import java.io.Serializable

class TitleDescriptionCard: Serializable {
    var title: String = ""
        private set
    var description: String = ""
        private set
    var router: String = ""
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The class is final, so this check also rules out subclasses with other equality rules.
        if (other !is TitleDescriptionCard) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (router != other.router) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + router.hashCode()
        return result
    }

    override fun toString(): String {
        return "TitleDescriptionCard(title=$title, description=$description, router=$router)"
    }
}
