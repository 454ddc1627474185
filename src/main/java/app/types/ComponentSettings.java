package app.types;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

/**
 * Declares no members and only gives SourceElement a name in app.types.
 */
public interface ComponentSettings extends SourceElement {}
