/*
 * Describes a project-generation request as a serializable record, with snake_case JSON keys: a
 * template id, a map from each target to its option ids and their chosen variant ids, and optional
 * test, Android and build-system settings.
 */
package com.jetbrains.kmp.wizard.api.request

import com.jetbrains.kmp.wizard.api.BuildSystem
import com.jetbrains.kmp.wizard.api.Target
import com.jetbrains.kmp.wizard.api.TemplateId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ProjectSpec(
    @SerialName("template_id")
    val templateId: TemplateId,
    @SerialName("targets")
    val targets: Map<Target.Id, Map<Target.Option.Id, Set<Target.Option.Variant.Id>>>,
    @SerialName("include_tests")
    val includeTests: Boolean = false,
    @SerialName("android_project_spec")
    val androidProjectSpec: AndroidProjectSpec? = null,
    @SerialName("build_system")
    val buildSystem: BuildSystem = BuildSystem.Gradle,
) {
    /**
     * The default Json instance does not encode properties equal to their defaults, so
     * includeTests false, a null androidProjectSpec and Gradle are left out of the output.
     */
    fun encodeToJSON(): String {
        return Json.encodeToString(this)
    }
}
