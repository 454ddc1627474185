package app.metadata;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Member lookups keyed by ClassDescriptor or name. The collections are raw, so callers cast the elements.
 */
public interface MemberResolver {
    Collection getFunctions(ClassDescriptor classId);
    Collection getFunctionsByName(Name name, ClassDescriptor receiverType);
    Collection getProperties(ClassDescriptor classId);
    Collection getNestedClasses(ClassDescriptor classId);
}
