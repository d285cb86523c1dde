/*
 * Wheel picker with plus and minus buttons, built from the ura layout around a cyclic WheelView
 * that shows three items by default. Values come from setValues or setStevila, and each call
 * builds a new StringWheelAdapter. currentIndex, scrolling and textSize are shared package state:
 * the adapter reads them while drawing items, and UraScrollListener updates the first two when a
 * scroll starts or ends. After each such change the adapter is applied again, so the item views
 * are drawn with the new highlight.
 */
package app.test;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.WheelViewAdapter;

public class Ura extends LinearLayout implements View.OnClickListener
{
	private final int defaultVisibleItems=3;	
	private WheelView wheelView;
	Context context;
	/**
	 * Index drawn with the highlight. It is updated only by setTrenutni and the scroll listener,
	 * so it can differ from the wheel's current item in between.
	 */
	int currentIndex;
	boolean scrolling;
	private int visibleItems;
	private String[] values;
	private int pendingIndex;
	int textSize;
	
	OnWheelScrollListener scrollListener=new UraScrollListener(this);
	
	private OnWheelChangedListener changeListener=new UraChangeListener(this);
	StringWheelAdapter adapter;
	
	public Ura(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context=context;
		init();
	}
	
	public Ura(Context context) 
	{
		super(context);
		this.context=context;
		init();
	}
	
	private void init()
	{
		try
		{
			View view=LayoutInflater.from(context).inflate(LayoutIds.ura,this,false);
			ImageButton plusbtn=(ImageButton)view.findViewById(ViewIds.plus);
			ImageButton minusbtn=(ImageButton)view.findViewById(ViewIds.minus);
			wheelView=(WheelView)view.findViewById(ViewIds.wheel1);
			
			setOrientation(LinearLayout.VERTICAL); //vertikalno rišemo ukaze
			addView(view);
			plusbtn.setOnClickListener(this);
			minusbtn.setOnClickListener(this);
			
			// The four blank strings fill the wheel until setValues is called. They go only to the
			// adapter, so the values field stays null until then, and getTrenutni needs setValues
			// or setStevila to have run first.
			String[] values= new String[] {" "," "," "," "};
			adapter=new StringWheelAdapter(this,context,values);
			wheelView.setViewAdapter(adapter);
			wheelView.setVisibleItems(defaultVisibleItems); //koliko jih je vidnih
			wheelView.setCyclic(true); //kolesce se lahko obrne
			wheelView.setCurrentItem(0);			
			wheelView.addChangingListener(changeListener);
			wheelView.addScrollingListener(scrollListener);
			setTrenutni(0);
			
			pendingIndex=0;
			
		}
		catch(Exception e)
		{
			Toast.makeText(context, "Napaka "+e.toString(), Toast.LENGTH_LONG).show();
		}
	}
	
	void applyAdapter(WheelViewAdapter wheelAdapter)
	{
		wheelView.setViewAdapter(wheelAdapter);		
	}
	
	public void addChangeListener(OnWheelChangedListener listener)
	{
		wheelView.addChangingListener(listener);
	}
	
 	public void addScrollListener(OnWheelScrollListener listener)
	{
		wheelView.addScrollingListener(listener);
	}
 	
 	public void setValues(String[] values,int textSize)
 	{
 		this.values=values;
 		this.adapter=new StringWheelAdapter(this,context,this.values,textSize);
		wheelView.setViewAdapter(adapter); 		
 	}
 	
 	/**
 	 * Returns only what setSteviloVidnih stored, which is 0 before any call, even though init
 	 * shows defaultVisibleItems on the wheel.
 	 */
 	public int getSteviloVidnih(){
 		return visibleItems;
 	}
 	
 	public String getTrenutni()
 	{
 		return values[wheelView.getCurrentItem()];
 	}
 	
 	public int getTrenutniIndex()
 	{
 		return wheelView.getCurrentItem();
 	}

	@Override
	public void onClick(View v)
	{
		// Plus moves to the previous index and minus to the next, both animated. For example, at
		// item 2, plus asks for 1 and minus asks for 3.
		pendingIndex=wheelView.getCurrentItem();
		
		if(v.getId()==ViewIds.plus)
		{
			pendingIndex--;	
			wheelView.setCurrentItem(pendingIndex, true);
		}			
		else if(v.getId()==ViewIds.minus)
		{
			pendingIndex++;
			wheelView.setCurrentItem(pendingIndex, true);
		}
		
		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) 
	{
		// Always returns false, so this layout never takes a gesture away from the wheel or the
		// buttons; each action code is logged.
		super.onInterceptTouchEvent(ev);
		Log.e("SWIPED" , "onInterceptTouchEvent : "+ev.getAction());	
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	public void setIsCyclic(boolean value)
	{
		wheelView.setCyclic(value);		
	}

	public void setSteviloVidnih(int st)
	{
		visibleItems=st;
		wheelView.setVisibleItems(st);
	}
	
	public void setStevila(String[] stevila)
	{
		// The size 16 is in sp, because StringWheelAdapter applies it with COMPLEX_UNIT_SP.
		setValues(stevila,16);
	}
	
	public void setTrenutni(int index) 
	{
		wheelView.setCurrentItem(index);	
		currentIndex=index;
		// Applying the same adapter again makes the wheel build its items through getItem once
		// more, so the highlight follows the new currentIndex.
		applyAdapter(wheelView.getViewAdapter());
	}
}
