/*
 * Pairs a text with its number of repetitions.
 */
package app.syderio.counter.dto;

public class ItemSummary {
    public String text;
    public int numOfRepetition;

    public ItemSummary(String text, int numOfRepetition) {
        this.text = text;
        this.numOfRepetition = numOfRepetition;
    }
}
