/*
 * Carries no data; the event's type alone serves as the signal.
 */
package com.nornemex.vipapp.event;

public class AddressEvent {
}
