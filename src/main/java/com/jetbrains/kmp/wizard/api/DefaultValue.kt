/*
 * Holds a single string value, serialized under the field name default.
 */
package com.jetbrains.kmp.wizard.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DefaultValue(@SerialName("default") val default: String)
