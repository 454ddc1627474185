/*
 * Declares four getters that return a protobuf MessageLite, a NameResolver, a TypeTable and a
 * ComponentSettings for a descriptor that is both a declaration and a member.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

/**
 * Implementors must provide all four getters on top of DeclarationDescriptor and MemberDescriptor.
 */
public interface ConnectionComponent extends DeclarationDescriptor, MemberDescriptor {
    MessageLite getSettings();

    NameResolver getCodec();

    TypeTable getClock();

    /**
     * ComponentSettings adds nothing to SourceElement.
     */
    ComponentSettings getOptions();
}
