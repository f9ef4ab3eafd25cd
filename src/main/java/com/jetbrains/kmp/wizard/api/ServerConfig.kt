/*
 * Holds the wizard's server configuration and converts it to and from JSON with the default
 * kotlinx.serialization Json, taking snake_case keys from @SerialName and declared defaults for
 * omitted optional keys.
 */
package com.jetbrains.kmp.wizard.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import kotlin.random.Random

/**
 * Because salt is a constructor property, equals and hashCode include it, so two configs decoded
 * from identical JSON normally compare unequal.
 */
@Serializable
data class ServerConfig(
    @SerialName("project_name") val projectName: DefaultValue,
    @SerialName("project_id") val projectId: DefaultValue,
    @SerialName("documentation_url") val documentationUrl: String,
    @SerialName("new_issue_url") val newIssueUrl: String,
    @SerialName("targets") val targets: Map<Target.Id, Target>,
    @SerialName("default_target_ids") val defaultTargetIds: List<Target.Id>,
    @SerialName("default_include_tests") val defaultIncludeTests: Boolean = true,
    @SerialName("templates") val templates: List<TemplateDescription> = emptyList(),
    @SerialName("templates_tags") val templatesTags: Set<String> = emptySet(),
    @SerialName("capabilities") val capabilities: Capabilities = Capabilities(),
    @SerialName("default_android_project_server_config") val defaultAndroidProjectServerConfig: AndroidProjectServerConfig? = null,
    // Not serialized; a fresh random value is picked on every construction and decode.
    @Transient val salt: Int = Random.nextInt(),
) {
    /**
     * The default Json leaves out fields still equal to their defaults, and salt is never written.
     */
    fun encodeToJSON(): String = Json.encodeToString(serializer(), this)

    companion object {
        // The default Json throws on undeclared keys and on missing required fields such as
        // targets.
        fun decodeFromJSON(json: String): ServerConfig = Json.decodeFromString(json)
    }
}
