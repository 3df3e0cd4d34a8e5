/*
 * A KotlinTypeMarker subtype with no members, taken as input by many TypeSystemContext queries.
 */
package app.typesystem

interface SimpleTypeMarker : KotlinTypeMarker
