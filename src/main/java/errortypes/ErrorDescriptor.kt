/*
 * Defines an error function descriptor that belongs to a given class and is built on the
 * reflection runtime's descriptor classes. It is named with the error-function debug text, has no
 * receivers, type parameters or value parameters, and returns an error type. The signature is
 * filled in once by the init block. After that, every path shown that would change or copy it
 * hands back the same instance: copy builders ignore their setters, both copy methods return this,
 * overridden descriptors are dropped and user data is always absent. Callers that rename, re-own
 * or substitute it keep getting an identical object.
 */
package errortypes

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

/**
 * Only the containing class varies between instances. The original descriptor is passed as null,
 * annotations are empty, the kind is a declaration and no source element is attached.
 */
class ErrorDescriptor(
    containingDeclaration: ClassDescriptor
) : SimpleFunctionDescriptorImpl(
    containingDeclaration,
    null,
    AnnotationsImpl(emptyList()),
    Name.special(ErrorEntity.ERROR_FUNCTION.getDebugText()),
    CallableMemberDescriptor.Kind.DECLARATION,
    SourceElement.NO_SOURCE
) {
    /**
     * Runs in the constructor, so the signature is set before any caller sees the object.
     * Extension and dispatch receivers are null, the three lists are empty, and the return type is
     * an error type of kind RETURN_TYPE_FOR_FUNCTION. Modality is open and visibility public.
     */
    init {
        initialize(
            null, null,
            emptyList(), emptyList(), emptyList(),
            ErrorUtils.createErrorType(ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION),
            Modality.OPEN, DescriptorVisibilities.PUBLIC
        )
    }

    /**
     * Fixed at false, since nothing in this descriptor can mark it as suspending.
     */
    override fun isSuspend(): Boolean = false

    // Every change is ignored; building yields this same descriptor
    override fun newCopyBuilder(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
        // Each call makes a new builder. Every setter returns the builder itself, so chained calls
        // still type-check while recording nothing.
        return object : FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
            override fun setSignatureChange(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setValueParameters(parameters: MutableList<ValueParameterDescriptor>): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setDispatchReceiverParameter(dispatchReceiverParameter: ReceiverParameterDescriptor?): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setPreserveSourceElement(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setExtensionReceiverParameter(extensionReceiverParameter: ReceiverParameterDescriptor?): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setSubstitution(substitution: TypeSubstitution): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun <V> putUserData(userDataKey: CallableDescriptor.UserDataKey<V>, value: V): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setVisibility(visibility: DescriptorVisibility): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setDropOriginalInContainingParts(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setName(name: Name): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setModality(modality: Modality): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setHiddenToOvercomeSignatureClash(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setReturnType(type: KotlinType): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this

            override fun setOriginal(descriptor: CallableMemberDescriptor?): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setCopyOverrides(value: Boolean): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setTypeParameters(parameters: MutableList<TypeParameterDescriptor>): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setOwner(owner: DeclarationDescriptor): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setKind(kind: CallableMemberDescriptor.Kind): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setAdditionalAnnotations(additionalAnnotations: Annotations): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this
            override fun setHiddenForResolutionEverywhereBesideSupercalls(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> = this

            /**
             * Returns the outer descriptor and never a new one. For example,
             * setName(x).setReturnType(t).build() still yields this, with its error name and error
             * return type unchanged.
             */
            override fun build(): SimpleFunctionDescriptor? = this@ErrorDescriptor
        }
    }

    /**
     * No key ever maps to a value, even after putUserData on a builder, because that call is
     * discarded.
     */
    override fun <V> getUserData(key: CallableDescriptor.UserDataKey<V>): V? {
        return null
    }

    /**
     * The argument is discarded, so no overridden descriptors are stored through this call.
     */
    override fun setOverriddenDescriptors(overriddenDescriptors: MutableCollection<out CallableMemberDescriptor?>) {}

    /**
     * Any new owner, modality, visibility, kind or copyOverrides flag is ignored, and the same
     * object is returned.
     */
    override fun copy(
        newOwner: DeclarationDescriptor,
        modality: Modality,
        visibility: DescriptorVisibility,
        kind: CallableMemberDescriptor.Kind,
        copyOverrides: Boolean
    ): SimpleFunctionDescriptor = this

    /**
     * Returns this for every argument, including a new name, annotations or source, so no distinct
     * copy comes out of this hook.
     */
    override fun createSubstitutedCopy(
        newOwner: DeclarationDescriptor,
        original: FunctionDescriptor?,
        kind: CallableMemberDescriptor.Kind,
        newName: Name?,
        annotations: Annotations,
        source: SourceElement
    ): FunctionDescriptorImpl = this

}
