/*
 * A KotlinTypeMarker subtype with no members; asFlexibleType returns it, and its bounds are
 * queried separately.
 */
package app.typesystem

interface FlexibleTypeMarker : KotlinTypeMarker
