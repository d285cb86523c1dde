/*
 * Three-step level picker built from the menstruacija_kapljice layout, where level n shows the
 * first n of its three images as selected. Taps reach onClick, which chooses the new level,
 * redraws through setMoc and reports the value to the MocListener given by setListener. Calling
 * setMoc alone changes the stored level and the display without any callback.
 */
package app.test;

import abc.test.listeners.MocListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MocMenstruacija extends LinearLayout implements View.OnClickListener {
	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private int moc;
	private MocListener listener;
	private Context context;

	public MocMenstruacija(Context context, AttributeSet attrs) {
		super(context, attrs);
		moc=0;
		this.context=context;
		init();
	}

	public MocMenstruacija(Context context) {
		super(context);
		moc=0;
		this.context=context;
		init();
	}	

	private void init()
	{
		View view=LayoutInflater.from(context).inflate(LayoutIds.menstruacija_kapljice,this,false);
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
		// With no listener set, a change is only shown, not reported.
		if(listener!=null)
			listener.onValueSelected(moc);
	}


	public void setListener(MocListener listener) 
	{
		this.listener = listener;
	}


	public int getMoc() {
		return moc;
	}



	@Override
	public void onClick(View v) {
		// A tap on image n selects level n, or drops to n-1 when n is already selected. For
		// example, at level 3 tapping the third image gives 2, and at level 1 tapping the first
		// gives 0, which clears all three.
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
			// The listener is called before setMoc in this branch, so getMoc inside the callback
			// still returns the previous level.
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

	/**
	 * Level n marks the first n images with kapljica_oznacena and the rest with
	 * kapljica_neoznacena. Values outside 1 to 3 mark none but are still stored, and getMoc
	 * returns them as given.
	 */
	public void setMoc(int moc)
	{
		this.moc=moc;
		if(moc==1)
		{
			firstImage.setImageResource(DrawableIds.kapljica_oznacena);
			secondImage.setImageResource(DrawableIds.kapljica_neoznacena);
			thirdImage.setImageResource(DrawableIds.kapljica_neoznacena);
		}		
		else if(moc==2)
		{
			firstImage.setImageResource(DrawableIds.kapljica_oznacena);
			secondImage.setImageResource(DrawableIds.kapljica_oznacena);
			thirdImage.setImageResource(DrawableIds.kapljica_neoznacena);

		}
		else if(moc==3)
		{
			firstImage.setImageResource(DrawableIds.kapljica_oznacena);
			secondImage.setImageResource(DrawableIds.kapljica_oznacena);
			thirdImage.setImageResource(DrawableIds.kapljica_oznacena);
		}
		else
		{
			firstImage.setImageResource(DrawableIds.kapljica_neoznacena);
			secondImage.setImageResource(DrawableIds.kapljica_neoznacena);
			thirdImage.setImageResource(DrawableIds.kapljica_neoznacena);
		}
	}
}
