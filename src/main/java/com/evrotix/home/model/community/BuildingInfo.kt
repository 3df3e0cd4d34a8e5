/*
 * Names a building by name and id, both lateinit, with equality over both; for example, name "a"
 * (hash 97) and id "b" (hash 98) give 31*97+98 = 3105.
 */
package com.evrotix.home.model.community

import java.io.Serializable

class BuildingInfo : Serializable {
    lateinit var name: String
    lateinit var id: String
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuildingInfo) return false

        if (name != other.name) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "BuildingInfo(name=$name, id=$id)"
    }
}
