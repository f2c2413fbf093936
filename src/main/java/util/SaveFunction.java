/*
 * Declares an empty public class in util with no members.
 */
package util;

public class SaveFunction {
}
