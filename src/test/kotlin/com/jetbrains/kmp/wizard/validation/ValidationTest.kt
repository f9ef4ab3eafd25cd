/*
 * Tests the validators for project names, project IDs and the Android part of a spec, plus the
 * inclusive Android SDK range. Each failing case is checked through the exact ValidationException
 * message, so rewording a message breaks these tests. Checks run in a fixed order, so the message
 * shows which rule fired first.
 */
package com.jetbrains.kmp.wizard.validation

import com.jetbrains.kmp.wizard.api.request.AndroidProjectSpec
import com.jetbrains.kmp.wizard.api.request.buildProjectSpec
import com.jetbrains.kmp.wizard.sdk.AndroidSdk
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class ValidationTest {
    /**
     * Returns the message of the expected ValidationException, and fails the test if the block
     * throws nothing or throws another type.
     */
    private fun messageOf(block: () -> Unit): String? = assertFailsWith<ValidationException>(block = block).message

    @Test
    fun `project name is validated`() {
        // After the leading letter, spaces, digits, '_' and '-' are all accepted.
        ProjectValidator.validateProjectName("My App_2-x")
        // A name made only of spaces counts as empty.
        assertEquals("Project name must not be empty", messageOf { ProjectValidator.validateProjectName(" ") })
        assertEquals("Project name must start with Latin character", messageOf { ProjectValidator.validateProjectName("2App") })
        assertEquals(
            "Only Latin characters, digits, spaces, '_' and '-' are allowed in project name",
            messageOf { ProjectValidator.validateProjectName("App!") },
        )
        // "Web App" passes the character rules and is rejected only because it is on the
        // prohibited list.
        assertEquals("Project name 'Web App' is prohibited", messageOf { ProjectValidator.validateProjectName("Web App") })
    }

    @Test
    fun `project name must give a valid compose resources package`() {
        // Name validation also checks the Compose Resources package derived from the name:
        // "Kotlin" gives a package starting with kotlin, and the message names that package as its
        // context.
        assertEquals(
            "Compose Resources package cannot start with 'kotlin' package - only the Kotlin standard library is allowed to use it",
            messageOf { ProjectValidator.validateProjectName("Kotlin") },
        )
        // "Class" lowercases to the Java keyword class inside the derived package.
        assertEquals(
            "'class' cannot be part of Compose Resources package as it is Java keyword",
            messageOf { ProjectValidator.validateProjectName("Class") },
        )
    }

    @Test
    fun `package name is validated`() {
        ProjectValidator.validatePackageName("com.example.app_2")
        // Java keywords are rejected in a project ID, while escapeKotlinKeywordsInPackageName
        // escapes Kotlin keywords instead.
        assertEquals(
            "'public' cannot be part of project ID as it is Java keyword",
            messageOf { ProjectValidator.validatePackageName("com.public.app") },
        )
    }

    @Test
    fun `package name checks run in order and the first failing one names the context`() {
        // Each input gets past the earlier checks and fails the named one. For example "kotlin"
        // starts and ends with a lowercase letter but has no dot, and "kotlin..app" has a dot but
        // hits the kotlin-prefix check before its empty part is examined.
        val cases = listOf(
            "" to "Project ID must not be empty",
            "Kotlin.app" to "Project ID must start with lowercase Latin character",
            "com.app." to "Project ID must end with lowercase Latin character, digit or '_'",
            "kotlin" to "Project ID must contain at least one '.' separator",
            "kotlin..app" to "Project ID cannot start with 'kotlin' package - only the Kotlin standard library is allowed to use it",
            "com.App" to "Each package part of project ID must start with lowercase Latin character and must contain only " +
                "lowercase Latin character, digit or '_'",
        )
        for ((input, message) in cases) {
            // The third argument is the assertion message, so a failing case reports which input
            // it was.
            assertEquals(message, messageOf { ProjectValidator.validatePackageName(input) }, input)
        }
        // The second argument replaces "project ID" in messages, and its first letter is
        // capitalized.
        assertEquals("Package name must not be empty", messageOf { ProjectValidator.validatePackageName("", "package name") })
    }

    @Test
    fun `kotlin keywords in a package name are escaped`() {
        // is and fun get backticks while public stays bare, so only some keywords are escaped.
        assertEquals("com.`is`.app.`fun`.public", ProjectValidator.escapeKotlinKeywordsInPackageName("com.is.app.fun.public"))
    }

    @Test
    fun `android part of a spec is validated`() {
        // The builder does not set an Android spec, so copy attaches one with minimum SDK 24.
        val androidSpec = buildProjectSpec { addAndroid() }.copy(androidProjectSpec = AndroidProjectSpec(24))
        AndroidProjectValidator.validate(androidSpec)
        // A spec with no Android target and no Android spec passes.
        AndroidProjectValidator.validate(buildProjectSpec { addIOS() })

        // 37 is above the supported maximum of 36, and the message quotes both bounds and the
        // request.
        assertEquals(
            "Supported Android SDK version is in range from 24 to 36. Requested minimum android sdk version is '37'.",
            messageOf { AndroidProjectValidator.validate(androidSpec.copy(androidProjectSpec = AndroidProjectSpec(37))) },
        )
        // An Android spec left in place after the targets are emptied is rejected on its own.
        assertEquals(
            "The Android project specification was provided, but the project does not include an Android target. " +
                "Please add an Android target or remove the Android project specification from the request.",
            messageOf { AndroidProjectValidator.validate(androidSpec.copy(targets = emptyMap())) },
        )
    }

    @Test
    fun `android sdk range includes both ends`() {
        // Both bounds, 24 and 36, are supported; one step outside either end is not.
        assertTrue(AndroidSdk.isAndroidSdkVersionSupported(24))
        assertTrue(AndroidSdk.isAndroidSdkVersionSupported(36))
        assertFalse(AndroidSdk.isAndroidSdkVersionSupported(23))
        assertFalse(AndroidSdk.isAndroidSdkVersionSupported(37))
    }
}
