/*
 * Click handler that opens or closes the zajtrk section and does nothing while that section's
 * adapter is empty.
 */
package velleDor.namespace.kalorije;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;

class ToggleFoodListClickListener implements OnClickListener {

	private final SkupnoZaIzbranDan activity;

	ToggleFoodListClickListener(SkupnoZaIzbranDan activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.zajtrkAdapter.getCount()>0){
			// The adapter is set on the list only when the section goes from closed to open; after
			// that, zajtrkExpanded just flips.
			if(activity.zajtrkExpanded == false){
				activity.zajtrkListView.setAdapter(activity.zajtrkAdapter);
				activity.zajtrkExpanded = true;
			}else if(activity.zajtrkExpanded == true){
				activity.zajtrkExpanded = false;
			}
			// The parity of zajtrkCount picks the direction, even passing true and odd passing
			// false to collapseView, and each click adds one, so clicks alternate.
			if(activity.zajtrkCount %2 == 0){
    			Animation animation = SkupnoZaIzbranDan.collapseView(activity.zajtrkLayout, true);
                activity.zajtrkLayout.startAnimation(animation);
    			++activity.zajtrkCount;
    		}else{
    			Animation animation = SkupnoZaIzbranDan.collapseView(activity.zajtrkLayout, false);
                activity.zajtrkLayout.startAnimation(animation);
    			++activity.zajtrkCount;
    		}
		}
	}

}
