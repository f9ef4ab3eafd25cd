/*
 * Carries the minimum, target and compile Android SDK levels, which kotlinx.serialization maps to
 * snake_case keys; none has a default, so decoding needs all three keys.
 */
package com.jetbrains.kmp.wizard.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AndroidProjectServerConfig(
    @SerialName("min_android_sdk_version") val minAndroidSdkVersion:  Int,
    @SerialName("target_android_sdk_version") val targetAndroidSdkVersion: Int,
    @SerialName("compile_android_sdk_version") val compileAndroidSdkVersion: Int,
)
