/*
 * Hosts the Quran media browser, one MediaItemFragment per media id, placed in the fragment
 * container. Navigation goes through MediaItemViewModel: updates to rootMediaId and events on
 * navigateToMediaItem both call showMediaItem. showMediaItem posts a PendingFragmentTransaction
 * event, and the navigateToFragment observer turns it into a fragment transaction. The view model
 * is built lazily from the activity's store, using a factory that wraps a process-wide
 * MusicServiceConnection. It is first read in onCreate, once the activity has a context and a
 * store.
 */
package com.eldaren.syderio.ui.quran;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.eldaren.syderio.R;
import com.eldaren.syderio.media.MusicService;
import app.service.MusicServiceConnection;
import app.syderio.core.ui.quran.viewmodel.MediaItemViewModel;
import app.syderio.core.ui.quran.viewmodel.PendingFragmentTransaction;
import com.eldaren.syderio.ui.quran.fragments.MediaItemFragment;
import app.alarm.Event;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class QuranActivity extends AppCompatActivity {

	/**
	 * ViewModelLazy creates the MediaItemViewModel on the first getValue and returns the same
	 * instance afterwards.
	 */
	public final Lazy viewModel;
	public Toolbar toolbar;


	public final MediaItemViewModel getViewModel() {
		return (MediaItemViewModel) this.viewModel.getValue();
	}

	/**
	 * If a fragment with this media id as its tag is already in the manager, the request is
	 * dropped. Otherwise the fragment gets the id as an argument, and the transaction is posted as
	 * an event instead of being committed here.
	 */
	public static final void showMediaItem(QuranActivity activity, String mediaId) {
		MediaItemFragment fragment = (MediaItemFragment) activity.getSupportFragmentManager().findFragmentByTag(mediaId);
		if (fragment == null) {
			fragment = new MediaItemFragment();
			Bundle bundle = new Bundle();
			bundle.putString("com.eldaren.syderio.fragments.MediaItemFragment.MEDIA_ID", mediaId);
			fragment.setArguments(bundle);
			MediaItemViewModel viewModel = activity.getViewModel();
			// The root item is shown without a back stack entry.
			boolean addToBackStack = !Intrinsics.areEqual(mediaId, activity.getViewModel().rootMediaId.getValue());
			// Example: for the root id, addToBackStack is false, so pressing back from the root
			// does not pop to an empty container. Any deeper id adds a back stack entry.
			viewModel.navigateToFragment.postValue(new Event<>(new PendingFragmentTransaction(fragment, addToBackStack, mediaId)));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_quran);
		View view = this.findViewById(R.id.toolbar);
		Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.toolbar)");
		this.toolbar = (Toolbar) view;
		// The toolbar must be the support action bar before getSupportActionBar can return it to
		// set the title.
		this.getDelegate().setSupportActionBar(this.toolbar);
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(this.getString(R.string.quran_title));
		}
		
		// Turns each pending transaction into a transaction on the fragment container.
		this.getViewModel().navigateToFragment.observe(this, new Observer() {
			@Override
			public void onChanged(Object t) {
				Event eventObj = (Event) t;
				if (eventObj != null) {
					// Each event is handled only once
					Object content;
					if (eventObj.hasBeenHandled) {
						content = null;
					} else {
						eventObj.hasBeenHandled = true;
						content = eventObj.content;
					}
					// An event that was already handled yields null content, so no transaction is
					// made.
					PendingFragmentTransaction it = (PendingFragmentTransaction) content;
					if (it != null) {
						FragmentManager fragmentManager = QuranActivity.this.getSupportFragmentManager();
						BackStackRecord transaction = new BackStackRecord(fragmentManager);
						Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
						// The media id is used as the tag so that showMediaItem can find this
						// fragment later.
						transaction.doAddOp(R.id.fragmentContainer, it.fragment, it.tag, 2);
						if (it.addToBackStack) {
							// This does what addToBackStack(null) does: it throws if the
							// transaction forbids back stack entries, and otherwise adds an entry
							// with no name.
							if (!transaction.mAllowAddToBackStack) {
								throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
							}
							transaction.mAddToBackStack = true;
							transaction.mName = null;
						}
						// commit schedules the transaction, which then runs on the main thread.
						transaction.commit();
					}
				}
			}
		});
		
		// LiveData delivers the current value when the observer becomes active, so the root item
		// is shown as soon as its id is known.
		this.getViewModel().rootMediaId.observe(this, new Observer() {
			@Override
			public void onChanged(Object t) {
				String it = (String) t;
				if (it != null) {
					QuranActivity.showMediaItem(QuranActivity.this, it);
				}
			}
		});
		// Uses the same one-shot unwrapping as the navigateToFragment observer, then shows the
		// media item for the id.
		this.getViewModel().navigateToMediaItem.observe(this, new Observer() {
			@Override
			public void onChanged(Object t) {
				Event eventObj = (Event) t;
				if (eventObj != null) {
					Object content;
					if (eventObj.hasBeenHandled) {
						content = null;
					} else {
						eventObj.hasBeenHandled = true;
						content = eventObj.content;
					}
					String it = (String) content;
					if (it != null) {
						QuranActivity.showMediaItem(QuranActivity.this, it);
					}
				}
			}
		});
	}

	/**
	 * The factory provider only runs when the lazy view model is first read, after the activity is
	 * attached.
	 */
	public QuranActivity() {
		final class MusicViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
			@Override
			public ViewModelProvider.Factory invoke() {
				Context context = QuranActivity.this;
				Intrinsics.checkNotNullParameter(context, "context");
				Context applicationContext = context.getApplicationContext();
				Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
				MusicServiceConnection.ConnectionLock lock = MusicServiceConnection.lock;
				ComponentName serviceComponent = new ComponentName(applicationContext, MusicService.class);
				Intrinsics.checkNotNullParameter(applicationContext, "context");
				Intrinsics.checkNotNullParameter(serviceComponent, "serviceComponent");
				// Shared connection, created once under the lock
				MusicServiceConnection connection = MusicServiceConnection.instance;
				// The first read skips the lock once the instance is set. The second read, inside
				// the lock, stops two callers from creating two connections.
				if (connection == null) {
					synchronized (lock) {
						connection = MusicServiceConnection.instance;
						if (connection == null) {
							connection = new MusicServiceConnection(applicationContext, serviceComponent);
							MusicServiceConnection.instance = connection;
						}
					}
				}
				
				return new MediaItemViewModel.MediaItemViewModelFactory(connection);
			}

			public MusicViewModelFactoryProvider() {
				super(0);
			}
		}
		
		MusicViewModelFactoryProvider factoryProvider = new MusicViewModelFactoryProvider();
		// Nothing is created here. The class, the store provider and the factory provider are only
		// combined until the first getValue.
		this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MediaItemViewModel.class), new ActivityViewModelStoreProvider(this), factoryProvider);
	}



}
