/*
 * Opens the comment editor for a result. The caller's comments travel in the intent under
 * "comments" and are handed to the fragment. The caller reads the edited list back from the result
 * intent with getComments, using the same key.
 */
package com.dortador.futbol5.activities.comments;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.fragment.comments.AddCommentsFragment;

import java.util.List;

public class AddCommentsActivity extends BaseStatsActivity {

    public static final int ADDED_COMMENTS = 1;

    public static void startForResult(Context context, Fragment fragment, int requestCode, List<Comment> comments) {
        // Started from the fragment, so the result comes back to that fragment's onActivityResult.
        fragment.startActivityForResult(getIntent(context, comments), requestCode);
    }

    private static Intent getIntent(Context context, List<Comment> comments) {
        final Intent intent = new Intent(context, AddCommentsActivity.class);
        // The list is copied into an ArrayList because the parcelable-list extra requires one.
        intent.putParcelableArrayListExtra("comments", ListsUtils.newArrayList(comments));

        return intent;
    }

    public static List<Comment> getComments(Intent data) {
        // Returns null when no extra is stored under the key. data must be non-null, or this
        // throws NullPointerException.
        return data.getParcelableArrayListExtra("comments");
    }

    @Override
    protected Fragment getFragment() {
        return AddCommentsFragment.newInstance(getIntent().getParcelableArrayListExtra("comments"));
    }

    @Override
    protected boolean shouldHandleOnBackPressedOnFragment() {
        // Back presses go to the hosted fragment first.
        return true;
    }

}
