/*
 * Request body for AdApi.getAdView; price and eCpm are sent as strings.
 */
package com.lormetix.kbase.api

data class AdViewParams(
	val showId: String,
	val id: Int,
	val price: String,
	val showCount: Int,
	val isHeaderBidding: Int,
	val networkName: String,
	val eCpm: String
)
