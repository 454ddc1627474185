package app.metadata;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import app.types.PhoneItemAction;

/**
 * Decides, for a given ClassDescriptor, whether the item is visible.
 */
public interface VisibilityChecker {
    boolean isVisible(ClassDescriptor classId, PhoneItemAction item);
}
