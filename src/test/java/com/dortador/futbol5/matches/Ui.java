package com.dortador.futbol5.matches;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Screen helpers for the match tests: settling after background work and frames, opening the
 * Matches tab, and reading or tapping the rows of a list.
 */
final class Ui {

    private Ui() {
    }

    /** Lets background tasks finish, then runs the pending frames so lists and dialogs lay out. */
    static void settle() {
        Start.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static FragmentActivity openMatchesTab() throws ClassNotFoundException {
        FragmentActivity activity = (FragmentActivity) Start.launch();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.matches);
        settle();
        return activity;
    }

    static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The visible texts of each row of the list, one joined string per row. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" ", Start.texts(list.getChildAt(i))));
        }
        return rows;
    }

    static List<String> rows(Activity activity) {
        return rows((RecyclerView) activity.findViewById(R.id.recyclerView));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T dialog(FragmentManager manager, Class<T> type) {
        settle();
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Types into a search dialog's box and taps the result row with that text. */
    static void search(DialogFragment dialog, String typed, String pick) {
        View window = dialog.getDialog().getWindow().getDecorView();
        ((EditText) window.findViewById(R.id.searchToolbar)).setText(typed);
        settle();
        row((RecyclerView) window.findViewById(R.id.recyclerView), pick).performClick();
        settle();
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Start.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " in " + rows(list));
    }
}
