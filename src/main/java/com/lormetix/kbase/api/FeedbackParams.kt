/*
 * Request body for LoginApi.feedbackAPI, pairing the feedback text with a phone.
 */
package com.lormetix.kbase.api

data class FeedbackParams(
	val feedback: String,
	val phone: String
)
