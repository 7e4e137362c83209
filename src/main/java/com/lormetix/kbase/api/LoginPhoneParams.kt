/*
 * Request body for LoginApi.loginPhoneAPI, pairing a phone with a code.
 */
package com.lormetix.kbase.api

data class LoginPhoneParams(
	val phone: String,
	val code: String
)
