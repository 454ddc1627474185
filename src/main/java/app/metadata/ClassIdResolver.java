package app.metadata;

import java.util.Collection;

import symbols.ClassId;

import text.convert.AnnotationKey;
import text.convert.ClassKey;
import text.convert.NameKey;

/**
 * Queries by annotation, class and name keys; resolveClass maps a ClassKey to a ClassId.
 */
public interface ClassIdResolver {
    boolean hasMember(AnnotationKey key, NameKey name);
    ClassId resolveClass(ClassKey key);
    Collection listMembers(AnnotationKey key);
}
