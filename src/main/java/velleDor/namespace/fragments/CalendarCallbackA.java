package velleDor.namespace.fragments;

import velleDor.namespace.dialog.PopupListener;

/**
 * Holds the calendar host; declares no methods of its own.
 */
class CalendarCallbackA implements PopupListener
{
    final MenstrualniKoledar host;

    CalendarCallbackA(MenstrualniKoledar host) { this.host = host; }
}
