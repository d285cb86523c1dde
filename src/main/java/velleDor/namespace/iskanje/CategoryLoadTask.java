/*
 * Loads the category list for the search screen. Off the UI thread, it fetches XML from the
 * activity's categoryUrl and, for each podkategorija element, records its ime in a name list and
 * maps ime to id. Back on the UI thread it merges both into the activity's categoryNames and
 * categoryIds, and refreshes the suggestions if category mode is active.
 */
package velleDor.namespace.iskanje;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import velleDor.namespace.R;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class CategoryLoadTask extends AsyncTask<Void,Void,Void> {
	final Iskalnik activity;
	/**
	 * Filled only in the background; the activity's own collections are touched in showCategories.
	 */
	final ArrayList names=new ArrayList();
	final HashMap ids=new HashMap();
	CategoryLoadTask(final Iskalnik activity) {
		this.activity=activity;
	}
    protected Void parseCategories(Void... params) {
          XmlFetcher xmlFetcher = new XmlFetcher();  

          String response = xmlFetcher.fetchXml(activity.categoryUrl);
          Document doc = xmlFetcher.parseXml(response);
          doc.normalize();
          
        NodeList nodeList = doc.getElementsByTagName("podkategorija");
        for(int i=0;i<nodeList.getLength();i++){
              Element thisElem = (Element)nodeList.item(i); 
              names.add(xmlFetcher.getValue( thisElem, "ime" ));
              
              // A repeated ime appears twice in names, but the map keeps only the id of its last
              // occurrence.
              ids.put(xmlFetcher.getValue( thisElem, "ime" ), xmlFetcher.getValue( thisElem, "id" ));
        }
        
          return null;
    }
    
    protected void showCategories(Void v) {
  		// The lists are filled here, on the UI thread that the suggestion adapters read them on,
  		// and shown only while category mode is selected.
  		activity.categoryNames.addAll(names);
  		activity.categoryIds.putAll(ids);
  		if (activity.searchMode.equals("kategorija"))
  			activity.searchInput.setAdapter(new ArrayAdapter(activity,R.layout.iskalnik_predlogi,activity.categoryNames));
    }

	/**
	 * AsyncTask entry points delegating to the two named steps: parsing in the background, showing
	 * on the UI thread.
	 */
	protected Void doInBackground(Void[] v) {return parseCategories(v);}
	protected void onPostExecute(final Void v) {showCategories(v);}
}
