/*
 * Models a platform target offered by the project wizard as serializable data: each target carries
 * display text, tags and a map of configurable options, and each option lists selectable variants
 * plus default picks. Nested enum ids serialize to lowercase wire names through SerialName, while
 * Target.Id.toString supplies human-readable labels.
 */
package com.jetbrains.kmp.wizard.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Target(
    val name: String,
    val icon: String? = null,
    val description: String? = null,
    val tags: Set<String> = setOf(),
    val options: Map<Option.Id, Option>,
    val enabled: Boolean = true,
) {
    @Serializable
    enum class Id {
        @SerialName("android") Android,
        @SerialName("ios") iOS,
        @SerialName("web") Web,
        @SerialName("desktop") Desktop,
        @SerialName("server") Server;

        /**
         * Display labels are independent of serial names, so Desktop shows as "Desktop (JVM)"
         * while its serialized form stays "desktop".
         */
        override fun toString() =
            when(this) {
                Android -> "Android"
                iOS -> "iOS"
                Web -> "Web"
                Desktop -> "Desktop (JVM)"
                Server -> "Server"
            }
    }

    /**
     * Defaults refer to variants by Variant.Id rather than by Variant instance.
     */
    @Serializable
    data class Option(
        val name: String? = null,
        val single: Boolean,
        val defaults: List<Variant.Id>,
        val variants: List<Variant>,
    ) {
        @Serializable
        enum class Id {
            @SerialName("ui") UI,
            @SerialName("engine") Engine,
        }
        @Serializable
        data class Variant(
            val id: Id,
            val name: String,
            val enabled: Boolean = true,
            val tags: Set<String> = setOf(),
        ) {
            @Serializable
            enum class Id {
                @SerialName("compose") Compose,
                @SerialName("swiftui") SwiftUI,
                @SerialName("ktor") Ktor,
                @SerialName("react") React,
            }
        }
    }
}
