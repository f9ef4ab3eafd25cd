/*
 * Fixes the supported Android SDK range, with compilation pinned to the target level, and checks
 * whether a version falls inside it.
 */
package com.jetbrains.kmp.wizard.sdk

object AndroidSdk {
    const val MIN_ANDROID_SDK_VERSION = 24

    const val TARGET_ANDROID_SDK_VERSION = 36

    const val COMPILE_ANDROID_SDK_VERSION = TARGET_ANDROID_SDK_VERSION

    fun isAndroidSdkVersionSupported(androidSdkVersion: Int): Boolean {
        // Accepts 24 through 36 inclusive.
        return androidSdkVersion in MIN_ANDROID_SDK_VERSION..TARGET_ANDROID_SDK_VERSION
    }
}
