/*
 * Builds image file names and paths for teams, fields and players by joining a per-type folder, a
 * prefix and a number.
 */
package com.dortador.futbol5.domain;

public enum ImageType {

    TEAM("equipo-", "/futbol//equipo/"),
    FIELD("cancha-", "/futbol//cancha/"),
    PLAYER("jugador-", "/futbol//jugadores/");

    private String prefix;
    private String folder;

    ImageType(String prefix, String folder){
        this.prefix = prefix;
        this.folder = folder;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * extension is appended verbatim, so it must include its leading dot.
     */
    public String getPath(int number, String extension) {
        return folder + getImageName(number) + extension;
        // Ej: /futbol//equipo/equipo-249.svg
    }

    public String getImageName(int number) {
        return prefix + number;
        // Ej: "equipo-249"
    }
}
