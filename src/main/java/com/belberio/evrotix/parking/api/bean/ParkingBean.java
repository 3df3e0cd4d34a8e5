/*
 * Declares an empty final class with no fields or methods.
 */
package com.belberio.evrotix.parking.api.bean;

public final class ParkingBean {
}
