/*
 * Immutable record of an image resource id, a title and a type.
 */
package com.lormetix.kbase.fragment.model

data class ListItemModel(
    val imageRes: Int,
    val title: String,
    val type: String
)
