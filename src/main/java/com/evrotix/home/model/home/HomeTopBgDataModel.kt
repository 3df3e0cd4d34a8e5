/*
 * Holds the home top background settings as four nullable strings: an image url, tips, title and a
 * textColor kept as text. Equality and hash are computed from all four values.
 */
package com.evrotix.home.model.home

import java.io.Serializable

class HomeTopBgDataModel:Serializable {
    var url:String? = null
    var tips:String? = null
    var title:String? = null
    var textColor:String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeTopBgDataModel) return false

        if (url != other.url) return false
        if (tips != other.tips) return false
        if (title != other.title) return false
        if (textColor != other.textColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, so an instance with every field null hashes to 0.
        var result = url?.hashCode() ?: 0
        result = 31 * result + (tips?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeTopBgDataModel(url=$url, tips=$tips, title=$title, textColor=$textColor)"
    }


}
