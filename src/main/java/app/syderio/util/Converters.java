/*
 * ItemCounterDaoImpl keeps one instance, while its date conversion goes through DateFormats.
 */
package app.syderio.util;

public class Converters {
}
