/*
 * Declares an empty public class in util that has no fields and no methods.
 */
package util;

public class AddressPickTask {
}
