package reflect;

/**
 * Classifier that declares no members of its own.
 */
public interface TypeParameter extends Classifier {}
