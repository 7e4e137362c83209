/*
 * Holds one file entry's id, name, type code, URL, status and creation time as immutable values.
 */
package com.lormetix.kbase.activity.model

data class FileListItemModel(
	val id: Int,
	val file_name: String,
	val file_type: Int,
	val line_url: String,
	val status: Int,
	val create_time: String
)
