/*
 * Tests how server configurations and project locales are read from and written to JSON, and how a
 * Compose Resources package name is derived from a project name. Each test decodes either the
 * bundled fixture or an inline string. It then checks the decoded fields, the re-encoded output or
 * the exception that decoding throws.
 */
package com.jetbrains.kmp.wizard.api

import com.jetbrains.kmp.wizard.api.request.ProjectConfig
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class ApiTest {
    /**
     * The fixture is read from the root of the test classpath, and the !! makes a missing file
     * fail when the test class is built, before any assertion runs.
     */
    private val configJson = javaClass.getResource("/server-config.json")!!.readText()

    @Test
    fun `server config is read and written back`() {
        val config = ServerConfig.decodeFromJSON(configJson)

        assertEquals("org.example.project", config.projectId.default)
        assertEquals(listOf(Target.Id.Android, Target.Id.iOS, Target.Id.Server), config.defaultTargetIds)
        val iosUi = config.targets.getValue(Target.Id.iOS).options.getValue(Target.Option.Id.UI)
        assertEquals(listOf(Target.Option.Variant.Id.Compose, Target.Option.Variant.Id.SwiftUI), iosUi.variants.map { it.id })
        assertEquals(false, config.targets.getValue(Target.Id.Server).enabled)
        assertEquals(listOf("image-viewer"), config.templates.map { it.id })
        assertEquals(Capabilities(canIncludeTests = true), config.capabilities)
        assertEquals(AndroidProjectServerConfig(24, 36, 36), config.defaultAndroidProjectServerConfig)

        // This is a round trip: the decoded config is encoded and then decoded again.
        val decodedAgain = ServerConfig.decodeFromJSON(config.encodeToJSON())
        // The salt of the re-decoded value is replaced with the original's before comparing, so
        // equality covers every field except salt.
        assertEquals(config, decodedAgain.copy(salt = config.salt))
    }

    @Test
    fun `server config fills defaults and rejects unknown or missing keys`() {
        // Holds only the keys that decoding requires, so the asserts below show what the decoder
        // fills in for the rest: tests on, no templates, all capabilities false, no Android
        // config.
        val minimal = """{"project_name":{"default":"A"},"project_id":{"default":"a.b"},""" +
            """"documentation_url":"d","new_issue_url":"n","targets":{},"default_target_ids":[]}"""
        val config = ServerConfig.decodeFromJSON(minimal)
        assertEquals(true, config.defaultIncludeTests)
        assertEquals(emptyList(), config.templates)
        assertEquals(Capabilities(false, false, false, false), config.capabilities)
        assertNull(config.defaultAndroidProjectServerConfig)

        // dropLast(1) removes the closing brace, so the appended text gives well-formed JSON with
        // one unknown key; decoding must reject it.
        assertFailsWith<SerializationException> { ServerConfig.decodeFromJSON(minimal.dropLast(1) + ""","extra":1}""") }
        // Removing the new_issue_url pair shows that this key is required and has no default.
        assertFailsWith<SerializationException> { ServerConfig.decodeFromJSON(minimal.replace(""""new_issue_url":"n",""", "")) }
        val targetWithoutOptions = minimal.replace(""""targets":{}""", """"targets":{"web":{"name":"Web"}}""")
        // A target with a name but no options object is rejected, so options is required inside
        // each target.
        assertFailsWith<SerializationException> { ServerConfig.decodeFromJSON(targetWithoutOptions) }
    }

    @Test
    fun `compose resources package is derived from the project name`() {
        // In "3D Demo-App" the space is dropped, the hyphen becomes '_', the text is lowercased
        // and the leading digit gets a '_' prefix. The default directory sharedui is then inserted
        // before generated.resources.
        assertEquals("_3ddemo_app.sharedui.generated.resources", ComposeResources.derivePackageName("3D Demo-App"))
        // relativeDir takes the place of the default sharedui segment.
        assertEquals("myapp.ui.generated.resources", ComposeResources.derivePackageName("My App", relativeDir = "ui"))
    }

    @Test
    fun `project locale is written and read as its language tag`() {
        val config = ProjectConfig("App", "com.example.app", ProjectLocale.PT_BR)
        val json = Json.encodeToString(config)
        // The locale is written as a lowercase language tag under the key "locale", while the
        // Kotlin property is projectLocale.
        assertEquals("""{"name":"App","id":"com.example.app","locale":"pt-br"}""", json)
        // Reading accepts the same tag in uppercase.
        assertEquals(config, Json.decodeFromString<ProjectConfig>(json.replace("pt-br", "PT-BR")))

        // A missing locale key decodes to EN_US.
        assertEquals(ProjectLocale.EN_US, Json.decodeFromString<ProjectConfig>("""{"name":"App","id":"a.b"}""").projectLocale)
        val unknown = assertFailsWith<SerializationException> {
            Json.decodeFromString<ProjectConfig>("""{"name":"App","id":"a.b","locale":"xx-yy"}""")
        }
        // Any unmatched tag fails with this message, which quotes the input.
        assertEquals("Unknown locale: xx-yy", unknown.message)
        assertEquals(ProjectLocale.JA_JP, ProjectLocale.fromLanguageTag("ja-JP"))
        // A tag with a language but no region gives null instead of matching any locale.
        assertNull(ProjectLocale.fromLanguageTag("ja"))
    }
}
