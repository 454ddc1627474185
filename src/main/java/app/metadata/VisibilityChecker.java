package app.metadata;

import symbols.ClassId;

import app.types.PhoneItemAction;

/**
 * Decides, for a given ClassId, whether the item is visible.
 */
public interface VisibilityChecker {
    boolean isVisible(ClassId classId, PhoneItemAction item);
}
