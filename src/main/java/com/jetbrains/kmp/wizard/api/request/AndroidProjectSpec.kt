/*
 * Carries the minimum Android SDK version, serialized under the JSON key min_android_sdk.
 */
package com.jetbrains.kmp.wizard.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AndroidProjectSpec(@SerialName("min_android_sdk") val minAndroidSdkVersion: Int)
