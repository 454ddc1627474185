package app.metadata2;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import app.annotation.AnnotationResult;

/**
 * A Member that also exposes its annotations, as a whole collection or looked up by key.
 */
public interface AnnotatedMember extends Member {

	Collection getAnnotations();

	AnnotationResult findAnnotation(FqName annotationKey);
}
