package com.dortador.futbol5.domain;

/**
 * A season is a year in which matches were played. text holds the year, as read from the
 * matches' dates.
 */
public class Season {

    private String text;
    private int id;

    public Season(String text, int id) {
        this.text = text;
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public int getID() {
        return id;
    }
}
