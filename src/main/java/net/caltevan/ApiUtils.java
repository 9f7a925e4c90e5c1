/*
 * Empty utility class; the private constructor blocks creating instances.
 */
package net.caltevan;

public final class ApiUtils {
    private ApiUtils() {
    }
}
