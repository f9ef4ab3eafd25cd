/*
 * Serializable project request that exposes its fields through ProjectConfigProvider, encoded
 * under the short keys name, id and locale.
 */
package com.jetbrains.kmp.wizard.api.request

import com.jetbrains.kmp.wizard.api.ProjectLocale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the locale key is absent, decoding falls back to EN_US.
 */
@Serializable
data class ProjectConfig(
    @SerialName("name")
    override val projectName: String,

    @SerialName("id")
    override val projectId: String,

    @SerialName("locale")
    override val projectLocale: ProjectLocale = ProjectLocale.EN_US,
) : ProjectConfigProvider
