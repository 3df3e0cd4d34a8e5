/*
 * Declares an empty final class that has no fields, methods or behaviour.
 */
package com.evrotix.message;

public final class MessagePlaceholder {
}
