/*
 * Declares Retrofit suspend endpoints for phone login, reading and creating the user, sending
 * feedback and fetching config. getInstance hands out one shared proxy, built lazily from
 * NetworkManager.retrofit. getUserInfo, createUserAPI and getConfig take no arguments, so nothing
 * caller-specific goes into those requests from here.
 */
package com.lormetix.kbase.api

import com.lormetix.kbase.manager.NetworkManager
import com.lormetix.kbase.manager.ServiceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LoginApi {

	@POST("/testLogin")
	suspend fun loginPhoneAPI(@Body user: LoginPhoneParams): Response<ServiceResponse>

	@GET("/api/Index/getUserInfo")
	suspend fun getUserInfo(): Response<ServiceResponse>

	@POST("/api/Index/setUser")
	suspend fun createUserAPI(): Response<ServiceResponse>

	@POST("/api/feedback")
	suspend fun feedbackAPI(@Body fb: FeedbackParams): Response<ServiceResponse>

	@GET("/api/getConfig")
	suspend fun getConfig(): Response<ServiceResponse>

	companion object {
		// Created on the first getInstance call; after that, every call returns this same proxy.
		private val api: LoginApi by lazy {
			NetworkManager.retrofit.create(LoginApi::class.java)
		}

		fun getInstance() = api
	}
}
