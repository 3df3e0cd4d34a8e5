/*
 * A TypeConstructor subtype with no members, which asTypeParameter turns into a TypeParameter.
 */
package app.typesystem

interface TypeParameterConstructor: TypeConstructor
