/*
 * Declares an empty final class that has no fields, methods or behaviour.
 */
package com.evrotix.home.licence.service;

public final class LicenceServicePlaceholder {
}
