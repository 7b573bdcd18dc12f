/*
 * Storage contract for item counters, implemented by ItemCounterRepository.
 */
package app.syderio.counter.db;

public interface ItemCounterStore {
}
