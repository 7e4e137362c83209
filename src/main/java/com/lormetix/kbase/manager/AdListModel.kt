/*
 * One ad entry, found by adPosition; status, sessionId and rewardStatus stay mutable after
 * parsing.
 */
package com.lormetix.kbase.manager

data class AdListModel(
    val id: Int = 0,
    var status: Int = 0,
    val adPosition: String = "",
    val adType: String = "",
    val adId: String = "",
    val isShowClose: Int = 0,
    var sessionId: String = "",
    var rewardStatus: Boolean = false
)
