package com.dortador.futbol5.domain;

/**
 * Types a match can be shared as, each with its file extension
 */
public enum MatchShareType {
    /**
     * The XML type uses the ".nrz" extension, not ".xml".
     */
    XML(".nrz"),
    CSV(".csv"),
    HTML(".html");

    private String fileExtension;

    MatchShareType(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    /**
     * The extension includes its leading dot, so it can be appended to a name directly.
     */
    public String getFileExtension() {
        return fileExtension;
    }
}
