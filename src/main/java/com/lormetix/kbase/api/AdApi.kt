/*
 * Declares Retrofit suspend endpoints for reporting ad views, clicks, errors and points, and for
 * fetching the ad list. Callers get one shared proxy through getInstance. That proxy is built from
 * NetworkManager.retrofit on first access, so that Retrofit instance must be usable by then.
 */
package com.lormetix.kbase.api

import com.lormetix.kbase.manager.NetworkManager
import com.lormetix.kbase.manager.ServiceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AdApi {

	@POST("/api/ad_view")
	suspend fun getAdView(@Body adView: AdViewParams): Response<ServiceResponse>

	@POST("/api/adClick")
	suspend fun getAdClick(@Body adClick: AdClickParams): Response<ServiceResponse>

	@GET("/api/ad_list_app")
	suspend fun getAdList(): Response<ServiceResponse?>

	@POST("/api/adError")
	suspend fun setAdError(@Body adError: AdErrorParams?): Response<ServiceResponse?>

	@POST("/api/adPoint")
	suspend fun setAdPoint(@Body adPoint: AdPointParams?): Response<ServiceResponse?>

	companion object {
		// Kotlin's lazy is synchronized by default, so concurrent first calls still create only
		// one proxy.
		private val api: AdApi by lazy {
			NetworkManager.retrofit.create(AdApi::class.java)
		}

		fun getInstance() = api
	}
}
