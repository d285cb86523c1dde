package velleDor.namespace.iskanje;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import velleDor.namespace.R;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Like CategoryLoadTask, but reads "simptom" elements.
 */
class SymptomLoadTask extends AsyncTask<Void,Void,Void> {
	final Iskalnik activity;
	final ArrayList names=new ArrayList();
	final HashMap ids=new HashMap();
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
              names.add(s);
              
              // For a repeated name, the last id wins.
              ids.put(xmlFetcher.getValue( thisElem, "ime" ), xmlFetcher.getValue( thisElem, "id" ));
        }
        }catch (Exception e) {
        }
          return null;
    }
    
    protected void showSymptoms(Void v) {
    	// Runs even after a failure, with a list that may be partial or empty. The lists are filled
    	// here, on the UI thread that the suggestion adapters read them on, and shown only while
    	// symptom mode is selected.
    	activity.symptomNames.addAll(names);
    	activity.symptomIds.putAll(ids);
    	if (activity.searchMode.equals("simptom"))
    		activity.searchInput.setAdapter(new ArrayAdapter(activity,R.layout.iskalnik_predlogi,activity.symptomNames));
    }

	protected Void doInBackground(Void[] v) {return parseSymptoms(v);}
	protected void onPostExecute(final Void v) {showSymptoms(v);}
}
