/*
 * A typed Ktor resource for downloading a template, where id fills the path.
 */
package com.jetbrains.kmp.wizard.api.request

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("template/download/{id}")
data class TemplateDownloadRequest(val id: String)
