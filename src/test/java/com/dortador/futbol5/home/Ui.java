/*
 * Helpers that let Robolectric tests act like a user on the More tab and the screens opened from
 * it. Each action performs the click or edit and then calls settle, which runs pending work
 * through Start.settle and idles the main looper, so callers can assert on the result at once.
 * Views are found by walking the view tree depth first: find returns the first view of a type, and
 * withText the first shown TextView with matching text. tap uses both and scrolls a list when the
 * text is not laid out yet. Dialogs are looked up among a fragment's child fragments.
 */
package com.dortador.futbol5.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.androidrz.ui.TextField;
import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the More tab's screens: open them, tap rows and texts, answer dialogs, read snackbars.
 */
final class Ui {

    /**
     * Only static helpers, so no instance is ever created.
     */
    private Ui() { }

    /** Lets background tasks finish, then lets the screen lay itself out. */
    static void settle() {
        Start.settle();
        // Idling advances the paused main looper's clock by 100 ms and runs everything posted to
        // run up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static Activity moreTab() throws ClassNotFoundException {
        // Launches the app's main activity through Start, then switches the bottom navigation to
        // the More item as a tap on it would.
        Activity main = Start.launch();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.more);
        settle();
        return main;
    }

    /** Starts the activity the given one asked for last, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Removes and returns the last intent the activity started; a null means nothing was
        // started, and the assertion fails with that message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Compares the class name in the intent's component with the expected class, and on a
        // mismatch fails with the name of what was actually started.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        // setup takes the activity through create, start, post-create, resume and visible.
        // Building it from the captured intent keeps that intent's extras.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * The cast is unchecked: T comes from the caller's target type, and a wrong type shows up as a
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T content(FragmentActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Returns the root view of the fragment in the activity's container, which only works for an
     * activity that is a FragmentActivity.
     */
    static View screen(Activity activity) {
        return content((FragmentActivity) activity).getView();
    }

    /** The item view at an adapter position of the first list under root. */
    static View row(View root, int position) {
        // findViewHolderForAdapterPosition only returns holders that are laid out, so a row
        // scrolled off screen fails the assertion; scrollTo can bring it into view first.
        RecyclerView list = find(root, RecyclerView.class);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static void scrollTo(View root, int position) {
        find(root, RecyclerView.class).scrollToPosition(position);
        settle();
    }

    /** The shown texts of the first list under root. */
    static List<String> list(View root) {
        return Start.texts(find(root, RecyclerView.class));
    }

    /**
     * Counts every adapter item, including items that are not laid out.
     */
    static int rows(View root) {
        return find(root, RecyclerView.class).getAdapter().getItemCount();
    }

    /** Taps the shown text the way a finger would: on the nearest clickable view holding it. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        RecyclerView list = find(root, RecyclerView.class);
        // If the text is not on screen, scrolls the list one position at a time and idles 50 ms
        // after each step. It stops when the text appears or every item has been tried, and with
        // no list under root the loop never runs.
        for (int i = 0; view == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            view = withText(root, text);
        }
        assertNotNull("no text " + text + " in " + Start.texts(root), view);
        // Walks up from the text view to the first ancestor with a click listener, the way a touch
        // would reach it. If no view on the way has one, the topmost view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    static void menu(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        settle();
    }

    static void tap(View view) {
        view.performClick();
        settle();
    }

    /** The shown dialog fragment of that type among the fragment's children. */
    static <T extends DialogFragment> T dialog(Fragment parent, Class<T> type) {
        // Returns the first matching child fragment of parent. Dialogs attached to the activity's
        // own fragment manager are not searched.
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Only checks that such a fragment is attached to parent, not that its dialog is visible.
     */
    static boolean hasDialog(Fragment parent, Class<? extends DialogFragment> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }

    static View dialogView(DialogFragment dialog) {
        // getDialog returns null before the fragment has created its dialog, hence the assertion.
        Dialog shown = dialog.getDialog();
        assertNotNull(shown);
        return shown.getWindow().getDecorView();
    }

    /** Types into a search dialog's search bar; returns the dialog's view. */
    static View search(DialogFragment dialog, String text) {
        View view = dialogView(dialog);
        ((EditText) view.findViewById(R.id.searchToolbar)).setText(text);
        settle();
        return view;
    }

    /** Types into the shown text dialog and presses its accept button. */
    static void type(Fragment parent, String text) {
        // Fails through dialog if no TextDialog is a child of parent; the positive button then
        // confirms the typed text.
        TextDialog dialog = dialog(parent, TextDialog.class);
        ((TextField) dialogView(dialog).findViewById(R.id.textField)).setText(text);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * button is one of the dialog button constants, such as DialogInterface.BUTTON_POSITIVE.
     */
    static void press(DialogFragment dialog, int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        settle();
    }

    /** Texts of every snackbar put on the screen so far. */
    static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Starts from the window's decor view, so snackbars placed outside the content fragment's
        // view are found too, but only while they are still in the tree.
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Snackbar texts are recognised by the snackbar_text id and collected in depth-first
        // order.
        if (view.getId() == R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static View withText(View view, String text) {
        // contentEquals compares only the characters, so styled text still matches. Views that are
        // not shown are skipped, so hidden rows and pages are never returned.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Checks the view itself first, so passing a list as root returns that list. The search
        // returns null when nothing under root matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
