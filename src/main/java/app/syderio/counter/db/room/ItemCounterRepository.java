package app.syderio.counter.db.room;

import android.content.Context;

import app.syderio.counter.db.ItemCounterStore;

import com.eldaren.syderio.repo.adapter.repository.counter.rds.SyderioItemCounterRoomDatabase;

import f.r.u;
import f.v.f_2;

/**
 * Only the counter DAO is kept; the built database is not held in a field.
 */
public class ItemCounterRepository implements ItemCounterStore {
    public final ItemCounterDao dao;


    public ItemCounterRepository(Context context) {
        f_2.a builder = u.k(context, SyderioItemCounterRoomDatabase.class, "database");
        builder.h = true;
        SyderioItemCounterRoomDatabase db = (SyderioItemCounterRoomDatabase) builder.b();
        // The cast above must match the class passed to the builder.
        this.dao = db.getCounterDao();
    }


}
