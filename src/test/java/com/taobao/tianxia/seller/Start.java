/*
 * Walks the app's screens from the launcher intent: each started intent is built into its
 * activity, the main looper is run for up to five seconds until that screen starts another, and
 * the screen is then printed and saved. The walk ends at the first screen that starts nothing
 * within its wait. Native graphics mode makes drawing produce real pixels for the saved images,
 * and n numbers the screens from 1.
 */
package com.taobao.tianxia.seller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.ContentServer;

/**
 * Starts the app in its host, Robolectric, against the stand-in content server: the launcher
 * intent's screen, then each screen it opens, until one opens no other. Prints each screen's texts
 * and saves it as target/screen-N-Name.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		ContentServer.start();
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int n = 1; intent != null; n++) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Cleared so the wait below ends only on an intent this screen starts.
			intent = null;
			// Lets the screen's own work (splash wait, server answers) run for up to 5 s.
			for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end;) {
				shadowOf(Looper.getMainLooper()).idle();
				intent = shadowOf(activity).getNextStartedActivity();
				// Sleeping between idles gives the screen's delayed and background work time to
				// finish.
				Thread.sleep(50);
			}
			// The screen is shown after the wait, so what is saved includes the answers it got.
			show(n, activity);
		}
	}

	private static void show(int n, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		String name = activity.getClass().getSimpleName();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== screen " + n + ": " + name + texts);
		// A view that was never laid out has zero size, which createBitmap rejects, so such a
		// screen is only printed.
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target", "screen-" + n + "-" + name + ".png");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("   saved " + file);
		}
	}

	private static void collect(View view, StringBuilder texts) {
		// A view that is not visible is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n   ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
