/*
 * Serializable task whose key string drives three boolean checks and a color resource choice.
 * statusCode is computed from isCompleted, so changing which keys count as completed also changes
 * the color. equals, hashCode and toString cover the eight stored fields but none of the derived
 * properties, which follow from key anyway.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable
import com.belberio.evrotix.R

class Task : Serializable {
    var id: String? = null
    /**
     * The derived checks match exactly and are case-sensitive: "Completed" or "Closed" mean
     * completed, "Comment" and "Paying" set their own flags, and a null or differently cased key
     * matches none of them.
     */
    var key: String? = null
    var name: String? = null
    /**
     * Nullable Boolean: null, true and false are three distinct states for equals.
     */
    var permitted: Boolean? = null
    var owner: String? = null
    var assignee: String? = null
    var candidates: List<String>? = null
    var startDate: String? = null

    /**
     * "Completed" and "Closed" map to R.color.work_order_completed. Every other key, including null, maps to
     * R.color.work_order_processing.
     */
    val statusCode: Int
        get() = if (isCompleted) R.color.work_order_completed else R.color.work_order_processing

    /**
     * 是否已完成
     */
    val isCompleted: Boolean
        get() = key == "Completed" || key == "Closed"

    /**
     * 是否是评价
     */
    val isComment: Boolean
        get() = key == "Comment"

    /**
     * 是否是支付
     */
    val isPaying: Boolean
        get() = key == "Paying"

    /**
     * Compares the stored fields only; two tasks with the same key always agree on every derived
     * flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Task) return false
        if (id != other.id) return false
        if (key != other.key) return false
        if (name != other.name) return false
        if (permitted != other.permitted) return false
        if (owner != other.owner) return false
        if (assignee != other.assignee) return false
        if (candidates != other.candidates) return false
        if (startDate != other.startDate) return false
        return true
    }

    /**
     * Uses the same eight fields as equals, with 0 for null, so equal tasks hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (permitted?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (assignee?.hashCode() ?: 0)
        result = 31 * result + (candidates?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Task(id=$id, key=$key, name=$name, permitted=$permitted, owner=$owner, assignee=$assignee, candidates=$candidates, startDate=$startDate)"
    }
}
