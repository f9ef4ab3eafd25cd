/*
 * An IllegalStateException that carries the formatted message of a failed validation rule.
 */
package com.jetbrains.kmp.wizard.validation

class ValidationException(message: String) : IllegalStateException(message)
