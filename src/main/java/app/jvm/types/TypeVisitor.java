package app.jvm.types;

import app.callback.EnumValue;
import text.convert.Descriptor;
import text.convert.Name;

/**
 * Annotation callbacks. visitAnnotation and visitNestedAnnotation return visitors for content
 * nested inside.
 */
public abstract interface TypeVisitor {
    void visitEnd();

    void visitFieldRef(Name name, Descriptor descriptor, Name memberName);

    ValueVisitor visitAnnotation(Name name);

    void visitConstant(Name name, Object value);

    TypeVisitor visitNestedAnnotation(Descriptor descriptor, Name name);

    void visitEnumEntry(Name name, EnumValue value);
}
