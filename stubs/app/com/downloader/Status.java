// Stand-in for PRDownloader (com.downloader, not served): the state of a download id.
package com.downloader;

/**
 * PRDownloader also has QUEUED, COMPLETED, CANCELLED and FAILED.
 */
public enum Status {
    RUNNING,
    PAUSED,
    UNKNOWN
}
