/*
 * A TypeConstructor subtype with no members; getCapturedConstructor returns it, and asTypeArgument
 * takes it as input.
 */
package app.typesystem

interface CapturedTypeConstructor : TypeConstructor
