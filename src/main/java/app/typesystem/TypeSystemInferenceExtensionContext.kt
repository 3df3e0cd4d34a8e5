/*
 * Extends TypeSystemContext without adding members, so implementers supply exactly the same
 * operations.
 */
package app.typesystem

interface TypeSystemInferenceExtensionContext : TypeSystemContext
