/*
 * Declares a Room database exposing one counter DAO, which the implementing subclass supplies.
 */
package com.eldaren.syderio.repo.adapter.repository.counter.rds;

import androidx.room.RoomDatabase;

import app.syderio.counter.db.room.ItemCounterDao;

public abstract class SyderioItemCounterRoomDatabase extends RoomDatabase {
    public abstract ItemCounterDao getCounterDao();
}
