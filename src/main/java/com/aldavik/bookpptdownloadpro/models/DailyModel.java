/*
 * Holds one catalogue book as read-only text values that are set once in the constructor. The
 * getters hand them back unchanged.
 */
package com.aldavik.bookpptdownloadpro.models;

/**
 * A book from a catalogue list: its file link, cover, upload date, file type and description.
 */
public class DailyModel {
    private final String id;
    private final String name;
    private final String link;
    private final String thumb;
    private final String uploaded;
    private final String ftype;
    private final String description;

    /**
     * Values are stored as given, with no check for null or empty text. Every parameter is a
     * String, so swapping two arguments still compiles and silently mixes up fields, which makes
     * the argument order matter.
     */
    public DailyModel(String id, String name, String link, String thumb, String uploaded, String ftype, String description) {
        this.id = id;
        this.name = name;
        this.link = link;
        this.thumb = thumb;
        this.uploaded = uploaded;
        this.ftype = ftype;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUploaded() {
        return uploaded;
    }

    public String getFtype() {
        return ftype;
    }

    public String getDescription() {
        return description;
    }
}
