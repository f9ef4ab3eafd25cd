/*
 * Names two template kinds, each serialized as its lowercase hyphenated string rather than its
 * constant name.
 */
package com.jetbrains.kmp.wizard.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TemplateId {
    @SerialName("kmt-example")
    KmtExample,

    @SerialName("kmt")
    Kmt,
}
