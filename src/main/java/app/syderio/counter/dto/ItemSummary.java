package app.syderio.counter.dto;

/**
 * Plain pair of a name and a count; nothing is checked.
 */
public class ItemSummary {
    public String name;
    public int count;

    public ItemSummary(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
