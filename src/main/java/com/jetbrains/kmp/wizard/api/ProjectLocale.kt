/*
 * Maps a fixed set of locales to language tags and back, and serializes each locale as its
 * lowercase tag string. Decoding matches tags case-insensitively through fromLanguageTag, so both
 * en-us and EN-US resolve, and an unknown tag fails with a SerializationException.
 */
package com.jetbrains.kmp.wizard.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A project locale, serialized as its lowercase language tag (e.g. `en-us`).
 */
@Serializable(with = ProjectLocale.Serializer::class)
enum class ProjectLocale(val languageCode: String, val variant: String) {
    DE_DE("DE", "DE"),
    EN_US("EN", "US"),
    ES_ES("ES", "ES"),
    FR_FR("FR", "FR"),
    JA_JP("JA", "JP"),
    KO_KR("KO", "KR"),
    PT_BR("PT", "BR"),
    RU_RU("RU", "RU"),
    ZH_CN("ZH", "CN");

    /**
     * Built from the two constructor values, so EN_US yields EN-US, which the serializer then
     * lowercases.
     */
    val languageTag: String = "$languageCode-$variant"

    private object Serializer : KSerializer<ProjectLocale> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("ProjectLocale", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: ProjectLocale) {
            encoder.encodeString(value.languageTag.lowercase())
        }

        override fun deserialize(decoder: Decoder): ProjectLocale {
            val tag = decoder.decodeString()
            return fromLanguageTag(tag)
                ?: throw SerializationException("Unknown locale: $tag")
        }
    }

    companion object {
        /**
         * Returns the first entry whose tag matches ignoring case, or null for an unknown or empty
         * tag; for example, zh-cn gives ZH_CN.
         */
        fun fromLanguageTag(tag: String): ProjectLocale? =
            entries.firstOrNull { it.languageTag.equals(tag, ignoreCase = true) }
    }
}
