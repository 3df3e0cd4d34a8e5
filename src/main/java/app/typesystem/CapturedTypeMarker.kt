/*
 * A SimpleTypeMarker subtype with no members; asCapturedType yields it from simple types.
 */
package app.typesystem

interface CapturedTypeMarker : SimpleTypeMarker
