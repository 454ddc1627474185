package reflect;

/**
 * Combines container, annotated element and classifier, and adds names and an instance check.
 */
public interface ClassReference extends DeclarationContainer, AnnotatedElement, Classifier {
    String getSimpleName();

    boolean isInstance(Object value);

    String getQualifiedName();

    @Override
    int hashCode();
}
