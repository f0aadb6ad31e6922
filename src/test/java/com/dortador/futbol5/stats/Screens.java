package com.dortador.futbol5.stats;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user sees and taps on the stats screens: list sections, texts, dialogs and the screens a
 * tap starts.
 */
final class Screens {

    private Screens() {
    }

    /** Scrolls the list to the section and returns its view. */
    static View section(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Start.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown texts joined as "|a|b|c|", so a test can look for neighbouring texts. */
    static String texts(View view) {
        StringBuilder joined = new StringBuilder("|");
        for (String text : Start.texts(view)) {
            joined.append(text).append('|');
        }
        return joined.toString();
    }

    /** The texts of the bound views with these ids, joined like texts(view). */
    static String texts(View parent, int... ids) {
        StringBuilder joined = new StringBuilder("|");
        for (int id : ids) {
            joined.append(text(parent, id)).append('|');
        }
        return joined.toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the shown text, or the nearest view around it that takes taps. */
    static void click(View root, String text) {
        View view = shown(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Start.settle();
    }

    /** The cell of a stats row: the row of the player's name, then the column's id. */
    static View cell(View section, String player, int column) {
        return ((View) shown(section, player).getParent()).findViewById(column);
    }

    static <T extends DialogFragment> T dialog(Fragment parent, Class<T> type) {
        T dialog = type.cast(parent.getChildFragmentManager().findFragmentByTag(type.getName()));
        assertNotNull(type.getSimpleName() + " not shown", dialog);
        return dialog;
    }

    static Fragment screenFragment(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Builds the screen that the last tap in the given activity started, once its data has loaded. */
    static FragmentActivity open(Activity from, Class<? extends FragmentActivity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        FragmentActivity opened = Robolectric.buildActivity(screen, intent).setup().get();
        Start.settle();
        return opened;
    }

    static View content(Activity screen) {
        return screen.findViewById(android.R.id.content);
    }

    private static TextView shown(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no \"" + text + "\" shown", found);
        return found;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
