// Stand-in for the ads library's view delegate (obfuscated um2; no ad service here): holds the ad manager.
package c.d.b.c.h.a;

public class um2 {
    // set when an ad loads
    public bl2 h;
}
