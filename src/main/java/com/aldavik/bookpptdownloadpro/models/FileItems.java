package com.aldavik.bookpptdownloadpro.models;

import io.realm.RealmObject;

/**
 * A document found on the device: file name, size in bytes and last-modified time in epoch milliseconds (both as
 * text), absolute path and type (pdf, epub, doc or ppt).
 */
public class FileItems extends RealmObject {
    /**
     * No primary key: adding the same file twice stores two entries; RealmHelper.DeleteAllLocal
     * clears them all.
     */
    private String names;
    private String sizes;
    private String paths;
    private String dates;
    private String types;

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getSizes() {
        return sizes;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
