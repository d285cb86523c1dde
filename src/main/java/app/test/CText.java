/*
 * Wraps an EditText and a clear button from the custom_text layout into one view. The button
 * empties the text, and callers read or set the text or attach a TextWatcher to it.
 */
package app.test;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class CText extends LinearLayout implements android.view.View.OnClickListener {
	private EditText editText;
	private Context context;

	public CText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}

	public CText(Context context) {
		super(context);
		this.context=context;
		init();
	}
	
	private void init()
	{
			View view=LayoutInflater.from(context).inflate(LayoutIds.custom_text,this,false);
			addView(view);
			ImageButton button=(ImageButton)view.findViewById(ViewIds.cmdBrisiText);
			button.setOnClickListener(this);
			editText=(EditText)view.findViewById(ViewIds.txtText);
			editText.setText("");
			// Puts the cursor at the end of the text, which is position 0 here because the text
			// was just emptied.
			editText.setSelection(editText.getText().toString().length(), editText.getText().toString().length());	
	}
	public String getText()
	{
		return editText.getText().toString();
	}
	@Override
	public void onClick(View v) {
		// Clearing goes through setText, so any watcher added by setTextChangeListener sees the
		// change.
		editText.setText("");
		
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	public void setText(int resId) {
		// Unlike setText(String), this does not move the cursor to the end.
		editText.setText(resId);
	}
	public void setText(String text)
	{		
		editText.setText(text);
		editText.setSelection(editText.getText().length(),editText.getText().length());
	}

	public void setTextChangeListener(TextWatcher watcher)
	{
		editText.addTextChangedListener(watcher);
	}

}
