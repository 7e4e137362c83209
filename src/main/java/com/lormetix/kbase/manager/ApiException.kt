/*
 * IOException carrying a numeric code, so IO-based error handling catches it too.
 */
package com.lormetix.kbase.manager

import java.io.IOException

class ApiException(val code: Int, message: String) : IOException(message)
