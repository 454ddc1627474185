package app.types;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

/**
 * Combines CallableMemberDescriptor with ConnectionComponent and declares no members of its own.
 */
public interface StreamComponent extends CallableMemberDescriptor, ConnectionComponent {}
