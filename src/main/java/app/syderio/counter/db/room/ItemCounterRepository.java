/*
 * Builds the Room database named "database" and keeps its counter DAO as the store's data access.
 */
package app.syderio.counter.db.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.syderio.counter.db.ItemCounterStore;

import com.eldaren.syderio.repo.adapter.repository.counter.rds.SyderioItemCounterRoomDatabase;

public class ItemCounterRepository implements ItemCounterStore {
    public final ItemCounterDao dao;


    public ItemCounterRepository(Context context) {
        RoomDatabase.Builder builder = Room.databaseBuilder(context, SyderioItemCounterRoomDatabase.class, "database");
        // Allows DAO queries on the main thread; without this, Room throws when a query runs on
        // the main thread.
        builder.mAllowMainThreadQueries = true;
        // The cast is needed because the raw builder's build() returns a plain RoomDatabase.
        SyderioItemCounterRoomDatabase db = (SyderioItemCounterRoomDatabase) builder.build();
        this.dao = db.getCounterDao();
    }


}
