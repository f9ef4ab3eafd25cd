/*
 * Lists the build systems, which are serialized as the strings "gradle" and "kotlin" rather than
 * as the constant names.
 */
package com.jetbrains.kmp.wizard.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BuildSystem {
    @SerialName("gradle")
    Gradle,

    @SerialName("kotlin")
    KotlinToolchain,
}
