package app.metadata;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;

/**
 * Decides, for a given ClassDescriptor, whether the item is visible.
 */
public interface VisibilityChecker {
    boolean isVisible(ClassDescriptor classId, SimpleFunctionDescriptor item);
}
