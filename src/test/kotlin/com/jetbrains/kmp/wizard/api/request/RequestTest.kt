/*
 * Tests the request side of the library. It covers the buildProjectSpec DSL and its JSON, the
 * building of GenerateProjectRequest, the selected check against a server config, and the Ktor
 * resource paths of each endpoint. The expected strings pin exact key order and snake_case names,
 * so reordering or renaming serialized fields breaks these tests.
 */
package com.jetbrains.kmp.wizard.api.request

import com.jetbrains.kmp.wizard.api.BuildSystem
import com.jetbrains.kmp.wizard.api.ProjectLocale
import com.jetbrains.kmp.wizard.api.ServerConfig
import com.jetbrains.kmp.wizard.api.Target
import com.jetbrains.kmp.wizard.api.TemplateId
import com.jetbrains.kmp.wizard.api.request.ProjectSpecBuilder.WebUiOption
import com.jetbrains.kmp.wizard.api.request.ProjectSpecBuilder.iOSUiOption
import io.ktor.resources.href
import io.ktor.resources.serialization.ResourcesFormat
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import com.jetbrains.kmp.wizard.api.ProjectSpec as TwoFieldProjectSpec

class RequestTest {
    /**
     * Uses the same fixture as ApiTest, and is only needed by the selected test.
     */
    private val config = ServerConfig.decodeFromJSON(javaClass.getResource("/server-config.json")!!.readText())

    @Test
    fun `project spec is built and encoded`() {
        // Each add call with no argument uses the default variant, compose for UI targets and ktor
        // for the server, as the expected JSON shows.
        val spec = buildProjectSpec {
            addAndroid()
            addIOS(iOSUiOption.SwiftUI)
            addDesktop()
            addWeb(WebUiOption.React)
            addServer()
            includeTests(false)
            buildSystem(BuildSystem.KotlinToolchain)
        }
        // Targets appear in call order and the template defaults to kmt. KotlinToolchain is
        // written as "kotlin". With includeTests(false) the include_tests key is left out, while
        // the default true is written (compare the next test).
        assertEquals(
            """{"template_id":"kmt","targets":{"android":{"ui":["compose"]},"ios":{"ui":["swiftui"]},""" +
                """"desktop":{"ui":["compose"]},"web":{"ui":["react"]},"server":{"engine":["ktor"]}},""" +
                """"build_system":"kotlin"}""",
            spec.encodeToJSON(),
        )

        // This is the api-package ProjectSpec, imported under an alias to keep it apart from the
        // builder's type. It encodes only template_id and targets, with KmtExample written as
        // "kmt-example".
        val twoFieldSpec = TwoFieldProjectSpec(
            TemplateId.KmtExample,
            mapOf(Target.Id.Web to mapOf(Target.Option.Id.UI to setOf(Target.Option.Variant.Id.Compose))),
        )
        assertEquals("""{"template_id":"kmt-example","targets":{"web":{"ui":["compose"]}}}""", twoFieldSpec.encodeToJSON())
    }

    @Test
    fun `builder includes tests by default and keeps the last call per target`() {
        // A repeated add for the same target replaces the earlier one, and a call with no argument
        // resets UI to compose instead of keeping SwiftUI or React.
        val spec = buildProjectSpec {
            addIOS(iOSUiOption.SwiftUI)
            addIOS()
            addWeb(WebUiOption.React)
            addWeb()
        }
        assertEquals(
            """{"template_id":"kmt","targets":{"ios":{"ui":["compose"]},"web":{"ui":["compose"]}},"include_tests":true}""",
            spec.encodeToJSON(),
        )

        val builder = ProjectSpecBuilder()
        builder.addAndroid()
        // build returns a snapshot: the addServer after it must not change first's targets.
        val first = builder.build()
        builder.addServer()
        assertEquals(setOf(Target.Id.Android), first.targets.keys)
    }

    @Test
    fun `generate project request carries the config and the spec as JSON`() {
        // The spec block is encoded to a JSON string inside the request instead of being kept as
        // an object.
        val request = buildGenerateProjectRequest("com.example.app", "App", fusConsent = true) { addAndroid() }

        val expected = GenerateProjectRequest(
            projectConfig = ProjectConfig("App", "com.example.app", ProjectLocale.EN_US),
            projectSpecJson = """{"template_id":"kmt","targets":{"android":{"ui":["compose"]}},"include_tests":true}""",
            fusConsent = true,
        )
        assertEquals(expected, request)
    }

    @Test
    fun `variant is selected only when the spec has it and the server enables its target`() {
        // For selected to return true, the spec must hold the target, option and variant, and the
        // server config must list that target as enabled.
        val spec = buildProjectSpec {
            addAndroid()
            addWeb()
            addServer()
        }
        assertTrue(selected(spec, config, Target.Id.Android, Target.Option.Id.UI, Target.Option.Variant.Id.Compose))
        // Android is in the spec, but it has no Engine option, so the target alone is not enough.
        assertFalse(selected(spec, config, Target.Id.Android, Target.Option.Id.Engine, Target.Option.Variant.Id.Ktor))
        // The server may offer iOS, but the spec never added it.
        assertFalse(selected(spec, config, Target.Id.iOS, Target.Option.Id.UI, Target.Option.Variant.Id.Compose))
        // The server lacks the web target and disables the server target.
        assertFalse(selected(spec, config, Target.Id.Web, Target.Option.Id.UI, Target.Option.Variant.Id.Compose))
        assertFalse(selected(spec, config, Target.Id.Server, Target.Option.Id.Engine, Target.Option.Variant.Id.Ktor))
    }

    @Test
    fun `endpoints are addressed as resources`() {
        val format = ResourcesFormat()
        // ServerConfigRequest is an object, so it is passed without being constructed.
        assertEquals("/config", href(format, ServerConfigRequest))
        assertEquals("/template/download/image-viewer", href(format, TemplateDownloadRequest("image-viewer")))
        assertEquals("/template/sources/image-viewer", href(format, TemplateSourcesRequest("image-viewer")))
        // Query parameters follow field order (name, id, locale, spec). The spec value is the
        // percent-encoded JSON of an empty builder: empty targets, include_tests true.
        assertEquals(
            "/generateKmtProject?name=App&id=com.example.app&locale=en-us" +
                "&spec=%7B%22template_id%22%3A%22kmt%22%2C%22targets%22%3A%7B%7D%2C%22include_tests%22%3Atrue%7D",
            href(format, buildGenerateProjectRequest("com.example.app", "App")),
        )
    }
}
