/*
 * Request body for AdApi.getAdClick, carrying only the show identifier.
 */
package com.lormetix.kbase.api

data class AdClickParams(
	val showId: String
)
