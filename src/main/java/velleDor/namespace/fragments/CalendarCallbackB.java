package velleDor.namespace.fragments;

import velleDor.namespace.dialog.PopupListener;

/**
 * Holds the calendar host; declares no methods of its own.
 */
class CalendarCallbackB implements PopupListener
{
    final MenstrualniKoledar host;

    CalendarCallbackB(MenstrualniKoledar host) { this.host = host; }
}
