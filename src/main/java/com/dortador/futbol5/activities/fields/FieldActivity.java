/*
 * Opens a single field's screen, either plainly or for a result delivered to a fragment, passing
 * the field id under the "fieldID" extra, and builds FieldFragment from that id. For the result it
 * offers a matched pair: getResultIntent wraps a Field under FIELD_KEY and getField reads it back,
 * so both sides depend on that one key.
 */
package com.dortador.futbol5.activities.fields;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.fragment.fields.FieldFragment;

public class FieldActivity extends BaseStatsActivity{

    private static final String FIELD_KEY = "field";

    public static void start(final Context context, final int fieldID) {
        Intent intent = new Intent(context, FieldActivity.class);
        intent.putExtra("fieldID", fieldID);
        context.startActivity(intent);
    }

    public static void startForResult(final Context context, final Fragment fragment, final int requestCode, final int fieldID) {
        Intent intent = new Intent(context, FieldActivity.class);
        intent.putExtra("fieldID", fieldID);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static Intent getResultIntent(final Field field) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(FIELD_KEY, field);
        return resultIntent;
    }

    public static Field getField(final Intent resultIntent) {
        // Returns null when the result Intent carries no Field under FIELD_KEY.
        return resultIntent.getParcelableExtra(FIELD_KEY);
    }

    @Override
    protected Fragment getFragment() {
        // Without a "fieldID" extra the fragment receives 0.
        return FieldFragment.newInstance(getIntent().getIntExtra("fieldID", 0));
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

}
