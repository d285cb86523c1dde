/*
 * Shows a form for a custom food under the name selected on the app, with inputs for calories,
 * carbs, protein and fat. The confirm area's click handler receives this activity. Only the
 * calorie input is set to the number input class here.
 */
package velleDor.namespace.kalorije;

import app.test.ActionBar;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.storage.FoodStore;
import velleDor.namespace.tracking.ActivityTracker;

public class PoljubenVnos extends Activity {

	private TextView nameView;
	private LinearLayout confirmLayout;
	EditText kcalInput, carbsInput, proteinInput, fatInput;
	VelleDorGlobalniApp app;

	FoodStore foodDao;

	private void bindListeners() {

		confirmLayout.setOnClickListener(new CustomFoodSaveClick(this));

	}

	private void bindViews() {

		nameView = (TextView) findViewById(R.id.txtKalorijeImePoljubnegaZivila);

		app = (VelleDorGlobalniApp) getApplicationContext();
		nameView.setText(app.getSelectedFood());

		confirmLayout = (LinearLayout) findViewById(R.id.btnKalorijePoljubenVnosPotrdi);
		kcalInput = (EditText) findViewById(R.id.edKalorijePoljubenVnosKalorije);
		carbsInput = (EditText) findViewById(R.id.edKalorijePoljubenVnosOgljikoviHidrati);
		proteinInput = (EditText) findViewById(R.id.edKalorijePoljubenVnosBeljakovine);
		fatInput = (EditText) findViewById(R.id.edKalorijePoljubenVnosMascoba);

		kcalInput.setInputType(InputType.TYPE_CLASS_NUMBER);

		

		// Created here but not opened.
		foodDao = new FoodStore(this);



	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After Back, the selection is marked with the text "null", as on the selected-food
		// screen.
		app.setSelectedFood("null");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Called after super.onCreate but still before setContentView, which is as late as window
		// features can be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.kalorije_nov_vnos);

		bindViews();

		bindListeners();

		ActionBar aBarProfil = (ActionBar) findViewById(R.id.aBar);
		aBarProfil.setDomovClickListener(new PoljubenHomeClick(this));

		ActivityTracker.register(this);
		

	}

	@Override
	protected void onDestroy() {
		ActivityTracker.unregister(this);
		super.onDestroy();
	}

}
