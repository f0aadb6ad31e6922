/*
 * Lets MatchChronometer save and restore whichever child view it currently shows.
 */
package com.dortador.futbol5.ui.chronometer;

import android.os.Bundle;

public interface MatchChronometerChildrenInterface {

    Bundle saveInstance();
    void restoreInstance(Bundle instance);

}
