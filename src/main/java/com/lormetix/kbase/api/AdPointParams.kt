package com.lormetix.kbase.api

/**
 * Body for AdApi.setAdPoint; click_type is sent as a number, not text.
 */
data class AdPointParams(
	val user_description: String,
	val click_type: Int,
	val user_click_information: String
)
