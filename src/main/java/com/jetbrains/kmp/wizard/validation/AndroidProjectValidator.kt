/*
 * Checks the optional Android part of a project spec: it must come with an Android target and a
 * minimum SDK inside the supported range. Each failure throws a ValidationException through the
 * nested error enum, which shadows the package-level ValidationError here, so the first failed
 * check stops validation.
 */
package com.jetbrains.kmp.wizard.validation

import com.jetbrains.kmp.wizard.api.Target
import com.jetbrains.kmp.wizard.api.request.ProjectSpec
import com.jetbrains.kmp.wizard.sdk.AndroidSdk

object AndroidProjectValidator {

    fun validate(spec: ProjectSpec) {
        // With no Android spec there is nothing to check, even when an Android target is present.
        val androidSpec = spec.androidProjectSpec ?: return

        if (spec.targets[Target.Id.Android] == null) {
            ValidationError.MissingAndroidTargetForAndroidProjectSpec.error()
        }

        validateMinAndroidSdkVersion(minAndroidSdkVersion = androidSpec.minAndroidSdkVersion)
    }

    private fun validateMinAndroidSdkVersion(minAndroidSdkVersion: Int) {
        if (!AndroidSdk.isAndroidSdkVersionSupported(minAndroidSdkVersion)) {
            ValidationError.InvalidMinAndroidSdkVersion.error(minAndroidSdkVersion)
        }
    }

    private enum class ValidationError(private val messageFormat: String) {
        MissingAndroidTargetForAndroidProjectSpec("The Android project specification was provided, but the project does not include an Android target. Please add an Android target or remove the Android project specification from the request."),
        /**
         * The range bounds are filled in when the enum is built, and String.format fills {0} with
         * the requested version.
         */
        InvalidMinAndroidSdkVersion("Supported Android SDK version is in range from ${AndroidSdk.MIN_ANDROID_SDK_VERSION} to ${AndroidSdk.TARGET_ANDROID_SDK_VERSION}. Requested minimum android sdk version is '{0}'."),
        ;

        fun error(vararg args: Any): Nothing {
            throw ValidationException(messageFormat.format(*args))
        }
    }
}
