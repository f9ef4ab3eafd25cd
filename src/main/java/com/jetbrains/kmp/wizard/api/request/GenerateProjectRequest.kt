/*
 * Describes a project-generation request addressed as the Ktor resource generateKmtProject; the
 * project spec is carried as an already-serialized JSON string.
 */
package com.jetbrains.kmp.wizard.api.request

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Resource("generateKmtProject")
data class GenerateProjectRequest(
  @SerialName("config")
  val projectConfig: ProjectConfig,
  @SerialName("uid")
  val analyticsIdentifier: String? = null,

  /**
   * Project spec serialized as JSON.
   */
  @SerialName("spec")
  val projectSpecJson: String,

  @SerialName("fus_consent")
  val fusConsent: Boolean? = null
)
