/*
 * Writes ItemCounterEntity rows into the item_counter table through a Room insertion adapter. The
 * adapter supplies the insert statement and binds the entity's four fields to its placeholders in
 * order: category name, index, current counter, and time as text. Binding reads
 * value.category.name() first, so every entity passed in needs a category.
 */
package app.syderio.counter.db.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.syderio.counter.db.entity.ItemCounterEntity;
import app.syderio.util.Converters;
import app.syderio.util.DateFormats;

import java.text.DateFormat;
import java.util.Date;

public final class ItemCounterDaoImpl implements ItemCounterDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<ItemCounterEntity> insertionAdapter;

    public final Converters __converters = new Converters();

    public ItemCounterDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<ItemCounterEntity>(__db) {
            @Override
            public String createQuery() {
                // A row that conflicts on a unique key is replaced rather than rejected. The four
                // placeholders follow the column order bound in bind.
                return "INSERT OR REPLACE INTO `item_counter` (`category`,`index`,`current_counter`,`time`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt, ItemCounterEntity value) {
                // the category is stored by its enum name
                final String category = value.category.name();
                if (category == null) {
                    stmt.mDelegate.bindNull(1);
                } else {
                    stmt.mDelegate.bindString(1, category);
                }
                // The int index and counter are bound as SQLite integers through bindLong.
                stmt.mDelegate.bindLong(2, value.index);
                stmt.mDelegate.bindLong(3, value.currentCounter);
                final Date time = value.time;
                // Times are written with the shared DateFormats pattern, so reading them back has
                // to parse with that same pattern.
                final DateFormat dateFormat = DateFormats.dateFormat;
                final String _tmp;
                if (time == null) {
                    _tmp = null;
                } else {
                    _tmp = dateFormat.format(time);
                }
                // A null time is stored as SQL NULL rather than as text.
                if (_tmp == null) {
                    stmt.mDelegate.bindNull(4);
                } else {
                    stmt.mDelegate.bindString(4, _tmp);
                }
            }
        };
    }

}
