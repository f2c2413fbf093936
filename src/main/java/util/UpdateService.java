/*
 * Declares an empty public class in util with no fields or methods.
 */
package util;

public class UpdateService {
}
