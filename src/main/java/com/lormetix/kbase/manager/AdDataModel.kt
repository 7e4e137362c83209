/*
 * Gson target for the ad payload; all defaults let missing JSON keys keep empty values.
 */
package com.lormetix.kbase.manager

data class AdDataModel(
    val toponAppid: String = "",
    val toponAppKey: String = "",
    val backInForeground : Int = 0,
    val list: List<AdListModel> = emptyList(),
    var appConfig: Map<String, String> = emptyMap()
)
