/*
 * Carries a counter's category, item index and current count, matching ItemCounterEntity without
 * its time field.
 */
package app.syderio.counter.dto;

import app.syderio.model.Category;

public class ItemCounterDTO {
    public Category category;
    public int index;
    public int currentCounter;

    public ItemCounterDTO(Category category, int index, int currentCounter) {
        this.category = category;
        this.index = index;
        this.currentCounter = currentCounter;
    }

    @Override
    public String toString() {
        return "ItemCounterDTO{" +
                "category=" + category +
                ", index=" + index +
                ", currentCounter=" + currentCounter +
                '}';
    }
}
