package com.aldavik.bookpptdownloadpro.models;

/**
 * A category of library 1: its title, how many items it holds, the icon shown for it and the id
 * that Library1ViewActivity loads (given out as the url).
 */
public class Library1CategoryModel {
    private final String title;
    private final String items;
    /**
     * A drawable resource id, not a url.
     */
    private final int image;
    private final String url;

    public Library1CategoryModel(String title, String items, int image, String url) {
        this.title = title;
        this.items = items;
        this.image = image;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getItems() {
        return items;
    }

    public int getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
