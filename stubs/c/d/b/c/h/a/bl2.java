// Stand-in for the ads library's ad manager (obfuscated bl2; no ad service here): keeps the ad's state.
package c.d.b.c.h.a;

import android.os.RemoteException;

public class bl2 {
    // "loaded", "paused", "resumed" or "destroyed"
    public String state = "loaded";

    public void destroy() throws RemoteException {
        state = "destroyed";
    }

    // pause
    public void d() throws RemoteException {
        state = "paused";
    }

    // resume
    public void D() throws RemoteException {
        state = "resumed";
    }
}
