package com.jetbrains.kmp.wizard.validation

/**
 * Replaces each {n} with args[n] and capitalises it when it opens the string, so "{0} must not be
 * empty" with "project ID" gives "Project ID must not be empty".
 */
fun String.format(vararg args: Any): String {
    var i = 0

    return Regex("""\{(\d+)\}""").replace(this) { matchResult ->
        val index = matchResult.groupValues[1].toIntOrNull()
        val renderedArgument = (index?.let { args[it] } ?: args[i]).toString()

        i++

        return@replace when {
            matchResult.range.first == 0 -> renderedArgument.replaceFirstChar { it.uppercaseChar() }
            else -> renderedArgument
        }
    }
}
