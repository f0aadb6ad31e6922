/*
 * Two constants naming ascending and descending alphabetical order, with no fields or methods.
 */
package com.dortador.futbol5.domain;

public enum SortField {
    SORT_ALPHABETICALLY,
    SORT_ALPHABETICALLY_DESC
}
