/*
 * Holds no state and does nothing beyond its empty no-argument constructor.
 */
package com.dortador.futbol5.services;

public class EventService {

    public EventService() {
    }

}
