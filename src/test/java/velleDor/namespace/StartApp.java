/*
 * Starts the stub server, launches the app through the splash and dumps each screen it reaches
 * twice: as an indented tree of visible views on standard output, and as a PNG under target. On a
 * first start it confirms the welcome screen, follows the screen that confirmation opens and waits
 * for its banner image before dumping it. On a later start only the first screen is dumped.
 */
package velleDor.namespace;

import static velleDor.namespace.StartTest.next;
import static velleDor.namespace.StartTest.startApp;
import static velleDor.namespace.StartTest.waitFor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.LocalServer;

/**
 * The README's start command (not a test): starts the app in its host as the launcher would, prints the
 * screen the splash opens, confirms the welcome screen and prints the home screen once its banner is in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		LocalServer.start();
		Activity screen = startApp();
		show(screen, "welcome");
		// Only a first start lands on ZacetnaStran. On a later one the screen just dumped is
		// already the home screen, and nothing more is done.
		if (screen instanceof ZacetnaStran) {
			screen.findViewById(R.id.btnPotrdi).performClick();
			screen = next(screen);
			View banner = screen.findViewById(R.id.reklamaImage);
			// The banner is looked up once. waitFor then runs the main looper until the banner
			// turns visible, failing after 20 seconds.
			waitFor(() -> banner.getVisibility() == View.VISIBLE);
			show(screen, "home");
		}
	}

	private static void show(Activity screen, String name) throws Exception {
		System.out.println("== " + screen.getClass().getName());
		// The text dump starts at the content view, so only the app's own layout is listed.
		print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "");
		View root = screen.getWindow().getDecorView();
		// The picture covers the whole decor view at its laid-out size. Real pixels come from the
		// class's native graphics mode.
		Bitmap image = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(image));
		// The name is fixed for each screen, so every run overwrites the previous picture.
		String file = "target/start-" + name + ".png";
		FileOutputStream out = new FileOutputStream(file);
		image.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("(screenshot: " + file + ")");
	}

	/**
	 * Prints one line for each visible view, indented two spaces per level. An invisible view
	 * hides its whole subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view with no id (View.NO_ID, -1) is printed without a #name.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		// Buttons extend TextView, so their labels are printed too.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
