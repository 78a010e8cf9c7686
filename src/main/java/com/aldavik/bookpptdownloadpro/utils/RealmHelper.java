package com.aldavik.bookpptdownloadpro.utils;

import com.aldavik.bookpptdownloadpro.models.DownloadModel;
import com.aldavik.bookpptdownloadpro.models.FileItems;

import io.realm.Realm;

import java.util.List;

/**
 * The stored download list and the stored local books. Each change runs in one transaction on the stored entry with
 * the model's id; the models handed out to download tasks are unmanaged, so they can be used on any thread.
 */
public class RealmHelper {

    private interface Change {
        void apply(DownloadModel stored);
    }

    /**
     * Works on the stored copy found by id, not on the model passed in, so the caller's model
     * keeps its old values. If nothing is stored under that id, for example after a delete,
     * nothing happens.
     */
    private static void change(DownloadModel model, Change change) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            DownloadModel stored = realm.where(DownloadModel.class).equalTo("id", model.getId()).findFirst();
            if (stored != null) {
                change.apply(stored);
            }
        });
    }

    /**
     * Stores the model under the next free id and returns it with that id set.
     */
    public static DownloadModel AddItemInDownloadList(DownloadModel model) {
        // The scan and the insert share one transaction, so two adds cannot take the same id.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            // The next id is one past the largest stored id, and 1 on an empty list. For example,
            // stored ids 1, 2 and 5 give 6. Ids freed by a delete below the maximum are not
            // reused.
            long id = 1;
            for (DownloadModel stored : realm.where(DownloadModel.class).findAll()) {
                id = Math.max(id, stored.getId() + 1);
            }
            model.setId(id);
            // copyToRealm stores a copy. The model returned stays unmanaged and only gains its id.
            realm.copyToRealm(model);
        });
        return model;
    }

    /**
     * The live list of stored downloads, oldest first.
     */
    public static List<DownloadModel> getAllDownloads() {
        // The results are live and tied to the calling thread; read them on the thread that asked
        // for them.
        return Realm.getDefaultInstance().where(DownloadModel.class).findAll();
    }

    public static void setToken(DownloadModel model, int token) {
        change(model, stored -> stored.setDownloadToken(token));
    }

    public static void startedDownload(DownloadModel model) {
        change(model, stored -> stored.setStatus("2"));
    }

    public static void updateFileSize(DownloadModel model, String size, int progress) {
        change(model, stored -> {
            stored.setSizes(size);
            stored.setProgress(progress);
        });
    }

    public static void updateDownloadComplete(DownloadModel model) {
        change(model, stored -> {
            stored.setStatus("1");
            stored.setProgress(100);
        });
    }

    public static void updateDownloadingFailed(DownloadModel model) {
        change(model, stored -> stored.setStatus("3"));
    }

    /**
     * Puts the entry back to a new download: status "0", nothing downloaded, no failures counted.
     */
    public static void updateDownloadPending(DownloadModel model) {
        change(model, stored -> {
            stored.setStatus("0");
            stored.setSizes("0");
            stored.setProgress(0);
            stored.setFailTimes(0);
        });
    }

    public static void DeleteDownlload(DownloadModel model) {
        // Deletes the stored entry with this id. The passed model is left as it is.
        change(model, DownloadModel::deleteFromRealm);
    }

    public static void AddLocalBooks(FileItems fileItems) {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(fileItems));
    }

    public static void DeleteAllLocal() {
        // Removes every stored local book, with no filter.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(FileItems.class));
    }
}
