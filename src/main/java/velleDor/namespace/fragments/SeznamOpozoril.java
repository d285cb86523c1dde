/*
 * Shows the stored reminders as a list of rows and lets the user add, edit, pause, resume or
 * delete them. The rows come from AlertStore. Each row's icon is picked from the first word of the
 * reminder's note, and the row shows the next intake time as H:MM. The static refreshNeeded flag
 * is set before the add or edit screens are launched, and onResume rebuilds the list whenever the
 * flag is set. On each resume while bannerLoaded is false, a banner is fetched in the background.
 * When both its image URL and click URL arrive, the image is loaded and made visible once it
 * loads.
 */
package velleDor.namespace.fragments;

import app.test.ActionBar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;

import velleDor.namespace.DodajOpozorilo;
import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.PodrobnoOpozorilo;
import velleDor.namespace.R;
import velleDor.namespace.UrediKontracepcijo;
import velleDor.namespace.UrediOpozorilo;
import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.core.Contraception;
import velleDor.namespace.core.Reminder;
import velleDor.namespace.images.ImageListener;
import velleDor.namespace.images.ImageLoader;
import velleDor.namespace.tracking.ActivityTracker;
import velleDor.namespace.storage.AlertStore;
import velleDor.namespace.storage.BannerListener;
import velleDor.namespace.storage.BannerTask;

public class SeznamOpozoril extends Activity implements BannerListener,
		ImageListener {

	/**
	 * Holds one inflated row per reminder. reloadReminders empties it before adding rows again, so
	 * rows are not duplicated.
	 */
	private LinearLayout listContainer;
	/**
	 * Filled by findAll() while reminderCount comes from a separate count() call. renderReminders
	 * walks reminderCount entries, so this array must hold at least that many.
	 */
	private Reminder[] reminders;
	private int reminderCount;
	/**
	 * Static, so every instance of this screen shares it. It is set before leaving for an add or
	 * edit screen and cleared by reloadReminders, so the list is rebuilt on the next onResume.
	 */
	private static boolean refreshNeeded = false;
	private ActionBar actionBar;
	private AnalyticsTracker tracker;
	private LinearLayout medicineButton, contraceptionButton;
	VelleDorGlobalniApp app;

	private ImageView adImage;
	/**
	 * Static and read in onResume: while it is false, every resume starts a new banner fetch.
	 */
	private static boolean bannerLoaded = false;
	String bannerLink;

	// <editor-fold desc="GUI">

	void showDeleteDialog(long alertLong) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(getString(R.string.msgZelisIzbrisatiOpozorilo));
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.DA),
				new DeleteOnClickListener(SeznamOpozoril.this, alertLong));
		builder.setNegativeButton(getString(R.string.NE),
				new CancelOnClickListener(SeznamOpozoril.this));

		builder.create().show();
	}

	protected void openDetails() {
		Intent i = new Intent();
		i.setClass(getActivity(), PodrobnoOpozorilo.class);
		startActivity(i);
	}

	private void addReminderView(Reminder alert) {
		LayoutInflater inflater = getActivity().getLayoutInflater();

		View element = inflater.inflate(R.layout.element_opozorilo_seznam, null);
		RelativeLayout opozorilo = (RelativeLayout) element
				.findViewById(R.id.opozorilo);

		TextView txtZdravilo = (TextView) element.findViewById(R.id.txtZdravilo);
		ImageView imgTip = (ImageView) element.findViewById(R.id.imgVrstaOpozorila);
		if (txtZdravilo == null)
			Log.i("Zdravilo", "Vrne null...");
		txtZdravilo.setText(alert.getTitle());
		TextView txtNaslednje = (TextView) element
				.findViewById(R.id.txtNaslednjeOpozorilo);
		// Only the first space-separated word of the note decides the icon. matches() treats each
		// string resource as a regex that must match the whole word.
		String[] split = alert.getNote().split(" ");
		
		try {
			if (split[0].matches(getString(R.string.strTableta))) {
				imgTip.setImageResource(R.drawable.tablete);
			} else if (split[0].matches(getString(R.string.izberiKolicinoInjekcija))) {
				imgTip.setImageResource(R.drawable.injekcija);
			} else if (split[0].matches(getString(R.string.izberiKolicinoSirup))) {
				imgTip.setImageResource(R.drawable.mazilo);
			} else if (split[0].matches(getString(R.string.izberiKolicinoPrasek))) {
				imgTip.setImageResource(R.drawable.prasek);
			} else {
				// A first word that matches none of the four patterns gets the contraception icon.
				imgTip.setImageResource(R.drawable.kontracepcija);
			}
		} catch (Exception e) {
			imgTip.setImageResource(R.drawable.tablete);
		}

		GregorianCalendar date = new GregorianCalendar();
		date.setTimeInMillis(alert.getNextIntake());

		// The hour is not padded and minutes are padded to two digits: 7:05 shows as "7:05" and
		// 14:30 as "14:30".
		txtNaslednje.setText(getString(R.string.elementOpozoriloSeznamNaslednje)
				+ date.get(GregorianCalendar.HOUR_OF_DAY)
				+ ":"
				+ ((date.get(GregorianCalendar.MINUTE) < 10) ? "0" : "")
				+ date.get(GregorianCalendar.MINUTE));

		opozorilo.setOnClickListener(new ToastOnClickListener(
				SeznamOpozoril.this));

		opozorilo.setOnLongClickListener(new WarningLongClickListener(
				SeznamOpozoril.this, alert));

		listContainer.addView(element);
	}

	/**
	 * Adds rows in array order, from index 0 up to reminderCount - 1.
	 */
	private void renderReminders() {
		for (int i = 0; i < reminderCount; i++) {
			Reminder r = reminders[i];
			addReminderView(r);
		}
	}

	/**
	 * Opens the store, reads the count and all reminders, renders them, then closes the store.
	 * backgroundLayout must already be assigned, which onCreate does.
	 */
	private void reloadReminders() {
		listContainer.removeAllViews();
		AlertStore alertStore = new AlertStore(getActivity());
		alertStore.open();
		reminderCount = alertStore.count();
		reminders = alertStore.findAll();
		renderReminders();
		alertStore.close();

		if (reminderCount != 0) {
			backgroundLayout.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
		}

		// Cleared only after rendering, so a later resume does not rebuild the list again.
		refreshNeeded = false;
	}

	/**
	 * Returns this activity; used wherever a Context or Activity is needed.
	 */
	final Activity getActivity() {
		return this;
	}

	final void openContraceptionEdit() {
		Intent openWnd = new Intent();
		openWnd.setClass(getActivity(), UrediKontracepcijo.class);
		startActivity(openWnd);
		// Setting the flag after startActivity still works, because this screen's onResume runs
		// only when the user comes back.
		refreshNeeded = true;
	}

	/**
	 * Cancels the stored reminder with this create time, then relaunches this screen and finishes
	 * the current one so the list is rebuilt.
	 */
	protected void confirmDelete(long alertLong) {
		AlertStore alertStore = new AlertStore(getActivity());
		alertStore.open();
		// The reminder is matched by create time, the same key showReminderMenu uses to look up
		// its stored copy.
		Reminder r = alertStore.findFirstByStart(alertLong);
		alertStore.cancel(r);
		alertStore.close();
		Intent i = new Intent();
		i.setClass(getActivity(), SeznamOpozoril.class);
		getActivity().startActivity(i);
		getActivity().finish();
	}

	/**
	 * Builds a dialog of actions for one reminder. The selected reminder is handed to the
	 * application object, and a freshly read stored copy is used for pause and resume.
	 */
	protected void showReminderMenu(Reminder alert) {

		final Dialog menu = new Dialog(getActivity());

		AlertStore alertStore = new AlertStore(getActivity());
		alertStore.open();
		// The stored reminder is looked up by the shown alert's create time; its state acts as
		// the pause state below.
		final Reminder warning = alertStore.findFirstByStart(alert.getCreateTime());
		alertStore.close();
		// The stored state, not the state of the reminder that was passed in, decides whether the
		// menu offers pause or resume.
		int pause = warning.getState();

		app.setReminder(alert);

		menu.requestWindowFeature(Window.FEATURE_NO_TITLE);
		menu.setContentView(R.layout.dialog_menu_seznam_opozoril);
		menu.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		menu.setCanceledOnTouchOutside(true);

		// Zapri meni.
		Button closeMenu = (Button) menu.findViewById(R.id.cmdZapriMeni);
		CloseReminderMenuOnClickListener closeListener = new CloseReminderMenuOnClickListener(
				SeznamOpozoril.this, menu);
		closeMenu.setOnClickListener(closeListener);

		// Informacije o opozorilu.
		LinearLayout mejuInfo = (LinearLayout) menu
				.findViewById(R.id.menuSeznamInfo);
		ReminderDetailsOnClickListener detailsListener = new ReminderDetailsOnClickListener(
				SeznamOpozoril.this, menu);
		mejuInfo.setOnClickListener(detailsListener);

		// Uredi.
		LinearLayout mejuUredi = (LinearLayout) menu
				.findViewById(R.id.menuSeznamUredi);
		// A flags value of 1 marks a contraception entry. For it, "edit" gets a Contraception
		// built from its title and note.
		if (alert.getFlags() != 1) {
			EditReminderOnClickListener editListener = new EditReminderOnClickListener(
					SeznamOpozoril.this, menu);
			mejuUredi.setOnClickListener(editListener);
		} else {
			final Contraception contraception = new Contraception();
			contraception.setName(alert.getTitle());
			contraception.setDescription(alert.getNote());

			app.setContraception(contraception);
			EditContraceptionOnClickListener contraceptionListener = new EditContraceptionOnClickListener(
					SeznamOpozoril.this, menu);
			mejuUredi.setOnClickListener(contraceptionListener);
		}

		// State 0 shows the pause action, and the stored copy now carries state 3. Any non-zero
		// state shows resume and carries 0. The change is only in memory here; the copy goes to
		// the pause listener, and updateReminder is what writes a reminder back.
		if (pause == 0) {
			ImageView pavza = (ImageView) menu.findViewById(R.id.imgPavza);
			pavza.setBackgroundResource(R.drawable.premor);
			TextView txt = (TextView) menu.findViewById(R.id.txtMenuPremor);
			txt.setText(getString(R.string.dialogMenuSeznamOpozorilPremor));
			pause = 3;

			warning.setState(pause);
		} else {
			ImageView pavza = (ImageView) menu.findViewById(R.id.imgPavza);
			pavza.setBackgroundResource(R.drawable.nadaljuj);
			TextView txt = (TextView) menu.findViewById(R.id.txtMenuPremor);
			txt.setText(getString(R.string.dialogMenuSeznamOpozorilNadaljuj));
			pause = 0;

			warning.setState(pause);
		}

		LinearLayout mejuPremor = (LinearLayout) menu
				.findViewById(R.id.menuSeznamPremor);
		PauseReminderOnClickListener pauseListener = new PauseReminderOnClickListener(
				SeznamOpozoril.this, warning, menu);
		mejuPremor.setOnClickListener(pauseListener);

		// Brisi.
		LinearLayout mejuBrisi = (LinearLayout) menu
				.findViewById(R.id.menuSeznamBrisi);
		ConfirmDeleteOnClickListener deleteListener = new ConfirmDeleteOnClickListener(
				SeznamOpozoril.this, alert, menu);
		mejuBrisi.setOnClickListener(deleteListener);

		menu.show();
	}

	/**
	 * Opens the store, writes the reminder, and closes the store on each call.
	 */
	protected void updateReminder(Reminder reminder) {
		AlertStore alertStore = new AlertStore(getActivity());
		alertStore.open();
		alertStore.update(reminder);
		alertStore.close();
	}

	protected void openEditReminder() {
		Intent i = new Intent();
		i.setClass(getActivity(), UrediOpozorilo.class);
		startActivity(i);
		refreshNeeded = true;
		// Edit mode is stored on the shared application object: true here, while openAddReminder
		// sets it to false.
		app.setEditMode(true);
	}

	// </editor-fold">

	// <editor-fold desc="Event-Listeners">
	private void initViews() {
		actionBar = (ActionBar) findViewById(R.id.aBar);
		actionBar.setDomovClickListener(new ReminderListExitOnClickListener(
				SeznamOpozoril.this));

		medicineButton = (LinearLayout) findViewById(R.id.btnZdravilo);
		medicineButton.setOnClickListener(new AddReminderOnClickListener(
				SeznamOpozoril.this));

		contraceptionButton = (LinearLayout) findViewById(R.id.btnKontracepcija);
		contraceptionButton.setOnClickListener(new OpenContraceptionOnClickListener(
				SeznamOpozoril.this));
		listContainer = (LinearLayout) findViewById(R.id.lyZdravilaSeznamSeznam);
		
		if (reminderCount == 0)
			listContainer.setVisibility(LinearLayout.INVISIBLE);
	}

	protected void openAddReminder() {
		refreshNeeded = true;

		Intent intent = new Intent();
		intent.setClass(getActivity(), DodajOpozorilo.class);
		startActivity(intent);
		app.setEditMode(false);

	}

	protected void openContraception() {
		refreshNeeded = true;

		// Only an existing shared contraception has its description cleared; when there is none,
		// nothing is created.
		if (app.getContraception() != null) {
			app.getContraception().setDescription("");
		}

		Intent intent = new Intent();
		intent.setClass(getActivity(), Kontracepcija.class);
		startActivity(intent);
	}

	// </editor-fold>

	// <editor-fold desc="Lifecycle">

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zdravila_seznam);

		adImage = (ImageView) findViewById(R.id.reklamaImage);
		// This cast requires the manifest to declare VelleDorGlobalniApp as the application class.
		this.app = (VelleDorGlobalniApp) getActivity().getApplicationContext();

		AlertStore alertStore = new AlertStore(getActivity());
		alertStore.open();
		// The count is read before initViews, which uses it. Rows are rendered after initViews
		// because that is where listContainer is assigned.
		this.reminderCount = alertStore.count();
		this.initViews();
		tracker = new AnalyticsTracker(this, "seznamOpozoril");

		this.reminders = alertStore.findAll();
		renderReminders();

		alertStore.close();
		// Assigned after rendering. reloadReminders also depends on this field, so it relies on
		// onCreate having run first.
		backgroundLayout = (RelativeLayout) findViewById(R.id.rlOzadje);
		if (this.reminderCount != 0) {
			backgroundLayout.setVisibility(View.GONE);
		}

		ActivityTracker.register(this);

	};

	/**
	 * Placeholder layout shown while there are no reminders; it is hidden once the count is
	 * non-zero.
	 */
	private RelativeLayout backgroundLayout;;

	@Override
	public void onDestroy() {

		ActivityTracker.unregister(this);
		tracker.startSession();
		super.onDestroy();
	};

	@Override
	protected void onResume() {
		super.onResume();

		// banner
		if (!bannerLoaded)
			loadBanner();

		if (SeznamOpozoril.refreshNeeded)
			this.reloadReminders();

		Log.i("seznamOpozoril", "onResume()");
	}

	// </editor-fold>

	// <editor-fold desc="Banner">

	private void loadBanner() {
		// The task takes one URL and reports back through onBannerLoaded.
		BannerTask banner = new BannerTask();
		banner.setListener(this);
		banner.execute(new String[] { "http://banners.example/mobile/index/banner2" });
	}

	@Override
	public void onBannerLoaded(int imageState, String url, String clickUrl) {
		// The banner is ignored when imageState is 0 or when either URL is null.
		if (imageState != 0 && url != null && clickUrl != null) {

			this.bannerLink = clickUrl;
			ImageLoader loader = new ImageLoader(this);
			loader.setListener(this);
			loader.displayImage(url, adImage);

		}
	}

	@Override
	public void onImageLoaded(ImageView imageView, boolean loaded) {
		// Only a successful load makes the banner visible and clickable. Until then the view keeps
		// its layout visibility.
		if (loaded) {
			adImage.setVisibility(View.VISIBLE);
			adImage.setOnClickListener(new OpenWebPageOnClickListener(this));
		}
	}

	// </editor-fold>

}
