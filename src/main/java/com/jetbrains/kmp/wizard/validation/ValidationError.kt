/*
 * Lists the failures of the project name and package checks as message templates. String.format
 * fills their {n} slots with the arguments passed to error. error throws the formatted text as a
 * ValidationException, so callers stop at the first failure.
 */
package com.jetbrains.kmp.wizard.validation

enum class ValidationError(private val messageFormat: String) {
    EmptyProjectName("Project name must not be empty"),
    InvalidProjectNameStart("Project name must start with Latin character"),
    InvalidProjectNameContent("Only Latin characters, digits, spaces, '_' and '-' are allowed in project name"),
    ProhibitedProjectName("Project name '{0}' is prohibited"),
    EmptyProjectId("{0} must not be empty"),
    InvalidProjectIdStart("{0} must start with lowercase Latin character"),
    InvalidProjectIdEnd("{0} must end with lowercase Latin character, digit or '_'"),
    InvalidProjectIdDotMissing("{0} must contain at least one '.' separator"),
    InvalidProjectIdPart("Each package part of {0} must start with lowercase Latin character and must contain only lowercase Latin character, digit or '_'"),
    InvalidProjectIdCharacter("Only lowercase Latin characters, digits, '_' and '.' are allowed in {0}"),
    /**
     * Slots are matched by index: {0} takes the context name and {1} the offending keyword, in the
     * order validatePackageName passes them.
     */
    InvalidProjectIdJavaKeyword("'{1}' cannot be part of {0} as it is Java keyword"),
    InvalidProjectIdKotlinPackage("{0} cannot start with 'kotlin' package - only the Kotlin standard library is allowed to use it"),
    ;

    /**
     * Gives the formatted text without throwing.
     */
    internal fun formattedErrorMessage(vararg args: Any): String = messageFormat.format(*args)

    fun error(vararg args: Any): Nothing {
        throw ValidationException(formattedErrorMessage(*args))
    }
}
