/*
 * Builds a Json instance the way the library's own builder function does. It seeds a fresh
 * JsonBuilder with every setting from Json.Default, lets the caller's block override them, and
 * rejects conflicting combinations. It then packs the result into a JsonConfiguration and a
 * JsonImpl with the builder's serializers module. Without the seeding step, any setting the block
 * leaves untouched would fall back to the JsonBuilder's own initial values instead of
 * Json.Default's.
 */
package app.common

import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonImpl

fun buildJsonConfig(block: JsonBuilder.() -> Unit): Json {
    val default = Json.Default
    val builder = JsonBuilder()
    builder.encodeDefaults = default.configuration.encodeDefaults
    builder.explicitNulls = default.configuration.explicitNulls
    builder.ignoreUnknownKeys = default.configuration.ignoreUnknownKeys
    builder.isLenient = default.configuration.isLenient
    builder.prettyPrint = default.configuration.prettyPrint
    builder.prettyPrintIndent = default.configuration.prettyPrintIndent
    builder.coerceInputValues = default.configuration.coerceInputValues
    builder.classDiscriminator = default.configuration.classDiscriminator
    builder.classDiscriminatorMode = default.configuration.classDiscriminatorMode
    builder.useAlternativeNames = default.configuration.useAlternativeNames
    builder.decodeEnumsCaseInsensitive = default.configuration.decodeEnumsCaseInsensitive
    builder.allowTrailingComma = default.configuration.allowTrailingComma
    builder.allowComments = default.configuration.allowComments
    builder.allowSpecialFloatingPointValues = default.configuration.allowSpecialFloatingPointValues
    builder.allowStructuredMapKeys = default.configuration.allowStructuredMapKeys
    builder.useArrayPolymorphism = default.configuration.useArrayPolymorphism
    builder.serializersModule = default.serializersModule

    // Runs after seeding, so the block only needs to set what differs from the defaults, and the
    // checks below see its final choices.
    block(builder)

    // Validate property collisions
    if (builder.useArrayPolymorphism) {
        // With array polymorphism, the discriminator must remain the default "type". Any other
        // name is treated as an explicit choice and rejected.
        if (builder.classDiscriminator != "type") {
            throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
        }
        // Array polymorphism also requires the discriminator mode to stay POLYMORPHIC. Any other
        // mode throws before a configuration is built.
        if (builder.classDiscriminatorMode != ClassDiscriminatorMode.POLYMORPHIC) {
            throw IllegalArgumentException(
                "useArrayPolymorphism option can only be used if classDiscriminatorMode in a " +
                    "default ${ClassDiscriminatorMode.POLYMORPHIC} state."
            )
        }
    }

    if (!builder.prettyPrint) {
        // When pretty printing is off, the indent must keep its default of four spaces. Setting
        // one anyway is an error rather than being silently ignored.
        if (builder.prettyPrintIndent != "    ") {
            throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
        }
    } else if (builder.prettyPrintIndent != "    ") {
        // A custom indent is checked character by character; for example "\t" passes and "--"
        // throws on its first '-'. The default four spaces skip this check.
        builder.prettyPrintIndent.forEach {
            when (it) {
                ' ', '\t', '\r', '\n' -> {}
                else -> {
                    throw IllegalArgumentException(
                        "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. " +
                            "Had ${builder.prettyPrintIndent}"
                    )
                }
            }
        }
    }

    // Build the config
    val conf = JsonConfiguration(
        builder.encodeDefaults,
        builder.ignoreUnknownKeys,
        builder.isLenient,
        builder.allowStructuredMapKeys,
        builder.prettyPrint,
        builder.explicitNulls,
        builder.prettyPrintIndent,
        builder.coerceInputValues,
        builder.useArrayPolymorphism,
        builder.classDiscriminator,
        builder.allowSpecialFloatingPointValues,
        builder.useAlternativeNames,
        builder.decodeEnumsCaseInsensitive,
        builder.allowTrailingComma,
        builder.allowComments,
        builder.classDiscriminatorMode
    )
    val module = builder.serializersModule
    return JsonImpl(conf, module)
}
