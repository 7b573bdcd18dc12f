package com.eldaren.syderio.repo.adapter.repository.counter.rds;

import app.syderio.counter.db.room.ItemCounterDao;

import f.v.f_2;

public abstract class SyderioItemCounterRoomDatabase extends f_2 {
    /**
     * The generated implementation builds this DAO on first call and reuses it afterwards.
     */
    public abstract ItemCounterDao getCounterDao();
}
