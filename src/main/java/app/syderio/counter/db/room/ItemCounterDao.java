/*
 * Counter DAO contract for Room, implemented by ItemCounterDaoImpl.
 */
package app.syderio.counter.db.room;

public interface ItemCounterDao {
}
