package velleDor.namespace.fragments;

/**
 * Background thread that saves the record and regenerates the cycle.
 */
class SaveThread extends Thread
{
    final SaveAndCloseOnClickListener host;

    SaveThread(SaveAndCloseOnClickListener host) { this.host = host; }

    public void run()
    {
        // selectedRecord is read when the thread runs, not when the button was clicked.
        this.host.host.saveAndGenerateCycle(this.host.host.selectedRecord);
    }
}
