/*
 * Runs owner.loader.updateCountryInfo() on its own thread once started, so the Prihrani caller is
 * not blocked.
 */
package velleDor.namespace;

class LoaderThread extends Thread
	{
        final Prihrani owner;
        
        LoaderThread(Prihrani prihrani)
        {
            owner = prihrani;
        }

        @Override
        public void run()
        {
            owner.loader.updateCountryInfo();
        }
    }
