/*
 * Holds one shared date-time pattern that ItemCounterDaoImpl uses to store times as text; the
 * English locale keeps the output independent of the device locale.
 */
package app.syderio.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
    public static final DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
}
