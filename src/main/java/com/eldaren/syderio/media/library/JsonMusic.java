package com.eldaren.syderio.media.library;

/** One entry of res/raw/catalog.json, filled by Gson. */
public final class JsonMusic {
    public String id;
    public String title;
    /** The subtitle shown under the title. */
    public String artist;
    /** The group the entry is listed under when browsing. */
    public String album;
    /** Name of the audio file in res/raw (without extension). */
    public String source;
    /** Album-art uri, may be absent. */
    public String image;
    /** Length in milliseconds. */
    public long duration;
}
