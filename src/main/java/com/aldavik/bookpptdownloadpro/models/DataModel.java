package com.aldavik.bookpptdownloadpro.models;

/**
 * A web search result: its title, the file's url and, once looked up, the file's size text.
 */
public class DataModel {
    /**
     * The fields are public and can be changed by anyone. fileSizes stays null until setFileSizes
     * is called.
     */
    public String title;
    public String url;
    public String fileSizes;

    /** The third value is a tag the caller passes along with the result; nothing reads it. */
    public DataModel(String title, String url, String tag) {
        this.title = title;
        this.url = url;
    }

    /**
     * Returns null until the size has been looked up and set.
     */
    public String getFileSizes() {
        return fileSizes;
    }

    public void setFileSizes(String fileSizes) {
        this.fileSizes = fileSizes;
    }
}
