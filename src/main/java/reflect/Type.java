package reflect;

/**
 * Annotated element that declares no members of its own.
 */
public interface Type extends AnnotatedElement {}
