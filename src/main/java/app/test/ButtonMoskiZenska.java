/*
 * Image button that flips between two states on each tap: state 0 with the spol_moski_xml image,
 * set at construction, and state 1 with spol_zenski_xml. getSpol reads the current state back.
 */
package app.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class ButtonMoskiZenska extends ImageButton implements android.view.View.OnClickListener {
	private int gender;
	private int imageRes;
	
	public ButtonMoskiZenska(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}
	
	private void init()
	{		
		setOnClickListener(this);
		gender=0;
		imageRes=DrawableIds.spol_moski_xml;
		setImageResource(imageRes);
	}
	
	public int getSpol()
	{
		return gender;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The branch is chosen by the stored image id, not by gender. Both are updated together,
		// so they stay in step.
		if(imageRes==DrawableIds.spol_moski_xml)
		{
			gender=1;
			imageRes=DrawableIds.spol_zenski_xml;
			setImageResource(imageRes);
		}
		else
		{
			gender=0;
			imageRes=DrawableIds.spol_moski_xml;
			setImageResource(imageRes);
		}
	}

}
