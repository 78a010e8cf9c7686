package com.aldavik.bookpptdownloadpro.models;

/**
 * A library category: the url part that selects it and the name shown for it.
 */
public class LibraryV2CategoryModel {
    private final String url;
    private final String name;

    public LibraryV2CategoryModel(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
