// Stand-in for PRDownloader (com.downloader, not served): a failed download (an HTTP error status or an I/O error).
package com.downloader;

/**
 * Unlike PRDownloader's Error, this one carries no details.
 */
public class Error {
}
