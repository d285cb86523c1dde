package velleDor.namespace.fragments;

import velleDor.namespace.dialog.PopupListener;

/**
 * Holds the calendar host; declares no methods of its own.
 */
class CalendarCallbackC implements PopupListener
{
    final MenstrualniKoledar host;

    CalendarCallbackC(MenstrualniKoledar host) { this.host = host; }
}
