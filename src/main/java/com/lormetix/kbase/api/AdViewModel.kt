/*
 * Holds a single count, which is zero when constructed without an argument.
 */
package com.lormetix.kbase.api

data class AdViewModel(
	val count: Int = 0
)
