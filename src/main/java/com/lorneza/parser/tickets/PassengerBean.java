/*
 * Declares an empty class with no declared fields, constructors or methods.
 */
package com.lorneza.parser.tickets;

public class PassengerBean {
}
