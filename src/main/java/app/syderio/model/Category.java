/*
 * Two categories; ItemCounterDaoImpl stores them by name, so renaming a constant changes the
 * stored text.
 */
package app.syderio.model;

public enum Category {
    MORNING,
    NIGHT;

    Category() {
    }
}
