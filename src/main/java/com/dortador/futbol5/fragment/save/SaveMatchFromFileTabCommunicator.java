/*
 * Lets a tab receive the current match whenever the fragment pushes updates.
 */
package com.dortador.futbol5.fragment.save;

import com.dortador.futbol5.domain.dto.MatchDTO;

public interface SaveMatchFromFileTabCommunicator {
    
    void update(MatchDTO match);
}
