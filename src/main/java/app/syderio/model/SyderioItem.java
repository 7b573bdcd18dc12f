/*
 * Mutable model of one item: its category and index, how many repetitions it needs, its text, and
 * the count done so far. Fields are public with no checks, so currentCounter is not bounded by
 * numOfRepetition here.
 */
package app.syderio.model;

public class SyderioItem {
    public Category category;
    public int itemIndex;
    public int numOfRepetition;
    public String text;
    public int currentCounter;

    public SyderioItem(Category category, int itemIndex, int numOfRepetition, String text, int currentCounter) {
        this.category = category;
        this.itemIndex = itemIndex;
        this.numOfRepetition = numOfRepetition;
        this.text = text;
        this.currentCounter = currentCounter;
    }

    @Override
    public String toString() {
        return "SyderioItem{" +
                "category=" + category +
                ", itemIndex=" + itemIndex +
                ", numOfRepetition=" + numOfRepetition +
                ", text='" + text + '\'' +
                ", currentCounter=" + currentCounter +
                '}';
    }
}
