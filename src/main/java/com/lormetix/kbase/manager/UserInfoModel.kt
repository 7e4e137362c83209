package com.lormetix.kbase.manager

/**
 * The signed-in device's user as the backend returns it.
 */
data class UserInfoModel(
    val account_id: String = ""
)
