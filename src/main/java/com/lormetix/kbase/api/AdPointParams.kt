package com.lormetix.kbase.api

/**
 * Body for AdApi.setAdPoint; type is sent as a number, not text.
 */
data class AdPointParams(
	val title: String,
	val type: Int,
	val content: String
)
