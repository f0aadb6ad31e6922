/*
 * Declares back-press and post-resume callbacks a fragment must handle.
 */
package com.dortador.androidrz.interfaces;

public interface BaseFragmentInterface {
    void onBackPressed();
    void onPostResume();
}
