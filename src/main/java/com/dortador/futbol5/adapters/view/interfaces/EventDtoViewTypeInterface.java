/*
 * Callback that receives the event data object behind a clicked row.
 */
package com.dortador.futbol5.adapters.view.interfaces;

import com.dortador.futbol5.domain.dto.EventDTO;

public interface EventDtoViewTypeInterface {
    void onEventClick(EventDTO eventDTO);
}
