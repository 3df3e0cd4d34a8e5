/*
 * Top-level entry that returns a new CardModule initializer per call.
 */
package app.card

import application.AppInitializer

fun create(): AppInitializer = CardModule()
