/*
 * Realm entity for one download entry. RealmHelper copies it into the store, finds it again by id
 * and changes its status, byte count, progress, token and fail count inside transactions. Its
 * accessors are plain field reads and writes. toString gives a one-line summary.
 */
package com.aldavik.bookpptdownloadpro.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One entry of the download list, stored through RealmHelper. status is "0" when added, "2" once the download has
 * started, "1" when it is complete and "3" when it failed; sizes is the byte count downloaded so far, as text;
 * downloadToken is the downloader's id for the running download.
 */
public class DownloadModel extends RealmObject {
    /**
     * Realm refuses to copy a second object with an id that is already stored, so new entries take
     * their id from RealmHelper.AddItemInDownloadList, which picks one above the highest stored
     * id.
     */
    @PrimaryKey
    private long id;
    private String title;
    private String url;
    private String types;
    /**
     * The status is kept as text, so compare it with equals against "0", "1", "2" or "3", not as a
     * number.
     */
    private String status;
    private String sizes;
    private String file_path;
    private String timestamp;
    private String image_url;
    private boolean open;
    private int downloadToken;
    /**
     * Percent from 0 to 100: RealmHelper.updateDownloadComplete sets it to 100 and
     * updateDownloadPending resets it to 0.
     */
    private int progress;
    /**
     * RealmHelper.updateDownloadPending resets this to 0 together with the status and sizes.
     */
    private int failTimes;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSizes() {
        return sizes;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getDownloadToken() {
        return downloadToken;
    }

    public void setDownloadToken(int downloadToken) {
        this.downloadToken = downloadToken;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getFailTimes() {
        return failTimes;
    }

    public void setFailTimes(int failTimes) {
        this.failTimes = failTimes;
    }

    @Override
    public String toString() {
        // The summary leaves out the file path, timestamp, image url, open flag, token and fail
        // count.
        return "DownloadModel{id=" + id + ", title=" + title + ", types=" + types + ", url=" + url + ", status=" + status
                + ", sizes=" + sizes + ", progress=" + progress + "}";
    }
}
