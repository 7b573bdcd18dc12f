/*
 * Holds music entries in a list that starts empty; the getter returns that same list.
 */
package com.eldaren.syderio.media.library;

import java.util.ArrayList;
import java.util.List;

public final class JsonCatalog {
    private List<JsonMusic> music = new ArrayList<>();

    public final List<JsonMusic> getMusic() { return music; }
}
