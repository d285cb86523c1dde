/*
 * Thread that passes the host's selectedRecord, read only when the thread runs, to the host's
 * saveAndGenerateCycle.
 */
package velleDor.namespace.fragments;

class SaveThread extends Thread
{
    final SaveAndCloseOnClickListener listener;

    SaveThread(SaveAndCloseOnClickListener listener) { this.listener = listener; }

    public void run()
    {
        this.listener.host.saveAndGenerateCycle(this.listener.host.selectedRecord);
    }
}
