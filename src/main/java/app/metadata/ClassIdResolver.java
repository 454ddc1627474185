package app.metadata;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import text.convert.AnnotationKey;
import text.convert.ClassKey;
import text.convert.NameKey;

/**
 * Queries by annotation, class and name keys; resolveClass maps a ClassKey to a ClassDescriptor.
 */
public interface ClassIdResolver {
    boolean hasMember(AnnotationKey key, NameKey name);
    ClassDescriptor resolveClass(ClassKey key);
    Collection listMembers(AnnotationKey key);
}
