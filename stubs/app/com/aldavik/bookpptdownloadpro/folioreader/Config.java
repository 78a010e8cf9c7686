// Stand-in for the embedded FolioReader EPUB reader's Config (not served): the reading direction.
package com.aldavik.bookpptdownloadpro.folioreader;

public class Config {
    /**
     * Lacks FolioReader's VERTICAL_AND_HORIZONTAL.
     */
    public enum AllowedDirection {
        ONLY_VERTICAL, ONLY_HORIZONTAL
    }

    private AllowedDirection allowedDirection = AllowedDirection.ONLY_VERTICAL;

    public Config setAllowedDirection(AllowedDirection allowedDirection) {
        this.allowedDirection = allowedDirection;
        return this;
    }

    public AllowedDirection getAllowedDirection() {
        return allowedDirection;
    }
}
