/*
 * Runs the library end to end from command-line input. It decodes the config file, validates the
 * name and ID (printing the message and exiting with status 1 on failure), and builds a request
 * from the server's default targets. It then decodes the spec back from the request's JSON so that
 * selected can be asked about every variant the server offers. Last it prints the derived package
 * names and the resource paths for the config, the request and each template.
 */
package com.jetbrains.kmp.wizard.example

import com.jetbrains.kmp.wizard.api.ComposeResources
import com.jetbrains.kmp.wizard.api.ServerConfig
import com.jetbrains.kmp.wizard.api.Target
import com.jetbrains.kmp.wizard.api.request.ProjectSpec
import com.jetbrains.kmp.wizard.api.request.ServerConfigRequest
import com.jetbrains.kmp.wizard.api.request.TemplateDownloadRequest
import com.jetbrains.kmp.wizard.api.request.TemplateSourcesRequest
import com.jetbrains.kmp.wizard.api.request.buildGenerateProjectRequest
import com.jetbrains.kmp.wizard.api.request.selected
import com.jetbrains.kmp.wizard.validation.ProjectValidator
import com.jetbrains.kmp.wizard.validation.ValidationException
import io.ktor.resources.href
import io.ktor.resources.serialization.ResourcesFormat
import kotlinx.serialization.json.Json
import java.io.File
import kotlin.system.exitProcess

/**
 * A caller of the library: reads a server configuration, validates a project name and ID, builds
 * the generate-project request for the configuration's default targets and prints what it gives.
 * Arguments: the configuration file, the project name, the project ID.
 */
fun main(args: Array<String>) {
    // Fewer than three arguments throw an index exception here, before any output.
    val config = ServerConfig.decodeFromJSON(File(args[0]).readText())
    val (projectName, projectId) = args[1] to args[2]
    // Only ValidationException is caught, so any other failure ends the program with its stack
    // trace instead of exit status 1.
    try {
        ProjectValidator.validateProjectName(projectName)
        ProjectValidator.validatePackageName(projectId)
    } catch (e: ValidationException) {
        println(e.message)
        exitProcess(1)
    }

    val request = buildGenerateProjectRequest(projectId, projectName) {
        // Every call has no argument, so each default target gets its default variant, and a
        // repeated id replaces the earlier call.
        for (targetId in config.defaultTargetIds) {
            when (targetId) {
                Target.Id.Android -> addAndroid()
                Target.Id.iOS -> addIOS()
                Target.Id.Web -> addWeb()
                Target.Id.Desktop -> addDesktop()
                Target.Id.Server -> addServer()
            }
        }
    }
    // The request carries the spec only as a JSON string, so it is decoded back into the builder's
    // ProjectSpec type that selected takes.
    val spec = Json.decodeFromString<ProjectSpec>(request.projectSpecJson)
    for ((targetId, target) in config.targets) {
        for ((optionId, option) in target.options) {
            for (variant in option.variants) {
                // Prints one line per server-offered variant, with true only where the spec chose
                // it and the server enables the target.
                println("$targetId $optionId ${variant.id}: ${selected(spec, config, targetId, optionId, variant.id)}")
            }
        }
    }
    println("Compose Resources package: ${ComposeResources.derivePackageName(projectName)}")
    // Kotlin keywords in the ID get backticks, for example com.is.app becomes com.`is`.app.
    println("Escaped package: ${ProjectValidator.escapeKotlinKeywordsInPackageName(projectId)}")

    val format = ResourcesFormat()
    println(href(format, ServerConfigRequest))
    println(href(format, request))
    // Prints one download path and one sources path for each template in the config.
    for (template in config.templates) {
        println(href(format, TemplateDownloadRequest(template.id)))
        println(href(format, TemplateSourcesRequest(template.id)))
    }
}
