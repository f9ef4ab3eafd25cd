/*
 * Holds a project request as a template id and the chosen option variants for each target, and
 * turns it into JSON under the keys "template_id" and "targets".
 */
package com.jetbrains.kmp.wizard.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
public data class ProjectSpec(
    @SerialName("template_id")
    public val templateId: TemplateId,
    @SerialName("targets")
    public val targets: Map<Target.Id, Map<Target.Option.Id, Set<Target.Option.Variant.Id>>>,
) {
    /**
     * Uses the default Json settings with this class's generated serializer, so each set of
     * variant ids is written as a JSON array.
     */
    public fun encodeToJSON(): String {
        return Json.encodeToString(serializer(), this)
    }

}
