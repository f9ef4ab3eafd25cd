package com.jetbrains.kmp.wizard.api

/**
 * Derives the package of the generated Compose `Res` class:
 *
 * ```
 * %{projectName}.%{relativeDir}.generated.resources
 * ```
 *
 * The project name has its whitespace stripped and is lowercased; hyphens become
 * underscores and a leading digit gets an underscore prefix so the result is a
 * valid identifier.
 */
object ComposeResources {
    fun derivePackageName(projectName: String, relativeDir: String = "sharedui"): String {
        // Shadows the parameter so only the stripped, lowercased name is used below; "My App"
        // becomes "myapp".
        val projectName = projectName.replace("\\s".toRegex(), "").lowercase()
        return "${asComposeUnderscoredIdentifier(projectName)}.${relativeDir}.generated.resources"
    }

    private fun asComposeUnderscoredIdentifier(value: String): String {
        val identifier = value.replace('-', '_')
        // "3d-demo" becomes "_3d_demo".
        return if (identifier.firstOrNull()?.isDigit() == true) "_$identifier" else identifier
    }
}
