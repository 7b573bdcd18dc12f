// Stand-in for android.support.v4.media.session.MediaControllerCompat: only its transport controls are used.
package android.support.v4.media.session;

import android.os.Bundle;

public final class MediaControllerCompat {
    public abstract static class TransportControls {
        /** Pauses. */
        public abstract void a();

        /** Plays what is prepared. */
        public abstract void b();

        /** Plays the given media id. */
        public abstract void c(String mediaId, Bundle extras);
    }

    public abstract static class e_2 extends TransportControls {
    }
}
