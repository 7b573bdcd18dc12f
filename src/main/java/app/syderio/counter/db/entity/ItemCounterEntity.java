/*
 * Row of the item_counter table as written by ItemCounterDaoImpl, which stores category by its
 * enum name and time as formatted text.
 */
package app.syderio.counter.db.entity;

import app.syderio.model.Category;

import java.util.Date;

public class ItemCounterEntity {
    public Category category;
    public int index;
    public int currentCounter;
    public Date time;

    @Override
    public String toString() {
        return "ItemCounterEntity{" +
                "category=" + category +
                ", index=" + index +
                ", currentCounter=" + currentCounter +
                ", time=" + time +
                '}';
    }
}
