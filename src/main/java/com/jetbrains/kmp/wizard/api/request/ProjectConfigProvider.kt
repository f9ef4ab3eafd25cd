/*
 * Read-only view of a project's name, id and locale; ProjectConfig implements it.
 */
package com.jetbrains.kmp.wizard.api.request

import com.jetbrains.kmp.wizard.api.ProjectLocale

interface ProjectConfigProvider {
    val projectName: String
    val projectId: String
    val projectLocale: ProjectLocale
}
