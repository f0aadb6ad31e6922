/*
 * Ascending and descending alphabetical constants only, with no fields or methods attached.
 */
package com.dortador.futbol5.domain;

public enum SortTeam {
    SORT_ALPHABETICALLY,
    SORT_ALPHABETICALLY_DESC
}
