/*
 * Wraps a Kotlin binary class as a ComponentSettings. It reports that there is no source file and
 * prints as "NamedValue: " plus the wrapped class.
 */
package app.jvm.types;

import app.types.ComponentSettings;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.IncompatibleVersionErrorData;

public final class NamedValue  implements ComponentSettings {
    public final KotlinJvmBinaryClass value;

    public NamedValue(KotlinJvmBinaryClass value, IncompatibleVersionErrorData<MetadataVersion> options) {
        this.value = value;
    }

    @Override
    public final SourceFile getContainingFile() {
        // Always returns the NO_SOURCE_FILE marker, whatever the wrapped class is.
        return SourceFile.NO_SOURCE_FILE;
    }

    @Override
    public final String toString() {
        return NamedValue.class.getSimpleName() + ": " + this.value;
    }
}
