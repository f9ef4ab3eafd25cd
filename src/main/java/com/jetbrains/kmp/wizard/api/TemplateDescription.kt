/*
 * Holds one template entry decoded by kotlinx.serialization, mapping snake_case keys like
 * image_url onto Kotlin properties.
 */
package com.jetbrains.kmp.wizard.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only sources_url may be missing from input, because it defaults to null; every other key is
 * required.
 */
@Serializable
data class TemplateDescription(
    @SerialName("id")
    val id: String,
    @SerialName("image_url")
    val imageUrl: String,
    @SerialName("title")
    val title: String,
    @SerialName("targets")
    val targets: List<Target.Id>,
    @SerialName("description")
    val description: String,
    @SerialName("zip_url")
    val zipUrl: String,
    @SerialName("sources_url")
    val sourcesUrl: String? = null,
)
