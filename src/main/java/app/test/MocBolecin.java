/*
 * Three-step level picker built from the menstruacija_moc layout, with three images that act as
 * taps for levels 1 to 3. A tap goes to onClick, which picks the new level, stores it, redraws the
 * images through setMoc and reports the level to the listener if one is set. Calling setMoc
 * directly shows a level without notifying anyone.
 */
package app.test;

import abc.test.listeners.MocListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MocBolecin extends LinearLayout implements View.OnClickListener
{
	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private int moc;
	private MocListener listener;
	private Context context;

	public MocBolecin(Context context, AttributeSet attrs) {
		super(context, attrs);
		moc=0;
		this.context=context;
		init();
	}

	private void init()
	{
		View view=LayoutInflater.from(context).inflate(LayoutIds.menstruacija_moc,this,false);		
		firstImage=(ImageView)view.findViewById(ViewIds.moc1);
		secondImage=(ImageView)view.findViewById(ViewIds.moc2);
		thirdImage=(ImageView)view.findViewById(ViewIds.moc3);

		addView(view);
		
		firstImage.setOnClickListener(this);
		secondImage.setOnClickListener(this);
		thirdImage.setOnClickListener(this);
	}
	

	private void notifyListener(int moc)
	{
		if(listener!=null)
			listener.onValueSelected(moc);
	}


	public int getMoc() {
		return moc;
	}
	


	@Override
	public void onClick(View v) {
		// Tapping image n selects level n, or steps down to n-1 if n is already selected. For
		// example, at level 2, tapping the second image gives 1, the third gives 3 and the first
		// gives 1. The final else serves the third image, the only other view given this listener.
		if(v.getId()==ViewIds.moc1)
		{
			if(moc!=1)							
			{
				setMoc(1);
				notifyListener(1);
			}
			else
			{
				setMoc(0);
				notifyListener(0);
			}
		}
		else if(v.getId()==ViewIds.moc2)
		{
			// Here the listener is told before setMoc runs, so a getMoc call inside the callback
			// still returns the old level.
			if(moc!=2)			
			{				
				notifyListener(2);
				setMoc(2);
			}
			else 
			{
				setMoc(1);
				notifyListener(1);				
			}
		}	
		else
		{
			if(moc!=3)			
			{	
				setMoc(3);
				notifyListener(3);
			}
			else
			{
				setMoc(2);
				notifyListener(2);
			}
		}
	}

	public void setMoc(int moc)
	{
		this.moc=moc;
		// Any value other than 1, 2 or 3, including 0, shows all three images as bolecine_belo
		// while the value itself is still stored.
		if(moc==1)
		{
			firstImage.setImageResource(DrawableIds.neboli_hdpi);
			secondImage.setImageResource(DrawableIds.bolecine_belo);
			thirdImage.setImageResource(DrawableIds.bolecine_belo);
		}		
		else if(moc==2)
		{
			firstImage.setImageResource(DrawableIds.neboli_hdpi);
			secondImage.setImageResource(DrawableIds.krboli_hdpi);
			thirdImage.setImageResource(DrawableIds.bolecine_belo);

		}
		else if(moc==3)
		{
			firstImage.setImageResource(DrawableIds.neboli_hdpi);
			secondImage.setImageResource(DrawableIds.krboli_hdpi);
			thirdImage.setImageResource(DrawableIds.fulboli_hdpi);
		}
		else
		{
			firstImage.setImageResource(DrawableIds.bolecine_belo);
			secondImage.setImageResource(DrawableIds.bolecine_belo);
			thirdImage.setImageResource(DrawableIds.bolecine_belo);
		}
	}

}
