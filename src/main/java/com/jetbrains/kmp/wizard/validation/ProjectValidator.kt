/*
 * Validates project names and Kotlin package names, throwing a ValidationException with a
 * ValidationError message at the first rule that fails. A project name must also produce a valid
 * Compose Resources package. For that reason, validateProjectName ends by passing the name, with
 * whitespace removed, through ComposeResources.derivePackageName and then validatePackageName. The
 * checks run from broad to specific, so the message names the earliest rule that was broken.
 */
package com.jetbrains.kmp.wizard.validation

import com.jetbrains.kmp.wizard.api.ComposeResources
import com.jetbrains.kmp.wizard.validation.ValidationError.*

object ProjectValidator {

    private val projectNameRegex = "^[a-zA-Z][a-zA-Z0-9\\s_-]*$".toRegex()
    private val projectNameFirstCharRegex = "^[a-zA-Z].*$".toRegex()
    private val prohibitedProjectNames =
        listOf("project", "iosApp", "androidApp", "composeApp", "desktopApp", "server", "shared", "webApp", "sharedUI", "sharedLogic")

    private val kotlinPackageRegex = "^[a-z][a-z0-9_]*(\\.[a-z][a-z0-9_]*)*$".toRegex()
    private val kotlinPackageFirstCharRegex = "^[a-z].*$".toRegex()
    private val kotlinPackageLastCharRegex = "^.*[a-z0-9_]$".toRegex()
    private val kotlinPackagePartRegex = "^[a-z][a-z0-9_]*$".toRegex()

    fun validateProjectName(input: String) {
        if (input.isBlank()) {
            EmptyProjectName.error()
        }
        if (!input.matches(projectNameRegex)) {
            // The first-character test only chooses the message: "1app" gets the start error,
            // while "my.app" starts with a letter and gets the content error.
            if (!input.matches(projectNameFirstCharRegex)) {
                InvalidProjectNameStart.error()
            }
            InvalidProjectNameContent.error()
        }
        // Whitespace is ignored when comparing against prohibited names
        val inputNoSpaces = input.replace("\\s".toRegex(), "")
        // For example, "Ios App" becomes "IosApp", which matches "iosApp" when case is ignored and
        // is rejected.
        if (prohibitedProjectNames.any { it.equals(inputNoSpaces, ignoreCase = true) }) {
            ProhibitedProjectName.error(input)
        }

        val possibleComposeResourcesPackageName = ComposeResources.derivePackageName(inputNoSpaces)
        validatePackageName(possibleComposeResourcesPackageName, contextName = "Compose Resources package")
    }

    // Backticks let a keyword part stand in a package declaration, and parts not found in
    // KOTLIN_KEYWORDS pass through unchanged.
    fun escapeKotlinKeywordsInPackageName(input: String): String {
        return input
            .split(".")
            .joinToString(separator = ".") { packagePart ->
                if (packagePart in KOTLIN_KEYWORDS) {
                    return@joinToString "`$packagePart`"
                }

                return@joinToString packagePart
            }
    }

    fun validatePackageName(input: String, contextName: String = "project ID") {
        if (input.isBlank()) {
            EmptyProjectId.error(contextName)
        }

        if (!input.matches(kotlinPackageFirstCharRegex)) {
            InvalidProjectIdStart.error(contextName)
        }

        if (!input.matches(kotlinPackageLastCharRegex)) {
            InvalidProjectIdEnd.error(contextName)
        }

        // At least two parts are required, so "app" fails here even though it fits the package
        // pattern.
        if (!input.contains('.')) {
            InvalidProjectIdDotMissing.error(contextName)
        }

        val packageParts = input.split(".")
        if (packageParts.first().equals(other = "kotlin", ignoreCase = true)) {
            InvalidProjectIdKotlinPackage.error(contextName)
        }
        // This catches parts that are empty or start badly, such as "com..app" or "com.1app".
        if (packageParts.any { !it.matches(kotlinPackagePartRegex) }) {
            InvalidProjectIdPart.error(contextName)
        }
        if (!input.matches(kotlinPackageRegex)) {
            InvalidProjectIdCharacter.error(contextName)
        }

        val javaKeyword = packageParts.firstOrNull { it in JAVA_KEYWORDS }
        if (javaKeyword != null) {
            InvalidProjectIdJavaKeyword.error(contextName, javaKeyword)
        }
    }
}
