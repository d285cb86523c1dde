/*
 * Declares no methods; ActionPopup only stores an instance set through setListener.
 */
package velleDor.namespace.dialog;

public interface PopupListener {
}
