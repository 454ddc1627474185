package app.metadata;

import java.util.Collection;

import symbols.ClassId;

import text.convert.NameKey;

/**
 * Member lookups keyed by ClassId or name. The collections are raw, so callers cast the elements.
 */
public interface MemberResolver {
    Collection getFunctions(ClassId classId);
    Collection getFunctionsByName(NameKey name, ClassId receiverType);
    Collection getProperties(ClassId classId);
    Collection getNestedClasses(ClassId classId);
}
