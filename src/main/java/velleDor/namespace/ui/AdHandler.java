package velleDor.namespace.ui;

/**
 * The map screen's ad slot, handed to VelleDorGlobalniApp; the map shows no ads yet.
 */
public class AdHandler {
}
