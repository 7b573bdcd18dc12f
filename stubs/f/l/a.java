// Stand-in for data binding's DataBinderMapper (obfuscated f.l.a): lists the mappers it collects.
package f.l;

import java.util.Collections;
import java.util.List;

public abstract class a {
    public List<a> a() {
        return Collections.emptyList();
    }
}
