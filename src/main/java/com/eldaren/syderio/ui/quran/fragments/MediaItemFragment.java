/*
 * Shows the media items under one media ID in a RecyclerView and acts on taps. Two lazily created
 * view models back it: MediaItemViewModel in the host activity's store and QuranViewModel in the
 * fragment's own store, each built by ViewModelFactoryProvider. onCreateView inflates and binds
 * the three views. onActivityCreated then reads the media ID from the arguments, observes the item
 * list and the network-error flag, and attaches the adapter. A tap on a browsable item posts a
 * navigation event, while a playable item is started or resumed through the shared service
 * connection before a PlayerFragment is posted.
 */
package com.eldaren.syderio.ui.quran.fragments;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AsyncListDiffTask;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.syderio.core.databinding.MediaItemListBinding;
import app.media.MediaItemData;
import app.syderio.core.ui.quran.adapter.MediaItemAdapter;
import app.syderio.core.ui.quran.player.PlayerFragment;
import app.syderio.core.ui.quran.viewmodel.MediaItemViewModel;
import app.syderio.core.ui.quran.viewmodel.PendingFragmentTransaction;
import app.syderio.core.ui.quran.viewmodel.QuranViewModel;
import app.alarm.Event;

import com.eldaren.syderio.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A Fragment representing a list of MediaItems.
 */
public final class MediaItemFragment extends Fragment {

    /**
     * Created on the first getValue(); kind 0 of both providers, so it lives in the host
     * activity's store and wraps the service connection singleton.
     */
    public final Lazy mediaItemViewModel;
    /**
     * Kind 1 of both providers: kept in this fragment's own store and built with mediaId, so it
     * must not be read before mediaId is set.
     */
    public final Lazy quranViewModel;

    /**
     * Built in the constructor with the click handler below; the mediaItems observer updates its
     * differ directly.
     */
    public final MediaItemAdapter adapter;
    /**
     * Set from the MEDIA_ID argument in onActivityCreated and read by the QuranViewModel factory
     * at the moment that view model is first created.
     */
    public String mediaId;
    /**
     * Assigned in onCreateView; both observers dereference it, so they rely on the view having
     * been created first.
     */
    public MediaItemListBinding binding;

    public MediaItemFragment() {
        mediaItemViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MediaItemViewModel.class), new ViewModelStoreProvider(0, this), new ViewModelFactoryProvider(0, this));
        // FragmentProvider(this) makes the store provider take this fragment itself as the
        // ViewModelStoreOwner.
        quranViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(QuranViewModel.class), new ViewModelStoreProvider(1, new FragmentProvider(this)), new ViewModelFactoryProvider(1, this));
        adapter = new MediaItemAdapter(
                new Function1<MediaItemData, Unit>() {
                    @Override
                    public Unit invoke(MediaItemData clickedItem) {
                        MediaItemViewModel viewModel = (MediaItemViewModel)mediaItemViewModel.getValue();
                        // A browsable item opens a nested list: the event carries its media ID and
                        // nothing is played.
                        if (clickedItem.browsable) {
                            viewModel.navigateToMediaItem.postValue(new Event<>(clickedItem.mediaId));
                        } else {
                            MediaMetadataCompat metadata =
                                viewModel.musicServiceConnection.nowPlaying.getValue();
                            MediaControllerCompat.TransportControls controls =
                                viewModel.musicServiceConnection.getTransportControls();
                            PlaybackStateCompat playbackState =
                                viewModel.musicServiceConnection.playbackState.getValue();
                            // True only for PLAYING, BUFFERING or PAUSED; any other state, or no
                            // state yet, counts as not prepared.
                            boolean isPrepared =
                                false;
                            if (playbackState != null) {
                                switch (playbackState.getState()) {
                                    case PlaybackStateCompat.STATE_PLAYING:
                                    case PlaybackStateCompat.STATE_BUFFERING:
                                    case PlaybackStateCompat.STATE_PAUSED:
                                        isPrepared = true;
                                        break;
                                }
                            }
                            // Starts the clicked item from scratch when the player isn't prepared
                            // or holds another media ID; with nowPlaying null the compared ID is
                            // null, so it never matches a non-null clicked ID.
                            if (!isPrepared || !Objects.equals(clickedItem.mediaId, metadata != null ? metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) : null)) {
                                controls.playFromMediaId(clickedItem.mediaId, null);
                            } else {
                                // Reached only for the same item in a prepared state; the state is
                                // read again here.
                                playbackState = viewModel.musicServiceConnection.playbackState.getValue();
                                if (playbackState != null) {
                                    boolean isPlaying = playbackState.getState() == PlaybackStateCompat.STATE_PLAYING
                                            || playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING;
                                    // Already playing the clicked item: nothing to do
                                    if (!isPlaying) {
                                        // Example: state PAUSED with actions holding only
                                        // ACTION_PLAY_PAUSE fails the first clause and passes the
                                        // second, so play() is sent; PAUSED with neither flag
                                        // gives false and only the warning below.
                                        boolean isPlayEnabled = (playbackState.getActions() & PlaybackStateCompat.ACTION_PLAY) != 0
                                                || ((playbackState.getActions() & PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0
                                                        && playbackState.getState() == PlaybackStateCompat.STATE_PAUSED);

                                        if (isPlayEnabled) {
                                            controls.play();
                                        } else {
                                            Log.w("QuranActivitytVM",
                                                    "Playable item clicked but neither play nor pause are enabled!"
                                                            + " (mediaId=" + clickedItem.mediaId + ')');
                                        }
                                    }
                                }
                            }
                            // Runs after every playable tap, whichever branch above was taken, so
                            // the player screen opens even when the item was already playing.
                            PlayerFragment fragment = new PlayerFragment();
                            viewModel.navigateToFragment.postValue(new Event<>(new PendingFragmentTransaction(fragment, true, null)));
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;

        // Without arguments or without a MEDIA_ID string, no observers are registered and the list
        // never gets the adapter.
        Bundle args = getArguments();
        if (args != null) {
            String s = args.getString(MEDIA_ID);
            if (s != null) {
                // Must come before the first quranViewModel.getValue() below, because the factory
                // reads mediaId when it creates that view model.
                this.mediaId = s;
                ((QuranViewModel)this.quranViewModel.getValue()).mediaItems.observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        List items = (List) value;
                        ProgressBar loadingSpinner = binding.loadingSpinner;
                        // The spinner is hidden (GONE) only for a non-empty list. A null or
                        // empty list keeps it VISIBLE.
                        loadingSpinner.setVisibility(((items != null && !items.isEmpty()) ? View.GONE : View.VISIBLE));
                        // Submit the new list to the adapter's list differ
                        AsyncListDiffer differ = adapter.differ;
                        // The generation is bumped on every emission, even when the same list
                        // object arrives and nothing else changes.
                        int generation = ++differ.mMaxScheduledGeneration;
                        List previous = differ.mList;
                        // A reference comparison: a new list object with equal contents still goes
                        // through the diff path.
                        if (items != previous) {
                            List previousReadOnly = differ.mReadOnlyList;
                            if (items == null) {
                                // previous can't be null here: a null previous with null items
                                // would have been equal and skipped this block.
                                int count = previous.size();
                                differ.mList = null;
                                differ.mReadOnlyList = Collections.emptyList();
                                // All old rows are reported removed in one call.
                                differ.mUpdateCallback.onRemoved(0, count);
                            } else {
                                if (previous != null) {
                                    // Both lists non-null: the diff goes to the background
                                    // executor along with the generation, and this method returns
                                    // without calling onCurrentListChanged itself.
                                    differ.mConfig.mBackgroundThreadExecutor.execute(new AsyncListDiffTask(differ, previous, items, generation, null));
                                    return;
                                }
                                // First non-null list: no diff is needed, and every row is
                                // reported inserted from position 0.
                                differ.mList = items;
                                differ.mReadOnlyList = Collections.unmodifiableList(items);
                                differ.mUpdateCallback.onInserted(0, items.size());
                            }
                            // Reached only for the null-list and first-list cases, passing the
                            // read-only view of the old list.
                            differ.onCurrentListChanged(previousReadOnly, null);
                        }
                    }
                });
                ((QuranViewModel)quranViewModel.getValue()).networkError.observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        Boolean error = (Boolean) value;
                        ImageView networkError = binding.networkError;
                        // The error icon shows only for true and is hidden for false.
                        networkError.setVisibility((error ? View.VISIBLE : View.GONE));
                    }
                });
                RecyclerView list = binding.list;
                list.setAdapter(this.adapter);
                return;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the returned view to the container.
        View root = inflater.inflate(R.layout.fragment_mediaitem_list, container, false);
        // id keeps the last ID looked up; lookups stop at the first missing view, so the exception
        // names exactly that view.
        int id;
        RecyclerView list;
        ProgressBar loadingSpinner;
        ImageView networkError;
        if ((list = (RecyclerView)root.findViewById((id = R.id.list))) != null) {
            if ((loadingSpinner = (ProgressBar)root.findViewById((id = R.id.loadingSpinner))) != null) {
                if ((networkError = (ImageView)root.findViewById((id = R.id.networkError))) != null) {
                    // The cast requires the layout's root view to be a FrameLayout.
                    binding = new MediaItemListBinding((FrameLayout) root, list, loadingSpinner, networkError);
                    return binding.root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        mCalled = true;
    }

    /**
     * Argument key under which the caller passes the media ID whose children this fragment lists.
     */
    private static final String MEDIA_ID = "com.eldaren.syderio.fragments.MediaItemFragment.MEDIA_ID";

}
