/*
 * Request body for AdApi.setAdError; all five fields are non-null strings.
 */
package com.lormetix.kbase.api

data class AdErrorParams(
	val code: String,
	val desc: String,
	val platformCode: String,
	val platformMSG: String,
	val adName: String
)
