/*
 * Declares one comparison: whether two simple types count as the same, as the implementation
 * decides.
 */
package app.typesystem

interface SubtypeChecker {

    fun isSameSimpleType(a: SimpleTypeMarker, b: SimpleTypeMarker): Boolean
}
