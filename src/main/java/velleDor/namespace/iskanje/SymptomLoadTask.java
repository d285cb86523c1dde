package velleDor.namespace.iskanje;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import velleDor.namespace.R;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Like CategoryLoadTask, but reads "simptom" elements.
 */
class SymptomLoadTask extends AsyncTask<Void,Void,Void> {
	final Iskalnik activity;
	SymptomLoadTask(final Iskalnik activity) {
		this.activity=activity;
	}
    protected Void parseSymptoms(Void... params) {
     	 // Any failure is swallowed, keeping whatever symptoms were added before it.
     	 try{   
          XmlFetcher xmlFetcher = new XmlFetcher();  

          String response = xmlFetcher.fetchXml(activity.symptomUrl);
          Document doc = xmlFetcher.parseXml(response);
          doc.normalize();
          
        NodeList nodeList = doc.getElementsByTagName("simptom");
        String s = "";
        for(int i=0;i<nodeList.getLength();i++){
              Element thisElem = (Element)nodeList.item(i); 
              
              s = xmlFetcher.getValue( thisElem, "ime" );
              activity.symptomNames.add(s);
              
              // For a repeated name, the last id wins.
              activity.symptomIds.put(xmlFetcher.getValue( thisElem, "ime" ), xmlFetcher.getValue( thisElem, "id" ));
              
              s += "";
        }
        }catch (Exception e) {
        }
          return null;
    }
    
    protected void showSymptoms(Void v) {
    	// Runs even after a failure, showing a list that may be partial or empty.
    	activity.searchInput.setAdapter(new ArrayAdapter(activity,R.layout.iskalnik_predlogi,activity.symptomNames));
    }

	protected Void doInBackground(Void[] v) {return parseSymptoms(v);}
	protected void onPostExecute(final Void v) {showSymptoms(v);}
}
