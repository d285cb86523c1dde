/*
 * Drives the BMI screen through its fields and buttons and checks the shown result, weight
 * category, ideal weight and dialogs. Every calculation goes through calculate, which fills age,
 * weight and height, clicks the calculate button and drains the main looper. The gender button
 * toggles between man and woman and changes both the category bands and the ideal-weight formula,
 * so tests toggle it back after each woman's run. A recreated screen keeps the chosen gender and
 * the visible details button.
 */
package velleDor.namespace.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velleDor.namespace.R;

/**
 * BMI screen (Itm): result, category and ideal weight, the advice and info dialogs, and the category bands.
 */
@RunWith(RobolectricTestRunner.class)
public class BmiTest {

	private static String text(Itm itm, int id) {
		return ((TextView) itm.findViewById(id)).getText().toString();
	}

	private static void calculate(Itm itm, String age, String weight, String height) {
		((EditText) itm.findViewById(R.id.txtItmStarostVnos)).setText(age);
		((EditText) itm.findViewById(R.id.txtItmTezaVnos)).setText(weight);
		((EditText) itm.findViewById(R.id.txtItmVisinaVnos)).setText(height);
		// performClick returns true only when a click listener is set, so this also checks that
		// the button is wired.
		assertTrue(itm.findViewById(R.id.btnIzracunaj).performClick());
		// Drains the main looper so anything the click posted has run before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String dialogText(int id) {
		// Reads from the most recently shown dialog; the advice and info dialogs share one layout
		// and its ids.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	@Test
	public void bmiCategoryAndIdealWeightWithAdviceAndInfo() {
		Itm itm = Robolectric.buildActivity(Itm.class).setup().get();
		// An empty weight shows the warning toast and leaves the result hidden.
		calculate(itm, "30", "", "175");
		assertEquals(itm.getString(R.string.strItmOpozorilo), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, itm.findViewById(R.id.txtItmRezultat).getVisibility());

		calculate(itm, "30", "70", "175");
		assertEquals(View.VISIBLE, itm.findViewById(R.id.txtItmRezultat).getVisibility());
		// 70 / 1.75² = 22.857, shown to two decimals.
		assertEquals("ITM = 22.86", text(itm, R.id.txtItmRezultat));
		assertEquals(itm.getString(R.string.itmPrimerna), text(itm, R.id.txtItmTezaStatus));
		// man: 175 - 100 - (175 - 150) / 4 + (30 - 20) / 4 (whole kilograms)
		assertEquals("Idealna teža: 70.75 kg", text(itm, R.id.txtItmIdealnaTeza));

		// The details button opens the advice for the current category, here the normal-weight
		// text.
		assertTrue(itm.findViewById(R.id.cmdItmPodrobno).performClick());
		assertEquals(itm.getString(R.string.podrobnosti), dialogText(R.id.txtDialogNapovediNaslov));
		assertEquals(itm.getString(R.string.itmPrimernaNavodilo), dialogText(R.id.txtDialogNapovediVsebina));
		Dialog advice = ShadowDialog.getLatestDialog();
		// Zapri must dismiss the dialog.
		advice.findViewById(R.id.cmdDialogNapovediZapri).performClick();
		assertFalse(advice.isShowing());

		assertTrue(itm.findViewById(R.id.imgInfo).performClick());
		assertEquals(itm.getString(R.string.itmInfoOblacek), dialogText(R.id.txtDialogNapovediVsebina));
		Dialog info = ShadowDialog.getLatestDialog();
		info.findViewById(R.id.cmdDialogNapovediZapri).performClick();
		assertFalse(info.isShowing());

		// woman: 175 - 100 - (175 - 150) / 2.5 + 2
		assertTrue(itm.findViewById(R.id.cmdItmSpol).performClick());
		calculate(itm, "30", "70", "175");
		// 75 - 25 / 2.5 + 2 = 67.0 kg with the same inputs as the man's case.
		assertEquals("Idealna teža: 67.0 kg", text(itm, R.id.txtItmIdealnaTeza));
	}

	@Test
	public void detailsWarnOnAnEmptiedFieldAndARecreatedScreenKeepsItsResultViewsAndGender() {
		// The controller is kept so the same screen can be recreated below, as after a
		// configuration change.
		ActivityController<Itm> controller = Robolectric.buildActivity(Itm.class).setup();
		Itm itm = controller.get();
		assertTrue(itm.findViewById(R.id.cmdItmSpol).performClick());
		calculate(itm, "30", "70", "175");
		((EditText) itm.findViewById(R.id.txtItmTezaVnos)).setText("");
		assertTrue(itm.findViewById(R.id.cmdItmPodrobno).performClick());
		assertEquals(itm.getString(R.string.strItmOpozorilo), ShadowToast.getTextOfLatestToast());

		// recreate() destroys and rebuilds the activity and returns a new instance; the old itm
		// must not be used after this.
		itm = controller.recreate().get();
		assertEquals(View.VISIBLE, itm.findViewById(R.id.cmdItmPodrobno).getVisibility());
		// The woman picture is still marked, so the gender chosen before the rebuild was kept.
		assertEquals(R.drawable.female_oznacen,
				shadowOf(((ImageView) itm.findViewById(R.id.imgItmZenska)).getDrawable()).getCreatedFromResId());
		calculate(itm, "30", "70", "175");
		assertEquals(View.VISIBLE, itm.findViewById(R.id.txtItmRezultat).getVisibility());
		// The woman's ideal weight shows that the kept gender is also used in the formula.
		assertEquals("Idealna teža: 67.0 kg", text(itm, R.id.txtItmIdealnaTeza));
	}

	@Test
	public void categoryBandsDependOnAgeAndGender() {
		Itm itm = Robolectric.buildActivity(Itm.class).setup().get();
		String low = itm.getString(R.string.itmPrenizka);
		String ok = itm.getString(R.string.itmPrimerna);
		String over = itm.getString(R.string.itmPrekomerna);
		String obese = itm.getString(R.string.itmDebelost);
		// {age, weight, height, man's category, woman's category}
		String[][] cases = {
				{ "30", "55", "175", low, low },       // 17.96
				{ "20", "56", "175", ok, low },        // 18.29: men from 18, women from 18.5
				{ "25", "76", "175", ok, ok },         // 24.82
				{ "25", "80", "175", over, over },     // 26.12
				{ "25", "90", "175", obese, over },    // 29.39: men from 29.3, women from 30
				{ "40", "95", "175", obese, obese },   // 31.02
				{ "13", "50", "150", over, ok },       // 22.22 at 13
				{ "17", "60", "160", ok, ok },         // 23.44 at 17
				{ "12", "60", "160", "", "" },         // no band below 13
		};
		// Each case runs as a man, then the gender is toggled for the woman's run and toggled
		// back, so the next case starts as a man again.
		for (String[] c : cases) {
			calculate(itm, c[0], c[1], c[2]);
			// Messages carry age, weight and gender so a failing case can be found in the table.
			assertEquals(c[0] + "/" + c[1] + " man", c[3], text(itm, R.id.txtItmTezaStatus));
			assertTrue(itm.findViewById(R.id.cmdItmSpol).performClick());
			calculate(itm, c[0], c[1], c[2]);
			assertEquals(c[0] + "/" + c[1] + " woman", c[4], text(itm, R.id.txtItmTezaStatus));
			assertTrue(itm.findViewById(R.id.cmdItmSpol).performClick());
		}
		// the age term of the ideal weight counts whole years in fours: 16 takes off one kilogram
		calculate(itm, "16", "70", "180");
		// 80 - 30 / 4 + (16 - 20) / 4 = 80 - 7.5 - 1 = 71.5, because the age term is a whole
		// number.
		assertEquals("Idealna teža: 71.5 kg", text(itm, R.id.txtItmIdealnaTeza));
	}
}
