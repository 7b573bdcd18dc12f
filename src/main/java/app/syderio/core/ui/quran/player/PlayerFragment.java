/*
 * Wraps AudioHeaderFragment in a player layout. Before the parent's onCreate it sets the MEDIA_ID
 * argument from the connection's current metadata, and it embeds the parent's view in the
 * player_header container. Once the activity exists, it observes the inherited view model's
 * nowPlaying to fill in the title and subtitle.
 */
package app.syderio.core.ui.quran.player;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.media.MediaItem;
import app.service.MusicServiceConnection;

import com.eldaren.syderio.R;

import ui.syderio.fragment.AudioHeaderFragment;

/**
 * Shows what the service plays now: its title and subtitle over the audio header's play/pause
 * control, position and duration.
 */
public final class PlayerFragment extends AudioHeaderFragment {
    public TextView titleTextView;
    public TextView subtitleTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are replaced before super.onCreate so the parent reads the id of what plays
        // now; MusicServiceConnection.instance must already exist, and its nowPlaying starts
        // non-null as PlaybackDefaults.NOTHING_PLAYING.
        Bundle args = new Bundle();
        MediaMetadataCompat nowPlaying = MusicServiceConnection.instance.nowPlaying.getValue();
        args.putString("MEDIA_ID", nowPlaying.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        setArguments(args);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View player = inflater.inflate(R.layout.fragment_player, container, false);
        titleTextView = player.findViewById(R.id.player_title);
        subtitleTextView = player.findViewById(R.id.player_subtitle);
        ((ViewGroup) player.findViewById(R.id.player_header)).addView(super.onCreateView(inflater, container, savedInstanceState));
        return player;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bound to the view lifecycle so the observer goes away with the view and a fresh one is
        // added each time the view is recreated.
        viewModel.nowPlaying.observe(getViewLifecycleOwner(), new Observer<MediaItem>() {
            @Override
            public void onChanged(MediaItem mediaItem) {
                titleTextView.setText(mediaItem.title);
                subtitleTextView.setText(mediaItem.subtitle);
            }
        });
    }

    @Override
    public void onDestroy() {
        viewModel.onCleared();
        mCalled = true;
    }
}
