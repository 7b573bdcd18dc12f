/*
 * Home screen that connects each tappable group and button to a listener object holding this
 * activity, and opens SyderioActivity for the morning or night category. The static start methods
 * pass the category as the "SYDERIO_CATEGORY" extra. On API 21 and later they set this window's
 * exit and reenter slides through applyTransitions, then launch with a scene transition. On
 * creation the activity also sends volume keys to the music stream. Guarded by a "FIRST_TIME"
 * preference flag, it schedules all reminders through SyderioAlarmScheduler once.
 */
package com.eldaren.syderio.ui.main;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import com.eldaren.syderio.SyderioApp;
import com.eldaren.syderio.R;
import com.eldaren.syderio.container.AppContainer;
import app.syderio.model.Category;
import app.main.listeners.MorningGroupClickListener;
import app.main.listeners.NightButtonClickListener;
import app.main.listeners.QuranClickListener;
import app.main.listeners.MorningButtonClickListener;
import app.main.listeners.SettingsClickListener;
import app.main.listeners.ShareDialogClickListener;
import app.main.listeners.NightGroupClickListener;
import com.eldaren.syderio.ui.syderio.SyderioActivity;
import app.alarm.SyderioAlarmScheduler;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * These view fields are assigned in onCreate and stay null until then.
	 */
	public ImageButton syderioMorningButton;
	public ImageButton syderioNightButton;
	public Group shareGroup;
	public Group settingsGroup;
	public Group quranGroup;
	public Group syderioMorningGroup;
	public Group syderioNightGroup;

	/**
	 * Must run before startActivity so the exit and reenter slides are set when this window
	 * leaves. Morning exits left and night exits right, matching SyderioActivity entering from the
	 * opposite edge.
	 */
	public final void applyTransitions(Category category) {
		// With overlap off, the reenter slide waits for the returning activity to finish leaving
		// instead of running at the same time.
		getWindow().setAllowReturnTransitionOverlap(false);
		Slide slide = new Slide();
		// Any category other than MORNING, including null, slides out to the right.
		slide.setSlideEdge(category == Category.MORNING ? Gravity.LEFT : Gravity.RIGHT);
		getWindow().setExitTransition(slide);
		getWindow().setReenterTransition(slide);
	}

	/**
	 * The options must be built and the slides applied before startActivity. Below API 21 the
	 * activity starts with no scene transition.
	 */
	public static void startMorningSyderio(MainActivity activity) {
		Intent intent = new Intent(activity, SyderioActivity.class);
		Category category = Category.MORNING;
		intent.putExtra("SYDERIO_CATEGORY", category);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
			activity.applyTransitions(category);
			activity.startActivity(intent, options.toBundle());
		} else {
			activity.startActivity(intent);
		}
	}

	/**
	 * Same flow as startMorningSyderio but with Category.NIGHT, so this window slides out to the
	 * right.
	 */
	public static void startNightSyderio(MainActivity activity) {
		Intent intent = new Intent(activity, SyderioActivity.class);
		Category category = Category.NIGHT;
		intent.putExtra("SYDERIO_CATEGORY", category);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
			activity.applyTransitions(category);
			activity.startActivity(intent, options.toBundle());
		} else {
			activity.startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Content transitions must be requested before super.onCreate and setContentView, because
		// requesting a window feature after content is added throws.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		shareGroup = findViewById(R.id.share_group);
		settingsGroup = findViewById(R.id.settings_group);
		quranGroup = findViewById(R.id.quran_group);
		syderioMorningGroup = findViewById(R.id.syderio_morning_group);
		syderioNightGroup = findViewById(R.id.syderio_night_group);
		// While this screen is shown, the volume keys change the media volume.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		syderioMorningButton = findViewById(R.id.syderio_morning_image_button);
		syderioNightButton = findViewById(R.id.syderio_night_image_button);
		shareGroup.setOnClickListener(new ShareDialogClickListener(this));
		settingsGroup.setOnClickListener(new SettingsClickListener(this));
		quranGroup.setOnClickListener(new QuranClickListener(this));
		syderioMorningGroup.setOnClickListener(new MorningGroupClickListener(this));
		syderioNightGroup.setOnClickListener(new NightGroupClickListener(this));
		syderioMorningButton.setOnClickListener(new MorningButtonClickListener(this));
		syderioNightButton.setOnClickListener(new NightButtonClickListener(this));
		// The cast expects the application object to be SyderioApp. The preferences come from its
		// app-wide container.
		AppContainer appContainer = ((SyderioApp) getApplication()).appContainer;
		// Schedule the reminders once, on the first launch
		if (appContainer.preferences.sharedPreferences.getBoolean("FIRST_TIME", true)) {
			// A missing key reads as true, so a fresh install schedules the reminders. apply
			// writes to disk in the background, but later reads already see false from memory.
			new SyderioAlarmScheduler(getApplicationContext()).scheduleAll();
			SharedPreferences.Editor editor = appContainer.preferences.sharedPreferences.edit();
			editor.putBoolean("FIRST_TIME", false);
			editor.apply();
		}
	}
}
