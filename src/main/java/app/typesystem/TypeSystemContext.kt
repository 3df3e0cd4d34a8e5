/*
 * Declares the type-system operations a type checker runs over opaque marker types: simple,
 * flexible and captured types, constructors, arguments and parameters. Most members are abstract.
 * The default methods are built only from those abstract members, so their results follow whatever
 * the implementation returns. Flexible types are reduced to their lower or upper simple bound
 * before constructor or nullability questions are asked. Type argument lists come in two shapes, a
 * simple type or an ArgumentList, and the list helpers dispatch on which one they receive.
 */
package app.typesystem

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.model.ArgumentList
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

interface TypeSystemContext : SubtypeChecker {

    fun isStarProjection(type: CapturedTypeMarker): Boolean
    /**
     * The default returns null, meaning no supertypes are computed here; implementations may
     * override it.
     */
    fun supertypesByConstructor(type: SimpleTypeMarker, constructor: TypeConstructor): List<SimpleTypeMarker>? {
        return null
    }
    fun getSupertypesOfConstructor(constructor: TypeConstructor): Collection<KotlinTypeMarker>
    /**
     * Checks the lower bound of a flexible type, or the simple type itself. The type must also
     * fail isDefinitelyNotNull, so a type that has a template is never reported as Nothing.
     */
    fun isNothingType(type: KotlinTypeMarker): Boolean {
        return isNothingSimpleType(getLowerBoundIfFlexible(type)) && !isDefinitelyNotNull(type)
    }
    /**
     * True only when the type is flexible and asFlexibleInfo also returns non-null; a plain simple
     * type is always false.
     */
    fun isDynamicType(type: KotlinTypeMarker): Boolean {
        return asFlexibleType(type)?.let {
            asFlexibleInfo(it)
        } != null
    }
    fun getCapturedConstructor(type: CapturedTypeMarker): CapturedTypeConstructor?
    fun getFlexibleBounds(type: FlexibleTypeMarker): FlexibleTypeBounds
    fun isMarkedNullable(type: SimpleTypeMarker): Boolean
    fun isStubType(type: KotlinTypeMarker): Boolean
    fun getArgumentVariance(argument: TypeArgument): TypeVariance
    fun getArgumentType(argument: TypeArgument): KotlinTypeMarker
    fun isTypeParameterOf(parameter: TypeParameter, constructor: TypeConstructor): Boolean
    fun withNullability(type: KotlinTypeMarker, nullable: Boolean): KotlinTypeMarker
    fun isClassType(type: SimpleTypeMarker): Boolean {
        return isClassConstructor(getSimpleConstructor(type))
    }
    fun isStarArgument(argument: TypeArgument): Boolean
    /**
     * Prefers the type as a simple type and falls back to a flexible type's lower bound. A marker
     * that is neither throws NullPointerException inside getLowerBoundIfFlexible.
     */
    fun getConstructorOf(type: KotlinTypeMarker): TypeConstructor {
        return getSimpleConstructor(asSimpleType(type) ?: getLowerBoundIfFlexible(type))
    }
    fun asFlexibleType(type: KotlinTypeMarker): FlexibleTypeMarker?
    fun isDenotable(constructor: TypeConstructor): Boolean
    fun asTypeArgument(type: CapturedTypeConstructor): TypeArgument
    fun asTypeParameter(type: TypeParameterConstructor): TypeParameter
    fun isAnyConstructor(constructor: TypeConstructor): Boolean
    fun isCommonFinalClass(constructor: TypeConstructor): Boolean
    /**
     * In this default, only types whose constructor is an intersection count as abstract.
     */
    fun isAbstractType(type: SimpleTypeMarker): Boolean {
        return isIntersection(getSimpleConstructor(type))
    }
    /**
     * A simple type serves as its own argument list and is counted through getArgumentCountOf. Any
     * list that is neither shape fails with IllegalStateException naming the list and its class.
     */
    fun getArgumentsSize(list: TypeArgumentList): Int {
        return when (list) {
            is SimpleTypeMarker -> getArgumentCountOf(list)
            is ArgumentList -> list.size
            else -> error("unknown type argument list type: $list, ${list::class}")
        }
    }
    fun newSubtypeState(type: SimpleTypeMarker): TypeCheckerState.b_2
    /**
     * Only simple types can be reported as not nullable. A flexible marker always gives false,
     * even when both of its bounds are non-null.
     */
    fun isNotNullable(type: KotlinTypeMarker): Boolean {
        return when (type) {
            is SimpleTypeMarker -> !isMarkedNullable(type)
            else -> false
        }
    }
    fun getSimpleConstructor(type: SimpleTypeMarker): TypeConstructor
    fun captureWithStatus(type: SimpleTypeMarker, status: CaptureStatus): SimpleTypeMarker
    fun getUpperBound(type: FlexibleTypeMarker): SimpleTypeMarker?
    fun isTypeVariable(type: KotlinTypeMarker): Boolean
    fun asCapturedType(type: SimpleTypeMarker): CapturedTypeMarker?
    fun getArguments(type: KotlinTypeMarker): List<TypeArgument>
    fun withDefinitelyNotNull(type: SimpleTypeMarker, flag: Boolean): SimpleTypeMarker
    fun isInlineClassConstructor(constructor: TypeConstructor): Boolean
    fun getLowerBound(type: FlexibleTypeMarker): SimpleTypeMarker?
    fun asFlexibleInfo(type: FlexibleTypeMarker): FlexibleTypeInfo?
    fun isNothingSimpleType(type: SimpleTypeMarker): Boolean
    fun asArgument(type: KotlinTypeMarker): TypeArgument
    fun asSimpleType(type: KotlinTypeMarker): SimpleTypeMarker?
    fun createIntersectionType(types: List<KotlinTypeMarker>): KotlinTypeMarker
    fun isRawConstructor(constructor: TypeConstructor): Boolean
    fun createSimpleType(template: SimpleTypeTemplate): SimpleTypeMarker
    fun getTypeParameterVariance(parameter: TypeParameter): TypeVariance
    fun getUpperBounds(parameter: TypeParameter): List<KotlinTypeMarker>
    fun isDynamicSimpleType(type: SimpleTypeMarker): Boolean
    /**
     * Compares the nullability of the two bounds. For String and String? this is false != true,
     * which gives true. A simple type gets itself as both bounds, so it always gives false, and so
     * does a flexible type whose bounds share their nullability.
     */
    fun isFlexibleType(type: KotlinTypeMarker): Boolean {
        val lower = getLowerBoundIfFlexible(type)
        val upper = getUpperBoundIfFlexible(type)
        return isMarkedNullable(lower) != isMarkedNullable(upper)
    }
    fun getArgumentList(type: SimpleTypeMarker): TypeArgumentList
    fun getTypeTemplate(type: SimpleTypeMarker): SimpleTypeTemplate?
    fun areEqualConstructors(a: TypeConstructor, b: TypeConstructor): Boolean
    fun isClassConstructor(constructor: TypeConstructor): Boolean
    fun getSupertypesOfSimple(type: SimpleTypeMarker): Collection<KotlinTypeMarker>
    fun isPrimitiveType(type: KotlinTypeMarker): Boolean
    fun getCapturedUpperBound(type: CapturedTypeMarker): KotlinTypeMarker
    fun makeDefinitelyNotNull(type: KotlinTypeMarker): KotlinTypeMarker
    fun getArgumentCountOf(type: KotlinTypeMarker): Int
    fun getTypeParameterOfConstructor(constructor: TypeConstructor): TypeParameter
    fun getCaptureStatus(type: CapturedTypeMarker): CaptureStatus
    fun isCapturedType(type: SimpleTypeMarker): Boolean
    /**
     * True exactly when the type is simple and getTypeTemplate returns a template; flexible types
     * always give false.
     */
    fun isDefinitelyNotNull(type: KotlinTypeMarker): Boolean {
        return asSimpleType(type)?.let {
            getTypeTemplate(it)
        } != null
    }
    /**
     * Dispatches like getArgumentsSize. An ArgumentList element is cast, so a non-TypeArgument
     * element throws ClassCastException, and an out-of-range index fails in the list lookup.
     */
    fun getArgumentFromList(list: TypeArgumentList, index: Int): TypeArgument {
        return when (list) {
            is SimpleTypeMarker -> getArgumentOfType(list, index)
            is ArgumentList -> list[index] as TypeArgument
            else -> error("unknown type argument list type: $list, ${list::class}")
        }
    }
    fun getParameterCount(constructor: TypeConstructor): Int
    fun getParameter(constructor: TypeConstructor, index: Int): TypeParameter
    /**
     * Returns a flexible type's lower bound. If the type is not flexible, or getLowerBound returns
     * null, it falls back to asSimpleType, and the !! throws NullPointerException when that is
     * also null.
     */
    fun getLowerBoundIfFlexible(type: KotlinTypeMarker): SimpleTypeMarker {
        return asFlexibleType(type)?.let {
            getLowerBound(it)
        } ?: asSimpleType(type)!!
    }
    fun getParameters(constructor: TypeConstructor): List<TypeParameter>
    fun isDefaultType(type: SimpleTypeMarker): Boolean
    fun getArgumentOfType(type: KotlinTypeMarker, index: Int): TypeArgument
    /**
     * Mirrors getLowerBoundIfFlexible, using getUpperBound and the same fallback and failure.
     */
    fun getUpperBoundIfFlexible(type: KotlinTypeMarker): SimpleTypeMarker {
        return asFlexibleType(type)?.let {
            getUpperBound(it)
        } ?: asSimpleType(type)!!
    }
    /**
     * Returns true only when the simple form of the type converts through asCapturedType;
     * non-simple markers always give false.
     */
    fun isCapturedOrStub(type: KotlinTypeMarker): Boolean {
        return asSimpleType(type)?.let {
            asCapturedType(it)
        } != null
    }
    /**
     * Checks bounds before reading. With two arguments, indexes 0 and 1 return arguments, while 2
     * or -1 return null instead of throwing.
     */
    fun getSimpleArgument(type: SimpleTypeMarker, index: Int): TypeArgument? {
        return if (index in 0 until getArgumentCountOf(type)) getArgumentOfType(type, index) else null
    }
    fun isCapturedSameBounds(type: CapturedTypeMarker): Boolean
    fun isStarProjectionType(type: KotlinTypeMarker): Boolean
    fun isIntersection(constructor: TypeConstructor): Boolean
}
