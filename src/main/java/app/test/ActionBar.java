/*
 * Builds a top bar from the actionbar layout with three image buttons, and only the domov button
 * stays visible once construction ends. Both constructors run initViews. It inflates the layout,
 * looks up the buttons, marks all three active (which also picks their images) and then hides the
 * other two. Callers then change images through the setters and attach a click handler to domov.
 * The image setters still work on a button while it is hidden.
 */
package app.test;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class ActionBar extends LinearLayout {
	private Context context;
	private ImageButton domovButton;
	private ImageButton zemljevidButton;
	private ImageButton zdravilaButton;
	private boolean domovActive;
	private boolean zemljevidActive;
	private boolean zdravilaActive;

	public ActionBar(Context context) 
	{
		super(context);
		this.context=context;
		initViews();
	}

	public ActionBar(Context context, AttributeSet attrs) 
	{
		super(context,attrs);
		this.context=context;
		initViews();
	}

	private void initViews() 
	{		
		// Any exception in this block is only logged. The button fields assigned after the failing
		// step stay null, and later setter calls on them would throw.
		try
		{
			View view=LayoutInflater.from(context).inflate(LayoutIds.actionbar,this,false); 
			addView(view);		

			domovButton=(ImageButton)view.findViewById(ViewIds.domov);
			zdravilaButton=(ImageButton)view.findViewById(ViewIds.zdravila);
			zemljevidButton=(ImageButton)view.findViewById(ViewIds.zemljevid);

			// The buttons must be found before these calls, because setActiveZdravilo and
			// setActiveZemljevid set images on them.
			setActiveDomov(true);
			setActiveZemljevid(true);
			setActiveZdravilo(true);

			this.hideZdravila();
			this.hideZemljevid();
		}
		catch(Exception e)
		{
			Log.i("Napaka: ",e.toString());			
		}
	}

	public void hideZemljevid()
	{
		zemljevidButton.setVisibility(View.GONE);
	}

	public void setDomovClickListener(OnClickListener listener)
	{
		// The listener is attached only while domovActive is true. init sets it true, so this call
		// does nothing after setActiveDomov(false), and it never removes a listener that is
		// already attached.
		if(domovActive)
			domovButton.setOnClickListener(listener);
	}

	public void hideZdravila()
	{
		zdravilaButton.setVisibility(View.GONE);
	}

	public void setActiveDomov(boolean hasAction)
	{
		this.domovActive=hasAction;		
	}

	public void setActiveZdravilo(boolean hasAction)
	{
		this.zdravilaActive=hasAction;
		// Active shows search_xml and inactive shows ic_action_search; the flag is stored in both
		// cases.
		if(hasAction)
			zdravilaButton.setImageResource(DrawableIds.search_xml);
		else
			zdravilaButton.setImageResource(DrawableIds.ic_action_search);

	}
	public void setActiveZemljevid(boolean hasAction)
	{
		this.zemljevidActive=hasAction;
		if(hasAction)
			zemljevidButton.setImageResource(DrawableIds.zemljevid_xml);
		else
			zemljevidButton.setImageResource(DrawableIds.lekarne);		
	}

	public void setTopBackground(int resId)
	{
		findViewById(ViewIds.top).setBackgroundResource(resId);
	}

	public void setAktivnaSlikaZdravila(boolean jo)
	{
		// Passing false leaves the current image as it is.
		if(jo)
			zdravilaButton.setImageResource(DrawableIds.zdravila_pressed);		
	}

	public void setAktivnaSlikaZemljevid(boolean jo)
	{
		if(jo)
			zemljevidButton.setImageResource(DrawableIds.lekarne_pressed);		
	}

	public void setImageResourceZemljevid(int resId)
	{	
			zemljevidButton.setImageResource(resId);		
	}
	
	public void setNeAktivnaSlikaZdravila(boolean jo)
	{
		if(jo)
			zdravilaButton.setImageResource(DrawableIds.ic_action_search);		
	}

	public void setNeAktivnaSlikaZemljevid(boolean jo)
	{
		if(jo)
			zemljevidButton.setImageResource(DrawableIds.lekarne);		
	}

}
