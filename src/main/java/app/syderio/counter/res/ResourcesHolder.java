/*
 * Keeps the Resources taken from the context passed at construction, shared through
 * SyderioDependencies.
 */
package app.syderio.counter.res;

import android.content.Context;
import android.content.res.Resources;

public class ResourcesHolder {
    public final Resources resources;

    public ResourcesHolder(Context applicationContext) {
        this.resources = applicationContext.getResources();
    }
}
