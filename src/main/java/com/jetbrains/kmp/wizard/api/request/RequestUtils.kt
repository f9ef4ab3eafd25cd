/*
 * Helpers for project-generation requests: one checks whether a variant is selected for a target
 * the server has enabled, and the others build a ProjectSpec and encode it as JSON into the
 * request.
 */
package com.jetbrains.kmp.wizard.api.request

import com.jetbrains.kmp.wizard.api.ServerConfig
import com.jetbrains.kmp.wizard.api.Target
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun selected(
    spec: ProjectSpec,
    config: ServerConfig,
    target: Target.Id,
    option: Target.Option.Id,
    variant: Target.Option.Variant.Id
): Boolean {
    // This returns false when the spec has no entry for the target, or when the server config does
    // not enable it or does not list the target at all.
    val targetConfig = spec.targets[target]?.takeIf { config.targets[target]?.enabled ?: false } ?: return false
    val optionConfig = targetConfig[option] ?: emptySet()
    return optionConfig.contains(variant)
}

fun buildProjectSpec(spec: ProjectSpecBuilder.() -> Unit): ProjectSpec = ProjectSpecBuilder().apply(spec).build()

fun buildGenerateProjectRequest(
    projectId: String,
    projectName: String,
    fusConsent: Boolean? = null,
    spec: ProjectSpecBuilder.() -> Unit = {},
): GenerateProjectRequest =
    GenerateProjectRequest(
        projectConfig = ProjectConfig(projectName, projectId),
        projectSpecJson = Json.encodeToString(buildProjectSpec(spec)),
        fusConsent = fusConsent
    )
