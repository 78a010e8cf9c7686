/*
 * Callback contract for a book-list load: start, parsed list, or failure message.
 */
package com.aldavik.bookpptdownloadpro.newlibrary;

import java.util.List;

public interface NewLibraryListener {
    void onStarted();
    void onCompleted(List<BookLibrary> bookLibraryList);
    void onFailed(String message);

}
