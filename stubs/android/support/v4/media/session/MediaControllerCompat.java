// Stand-in for android.support.v4.media.session.MediaControllerCompat: only its transport controls are used.
package android.support.v4.media.session;

import android.os.Bundle;

public final class MediaControllerCompat {
    public abstract static class TransportControls {
        /** Pauses. */
        public abstract void pause();

        /** Plays what is prepared. */
        public abstract void play();

        /** Plays the given media id. */
        public abstract void playFromMediaId(String mediaId, Bundle extras);
    }
}
