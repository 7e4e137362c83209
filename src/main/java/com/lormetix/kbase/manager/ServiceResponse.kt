package com.lormetix.kbase.manager

/**
 * The backend's answer envelope; data stays untyped and is mapped by each caller.
 */
data class ServiceResponse(
    val status: Int = 0,
    val data: Any? = null,
    val message: String = ""
)
