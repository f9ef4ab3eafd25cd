/*
 * A typed Ktor resource for a template's sources, where id fills the path.
 */
package com.jetbrains.kmp.wizard.api.request

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("template/sources/{id}")
data class TemplateSourcesRequest(val id: String)
