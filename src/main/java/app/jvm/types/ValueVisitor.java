package app.jvm.types;

import app.callback.EnumValue;
import text.convert.Descriptor;
import text.convert.Name;

public abstract interface ValueVisitor {
    void visitAnnotationEnd();

    /**
     * Array contents are handed to a TypeVisitor, not to this interface.
     */
    TypeVisitor visitArrayValue(Descriptor descriptor);

    void visitClassValue(Descriptor descriptor, Name name);

    void visitEnumValue(EnumValue value);

    void visitSimpleValue(Object value);
}
