/*
 * Builds the shared resource holder and counter store from an application context, and
 * constructing it builds the counter Room database.
 */
package app.syderio;

import android.content.Context;

import app.syderio.counter.db.ItemCounterStore;
import app.syderio.counter.db.room.ItemCounterRepository;
import app.syderio.counter.res.ResourcesHolder;

public class SyderioDependencies {
    public final ResourcesHolder resourcesHolder;
    public final ItemCounterStore itemCounterStore;

    public SyderioDependencies(Context applicationContext) {
        this.resourcesHolder = new ResourcesHolder(applicationContext);
        this.itemCounterStore = new ItemCounterRepository(applicationContext);
    }
}
