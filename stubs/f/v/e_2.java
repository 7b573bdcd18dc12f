// Stand-in for Room's InvalidationTracker: nothing in the app observes table changes, so it only has to exist.
package f.v;

import java.util.Map;
import java.util.Set;

public class e_2 {
    public e_2(f_2 db, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tables) {
    }
}
