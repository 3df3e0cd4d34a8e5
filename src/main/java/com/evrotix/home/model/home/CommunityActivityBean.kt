/*
 * Wraps one page of community activity items with its private page number and size.
 */
package com.evrotix.home.model.home

import java.io.Serializable

/**
 * Unlike a data class, this class compares instances by reference.
 */
class CommunityActivityBean(
    val data: MutableList<CommunityActivityContent>,
    private val pageNum: Int,
    private val pageSize: Int
) : Serializable
