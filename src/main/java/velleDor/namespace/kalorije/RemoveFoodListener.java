/*
 * Handles a remove click: the record is deleted by id, then the entry's kcal, grams and
 * macronutrients are taken off the totals parsed from the screen and off its meal's label. The
 * meal type picks which of four adapters loses the row at pendingCount, and whether that list
 * shrinks by one row or slides away. All shared state lives on the activity and its app object, so
 * nothing is kept in this listener between clicks.
 */
package velleDor.namespace.kalorije;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import velleDor.namespace.R;

/**
 * Removes the chosen entry from the database, from its meal list and from every shown total. It
 * depends on the entry and pendingCount set by the row click listeners.
 */
class RemoveFoodListener implements OnClickListener {

	private final SkupnoZaIzbranDan activity;
	private final Dialog dialog;

	RemoveFoodListener(SkupnoZaIzbranDan activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		// Views are looked up again on each click and stored back on the activity, so the text
		// read and written below is always that of the current layout.
		activity.totalKcalView = (TextView) activity.findViewById(R.id.txtSkupneKalorije);
		activity.totalCarbsView = (TextView) activity.findViewById(R.id.txtSkupniOgljikoviHidrati);
		activity.totalProteinView = (TextView) activity.findViewById(R.id.txtSkupneBeljakovine);
		activity.totalFatView = (TextView) activity.findViewById(R.id.txtSkupneMascobe);
		activity.totalGramsView = (TextView) activity.findViewById(R.id.txtSkupniGrami);

		activity.zajtrkValue = (TextView) activity.findViewById(R.id.txtZajtrkVrednost);
		activity.kosiloValue = (TextView) activity.findViewById(R.id.txtKosiloVrednost);
		activity.vecerjaValue = (TextView) activity.findViewById(R.id.txtVecerjaVrednost);
		activity.prigrizkiValue = (TextView) activity.findViewById(R.id.txtPrigrizkiVrednost);
		
		// The database is opened only around the delete, and closed before any view work starts.
		activity.database.open();
    	// The entry is the clicked row's, which the row click listeners stored on app.
    	FoodEntry entry2 = activity.app.getCalorieModel();
        String vrstaObroka = entry2.getMealType();
		
		// The id is passed as a string, built by joining it to an empty string.
		activity.database.deleteFood("" + entry2.getId());
        activity.database.close();
		
		// Values of the removed entry, subtracted from each total below; getAmount holds its kcal.
		int totalKcalAoneEntry = entry2.getAmount();
    	int totalGramsAoneEntry = entry2.getGrams();
        double totalProteinsAoneEntry = entry2.getProtein();
        double totalFatsAoneEntry = entry2.getFat();
        double totalCarbsAoneEntry = entry2.getCarbs(); 
        
        // Each total is read back from the shown text as the part before the first "/" or space,
        // e.g. "1250/2000 KCal" and "1250 KCal" both give 1250.
        int totalKcal = Integer.parseInt(activity.totalKcalView.getText().toString().split("[/ ]")[0]);
        double totalCarbs = Double.parseDouble(activity.totalCarbsView.getText().toString().split("[/ ]")[0]);
    	double totalProteins = Double.parseDouble(activity.totalProteinView.getText().toString().split("[/ ]")[0]);
    	double totalFats= Double.parseDouble(activity.totalFatView.getText().toString().split("[/ ]")[0]);
        // Grams are split only on a space, so a label such as "350 g" gives 350.
        int totalGrams = Integer.parseInt(activity.totalGramsView.getText().toString().split(" ")[0]); 
        
        // matches needs the whole meal type to fit the pattern, so each branch is an exact
        // comparison; a type that fits none of the four still loses its database record, but no
        // list changes and the totals are rewritten with their old values.
        if(vrstaObroka.matches("Zajtrk")){
        	// pendingCount is the position the row listeners saved, so the item removed is the row
        	// the user picked, provided it came from this meal's list.
        	FoodEntry entry = (FoodEntry)activity.zajtrkAdapter.getItem(activity.pendingCount);
        	activity.zajtrkAdapter.remove(entry);
        	activity.zajtrkAdapter.notifyDataSetChanged();
        	// The list loses one row height, e.g. three rows of 80 give 240, which becomes 160.
        	activity.zajtrkHeight = activity.zajtrkHeight - activity.itemHeight;
        	
        	// After the last row goes, the section is animated away with a SlideAnimation on its
        	// layout rather than being resized to zero.
        	if(activity.zajtrkAdapter.isEmpty()){
        		activity.zajtrkAnimation = new SlideAnimation(activity.zajtrkLayout,500);
        		activity.zajtrkListView.startAnimation(activity.zajtrkAnimation);
        	}else{
        		// Otherwise the list gets the reduced height, so no empty row space stays visible.
        		LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, activity.zajtrkHeight);
        		activity.zajtrkListView.setLayoutParams(params);
        	}
        	
        	//nastavi za zajtrk
    		int kcalZajtrk = Integer.parseInt(activity.zajtrkValue.getText().toString().split(" ")[0]) - totalKcalAoneEntry;
    		// Macronutrients are rounded to two decimals after subtracting, so e.g. 45.5 - 12.3
    		// shows as 33.2 and not as a long binary fraction.
    		totalCarbs = SkupnoZaIzbranDan.round(totalCarbs - totalCarbsAoneEntry,2);
    		totalProteins = SkupnoZaIzbranDan.round(totalProteins - totalProteinsAoneEntry,2);
    		totalFats = SkupnoZaIzbranDan.round(totalFats - totalFatsAoneEntry,2);
    		totalGrams = totalGrams - totalGramsAoneEntry;
    		// The meal label is written back as "<kcal> " plus the kcal string, the same form the
    		// parse above reads on the next removal.
    		activity.zajtrkValue.setText(kcalZajtrk + " " + activity.getString(R.string.strKcal));
    		// The day total drops by the entry's kcal, e.g. 1250 - 300 gives 950.
    		totalKcal = totalKcal - totalKcalAoneEntry;
        	
        }else if (vrstaObroka.matches("Kosilo")){
        	FoodEntry entry = (FoodEntry)activity.kosiloAdapter.getItem(activity.pendingCount);
        	activity.kosiloAdapter.remove(entry);
        	activity.kosiloAdapter.notifyDataSetChanged();
        	activity.kosiloHeight = activity.kosiloHeight - activity.itemHeight;
        	
        	if(activity.kosiloAdapter.isEmpty()){
        		activity.kosiloAnimation = new SlideAnimation(activity.kosiloLayout,500);
        		activity.kosiloListView.startAnimation(activity.kosiloAnimation);
        	}else{
        		LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, activity.kosiloHeight);
        		activity.kosiloListView.setLayoutParams(params);
        	}
        	
        	//nastavi za kosilo
    		int kcalKosilo = Integer.parseInt(activity.kosiloValue.getText().toString().split(" ")[0]) - totalKcalAoneEntry;
    		totalCarbs = SkupnoZaIzbranDan.round(totalCarbs - totalCarbsAoneEntry,2);
    		totalProteins = SkupnoZaIzbranDan.round(totalProteins - totalProteinsAoneEntry,2);
    		totalFats = SkupnoZaIzbranDan.round(totalFats - totalFatsAoneEntry,2);
    		totalGrams = totalGrams - totalGramsAoneEntry;
    		activity.kosiloValue.setText(kcalKosilo + " " + activity.getString(R.string.strKcal));
    		totalKcal = totalKcal - totalKcalAoneEntry;
        }else if (vrstaObroka.matches("Ve\ufffderja")){
        	// Same steps as the Zajtrk branch, applied to the vecerja adapter, height, layout and
        	// label.
        	FoodEntry entry = (FoodEntry)activity.vecerjaAdapter.getItem(activity.pendingCount);
        	activity.vecerjaAdapter.remove(entry);
        	activity.vecerjaAdapter.notifyDataSetChanged();
        	activity.vecerjaHeight = activity.vecerjaHeight - activity.itemHeight;
        	
        	if(activity.vecerjaAdapter.isEmpty()){
        		activity.vecerjaAnimation = new SlideAnimation(activity.vecerjaLayout,500);
        		activity.vecerjaListView.startAnimation(activity.vecerjaAnimation);
        	}else{
        		LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, activity.vecerjaHeight);
        		activity.vecerjaListView.setLayoutParams(params);
        	}
        	
        	//nastavi za vecerjo
    		int kcalVecerja = Integer.parseInt(activity.vecerjaValue.getText().toString().split(" ")[0]) - totalKcalAoneEntry;
    		totalCarbs = SkupnoZaIzbranDan.round(totalCarbs - totalCarbsAoneEntry,2);
    		totalProteins = SkupnoZaIzbranDan.round(totalProteins - totalProteinsAoneEntry,2);
    		totalFats = SkupnoZaIzbranDan.round(totalFats - totalFatsAoneEntry,2);
    		totalGrams = totalGrams - totalGramsAoneEntry;
    		activity.vecerjaValue.setText(kcalVecerja + " " + activity.getString(R.string.strKcal));
    		totalKcal = totalKcal - totalKcalAoneEntry;
        	
        }else if (vrstaObroka.matches("Prigrizki")){
        	// Same steps as the Zajtrk branch, applied to the prigrizki adapter, height, layout
        	// and label.
        	FoodEntry entry = (FoodEntry)activity.prigrizkiAdapter.getItem(activity.pendingCount);
        	activity.prigrizkiAdapter.remove(entry);
        	activity.prigrizkiAdapter.notifyDataSetChanged();
        	activity.prigrizkiHeight = activity.prigrizkiHeight - activity.itemHeight;
        	
        	if(activity.prigrizkiAdapter.isEmpty()){
        		activity.prigrizkiAnimation = new SlideAnimation(activity.prigrizkiLayout,500);
        		activity.prigrizkiListView.startAnimation(activity.prigrizkiAnimation);
        	}else{
        		LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, activity.prigrizkiHeight);
        		activity.prigrizkiListView.setLayoutParams(params);
        	}
        	
        	//nastavi za prigrizke
    		int kcalPrigrizki = Integer.parseInt(activity.prigrizkiValue.getText().toString().split(" ")[0]) - totalKcalAoneEntry;
    		totalCarbs = SkupnoZaIzbranDan.round(totalCarbs - totalCarbsAoneEntry,2);
    		totalProteins = SkupnoZaIzbranDan.round(totalProteins - totalProteinsAoneEntry,2);
    		totalFats = SkupnoZaIzbranDan.round(totalFats - totalFatsAoneEntry,2);
    		totalGrams = totalGrams - totalGramsAoneEntry;
    		activity.prigrizkiValue.setText(kcalPrigrizki + " " + activity.getString(R.string.strKcal));
    		totalKcal = totalKcal - totalKcalAoneEntry;
        	
        }
		
        
        // Each total is rewritten as "<value> g" or "<value> " plus the kcal string, which drops
        // any "/target" part the text had; the next removal still parses it, because the split
        // accepts either form.
        activity.totalProteinView.setText(totalProteins + " g");
        activity.totalKcalView.setText(totalKcal + " " + activity.getString(R.string.strKcal));
        activity.totalCarbsView.setText(totalCarbs + " g");
        activity.totalGramsView.setText(totalGrams + " g");
        activity.totalFatView.setText(totalFats + " g");
        
		// The dialog closes last, after every view has its new value.
		dialog.dismiss();
	}

}
