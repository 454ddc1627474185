/*
 * Reflective view of a class that is a declaration container, annotated element and classifier;
 * isInstance tests an object.
 */
package reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KDeclarationContainer;

public interface ClassReference extends KDeclarationContainer, KAnnotatedElement, KClassifier {
    String getSimpleName();

    boolean isInstance(Object value);

    String getQualifiedName();

    @Override
    int hashCode();
}
