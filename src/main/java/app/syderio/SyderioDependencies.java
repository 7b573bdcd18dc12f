package app.syderio;

import android.content.Context;

import app.syderio.counter.db.ItemCounterStore;
import app.syderio.counter.db.room.ItemCounterRepository;
import app.syderio.counter.res.ResourcesHolder;

/**
 * Each instance creates its own resources holder and its own counter repository.
 */
public class SyderioDependencies {
    public final ResourcesHolder resources;
    public final ItemCounterStore counterStore;

    /**
     * Both members are built from the context given here.
     */
    public SyderioDependencies(Context applicationContext) {
        this.resources = new ResourcesHolder(applicationContext);
        this.counterStore = new ItemCounterRepository(applicationContext);
    }
}
