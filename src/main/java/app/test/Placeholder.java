/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.test;

public final class Placeholder {
}
