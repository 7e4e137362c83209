package com.lormetix.kbase.manager

/**
 * Backend config; icpApp is the ICP filing name shown on the My page.
 */
data class ConfigModel(
    val icpApp: String = ""
)
