/*
 * Collects targets through add calls, each writing one fixed option-to-variant entry under its
 * target key, then build packs the collected state into a ProjectSpec for the Kmt template.
 * Calling an add method again for a target replaces that target's earlier entry rather than
 * merging variants. The map holds at most one entry per target.
 */
package com.jetbrains.kmp.wizard.api.request

import com.jetbrains.kmp.wizard.api.BuildSystem
import com.jetbrains.kmp.wizard.api.Target
import com.jetbrains.kmp.wizard.api.TemplateId

class ProjectSpecBuilder {
    private val targets: MutableMap<Target.Id, Map<Target.Option.Id, Set<Target.Option.Variant.Id>>> = mutableMapOf()
    /**
     * Starts true, unlike ProjectSpec's false default, so built specs include tests unless
     * includeTests(false) is called.
     */
    private var includeTests: Boolean = true
    private var buildSystem: BuildSystem = BuildSystem.Gradle

    fun addAndroid() {
        // Android always gets the Compose UI variant; no other choice is offered here.
        targets[Target.Id.Android] = mapOf(Target.Option.Id.UI to setOf(Target.Option.Variant.Id.Compose))
    }

    enum class iOSUiOption {
        Compose, SwiftUI;

        companion object {
            val DEFAULT = Compose
        }
    }

    fun addIOS(option: iOSUiOption = iOSUiOption.DEFAULT) {
        // Turns the builder-level choice into a variant id; the local shadows the parameter, so
        // the enum value is unreachable below.
        val option = when (option) {
            iOSUiOption.Compose -> Target.Option.Variant.Id.Compose
            iOSUiOption.SwiftUI -> Target.Option.Variant.Id.SwiftUI
        }
        targets[Target.Id.iOS] = mapOf(
            Target.Option.Id.UI to setOf(
                option
            )
        )
    }

    fun addDesktop() {
        targets[Target.Id.Desktop] = mapOf(Target.Option.Id.UI to setOf(Target.Option.Variant.Id.Compose))
    }

    enum class WebUiOption {
        Compose, React;

        companion object {
            val DEFAULT = Compose
        }
    }

    fun addWeb(option: WebUiOption = WebUiOption.DEFAULT) {
        val option = when (option) {
            WebUiOption.Compose -> Target.Option.Variant.Id.Compose
            WebUiOption.React -> Target.Option.Variant.Id.React
        }
        targets[Target.Id.Web] = mapOf(
            Target.Option.Id.UI to setOf(option)
        )
    }

    fun addServer() {
        targets[Target.Id.Server] = mapOf(
            Target.Option.Id.Engine to setOf(
                Target.Option.Variant.Id.Ktor
            )
        )
    }

    fun includeTests(includeTests: Boolean) {
        this.includeTests = includeTests
    }

    fun buildSystem(value: BuildSystem) {
        this.buildSystem = value
    }

    /**
     * androidProjectSpec is never set here, so it stays null. toMap copies the targets, so later
     * add calls leave an already built spec unchanged.
     */
    fun build(): ProjectSpec = ProjectSpec(
        templateId = TemplateId.Kmt,
        targets = targets.toMap(),
        includeTests = includeTests,
        buildSystem = buildSystem,
    )
}
