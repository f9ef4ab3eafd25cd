/*
 * A typed Ktor resource for the server's "config" endpoint.
 */
package com.jetbrains.kmp.wizard.api.request

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("config")
object ServerConfigRequest
