package app.metadata;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Queries by annotation, class and name keys; resolveClass maps a ClassId to a ClassDescriptor.
 */
public interface ClassIdResolver {
    boolean hasMember(FqName key, Name name);
    ClassDescriptor resolveClass(ClassId key);
    Collection listMembers(FqName key);
}
