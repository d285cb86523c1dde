package velleDor.namespace.util;

/**
 * The user's data that VelleDorGlobalniApp holds; nothing fills it yet.
 */
public class UserData {
}
