package com.aldavik.bookpptdownloadpro.models;

/**
 * A book of the popular list or the popular search: its file link, file type, hit count and date added.
 */
public class PopularModel {
    private final String id;
    private final String title;
    private final String url;
    private final String ftype;
    private final String hit;
    private final String created_at;

    /**
     * id is stored but has no getter.
     */
    public PopularModel(String id, String title, String url, String ftype, String hit, String created_at) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.ftype = ftype;
        this.hit = hit;
        this.created_at = created_at;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getFtype() {
        return ftype;
    }

    public String getHit() {
        return hit;
    }

    public String getCreated_at() {
        return created_at;
    }
}
