package com.belberio.evrotix.parking.api.bean.raw

import com.belberio.evrotix.parking.api.bean.ParkingCardModel
import java.io.Serializable

/**
 * 车位列表分页实体
 *
 * @param list 当前页数据列表
 * @param total 总数据量
 * @param pages 总页数
 * @param pageSize 每页显示数量
 * @param pageNum 页码
 */
data class ParkingListCardRawModel(
    val list: List<ParkingCardModel>,
    val total: Int,
    val pages: Int,
    val pageSize: Int,
    val pageNum: Int
) : Serializable
