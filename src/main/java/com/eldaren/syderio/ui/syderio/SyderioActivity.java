/*
 * Shows one syderio category, morning or night, taken from the "SYDERIO_CATEGORY" extra. The
 * screen has a collapsing app bar with the category's title and background image, an audio header
 * fragment given media id morning_1 or night_1, and a list fragment that receives the category. On
 * API 21 and later it slides in from the edge opposite to where MainActivity slid out. The up
 * button calls finishAfterTransition so the exit plays the transition back. Offset changes of the
 * app bar go to SyderioAppBarListener, and fadeView is a static helper for alpha fades.
 */
package com.eldaren.syderio.ui.syderio;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.eldaren.syderio.R;
import app.syderio.ShareHelper;
import app.syderio.model.Category;
import ui.syderio.listener.SyderioAppBarListener;
import ui.syderio.fragment.SyderioListFragment;
import ui.syderio.fragment.AudioHeaderFragment;

public class SyderioActivity extends AppCompatActivity {
	public Category category;
	public boolean appBarExpanded = true;
	public ImageView collapsingImageView;
	public FrameLayout headerContainer;
	public AppBarLayout appBarLayout;
	public CollapsingToolbarLayout collapsingToolbar;
	public FragmentManager fragmentManager;
	public Toolbar toolbar;

	@Override
	public void onBackPressed() {
		// Back presses go through the dispatcher, so any callbacks registered with it get the
		// event.
		getOnBackPressedDispatcher().onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This must come before super.onCreate and setContentView, for the same reason as in
		// MainActivity.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_syderio);
		// This is null if the extra is missing. Then the slide enters from the left, no title or
		// image is set, the header gets night_1 and the list gets a null category.
		category = (Category) getIntent().getSerializableExtra("SYDERIO_CATEGORY");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The enter slide waits for the previous window to finish leaving instead of
			// overlapping it.
			getWindow().setAllowEnterTransitionOverlap(false);
			Slide slide = new Slide();
			slide.setDuration(500);
			slide.setSlideEdge(category == Category.MORNING ? Gravity.RIGHT : Gravity.LEFT);
			getWindow().setEnterTransition(slide);
		}
		appBarLayout = findViewById(R.id.app_bar_layout);
		collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);
		toolbar = findViewById(R.id.toolbar);
		collapsingImageView = findViewById(R.id.collapsing_image_view);
		headerContainer = findViewById(R.id.header_fragment);
		setSupportActionBar(toolbar);
		// The action bar is not null here because the toolbar was just set as the support action
		// bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_syderio_back);
		appBarLayout.addOnOffsetChangedListener(new SyderioAppBarListener(this));
		// Both title states use one typeface, so the font does not change while the bar collapses.
		Typeface droidKufiBold = ResourcesCompat.getFont(this, R.font.droid_kufi_font);
		collapsingToolbar.setCollapsedTitleTypeface(droidKufiBold);
		collapsingToolbar.setExpandedTitleTypeface(droidKufiBold);
		collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
		fragmentManager = getSupportFragmentManager();
		if (category == Category.MORNING) {
			collapsingToolbar.setTitle(getResources().getString(R.string.syderio_morning_title));
			collapsingImageView.setImageResource(R.drawable.syderio_morning_background);
		} else if (category == Category.NIGHT) {
			collapsingToolbar.setTitle(getResources().getString(R.string.syderio_night_title));
			collapsingImageView.setImageResource(R.drawable.syderio_night_background);
		}
		// A recreated activity gets its header and list fragments back from the fragment manager.
		if (savedInstanceState != null) {
			return;
		}
		// Header with the audio of the first thikr of the category
		BackStackRecord headerTransaction = new BackStackRecord(fragmentManager);
		String mediaId = category == Category.MORNING ? "morning_1" : "night_1";
		Fragment headerFragment = new AudioHeaderFragment();
		Bundle headerArgs = new Bundle();
		headerArgs.putString("MEDIA_ID", mediaId);
		headerFragment.setArguments(headerArgs);
		// Neither fragment has a tag. On recreation they are restored by the fragment manager, not
		// looked up by tag.
		headerTransaction.doAddOp(R.id.header_fragment, headerFragment, null, 1);
		headerTransaction.commit();
		// List of the syderio of the category
		BackStackRecord contentTransaction = new BackStackRecord(fragmentManager);
		Fragment contentFragment = new SyderioListFragment();
		Bundle contentArgs = new Bundle();
		contentArgs.putSerializable("SYDERIO_TYPE", category);
		contentFragment.setArguments(contentArgs);
		contentTransaction.doAddOp(R.id.content_fragment, contentFragment, null, 1);
		contentTransaction.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both handled items still fall through to super, and super's result is returned.
		switch (item.getItemId()) {
			case android.R.id.home:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					finishAfterTransition();
				} else {
					finish();
				}
				break;
			case R.id.share_menu_item:
				ShareHelper.share(this);
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * fadeType View.VISIBLE fades in (alpha 0 to 1). Any other value fades out (alpha 1 to 0).
	 */
	public static void fadeView(View view, long fadeDuration, int fadeType) {
		AlphaAnimation animation;
		if (fadeType == View.VISIBLE) {
			animation = new AlphaAnimation(0.0f, 1.0f);
		} else {
			animation = new AlphaAnimation(1.0f, 0.0f);
		}
		animation.setDuration(fadeDuration);
		// Fill after keeps the final alpha once the animation ends; without it the view jumps
		// back. The view's visibility property is not changed by this method.
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu show.
		getMenuInflater().inflate(R.menu.menu_syderio, menu);
		return true;
	}
}
