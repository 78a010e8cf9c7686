/*
 * Mutable holder for one book row from search results or a feed, filled through setters after
 * construction. All values are text, and each field stays null until its setter is called.
 */
package com.aldavik.bookpptdownloadpro.models;

/**
 * A book from a search results table or a feed: file link, cover, size, pages, language, type and md5.
 */
public class NewSearchModel {
    private String id;
    private String name;
    private String link;
    private String image;
    /**
     * size and pages are text, so code that shows or compares them as numbers has to parse them
     * and handle null or non-numeric values.
     */
    private String size;
    private String pages;
    private String language;
    private String ftype;
    /**
     * Holds the book's md5 as text. The accessors are getMdf5 and setMdf5.
     */
    private String mdf5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public String getMdf5() {
        return mdf5;
    }

    public void setMdf5(String mdf5) {
        this.mdf5 = mdf5;
    }
}
