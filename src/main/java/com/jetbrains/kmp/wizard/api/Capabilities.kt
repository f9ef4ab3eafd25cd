/*
 * Holds Boolean capability flags serialized under snake_case keys; every flag defaults to false,
 * so a key missing from decoded input yields false.
 */
package com.jetbrains.kmp.wizard.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Capabilities(
    @SerialName("can_include_tests") val canIncludeTests: Boolean = false,
    @SerialName("can_customize_android_project_spec") val canCustomizeAndroidProjectSpec: Boolean = false,
    @SerialName("can_generate_js_target") val canGenerateJsTarget: Boolean = false,
    @SerialName("can_generate_kotlin_toolchain_project") val canGenerateKotlinToolchainProject: Boolean = false,
)
