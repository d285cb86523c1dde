/*
 * Declares an empty class with no state or behaviour.
 */
package velleDor.namespace.core;

public class BaseModel {
}
