/*
 * Declares a Java element that exposes its annotations as a raw Collection and finds one
 * annotation by its fully qualified name.
 */
package app.metadata2;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface AnnotatedMember extends JavaElement {

	Collection getAnnotations();

	JavaAnnotation findAnnotation(FqName annotationKey);
}
