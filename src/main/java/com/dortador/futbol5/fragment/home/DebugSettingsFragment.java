/*
 * Debug preference screen whose two entries create or drop the app's SQLite tables on demand. Each
 * click opens a connection through StatsDataBase and passes it to the onCreate or onDrop method of
 * ten table helpers. Both actions visit the helpers in the same fixed order. The screen reads and
 * writes the shared preferences file whose name PreferenceService reports.
 */
package com.dortador.futbol5.fragment.home;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.preference.Preference;
import android.view.View;

import com.dortador.futbol5.R;
import com.dortador.futbol5.database.CommentFieldDB;
import com.dortador.futbol5.database.CommentMatchDB;
import com.dortador.futbol5.database.EventsDB;
import com.dortador.futbol5.database.FieldDB;
import com.dortador.futbol5.database.LabelDB;
import com.dortador.futbol5.database.MatchDB;
import com.dortador.futbol5.database.MatchPlayerDB;
import com.dortador.futbol5.database.PlayerDB;
import com.dortador.futbol5.database.StatsDataBase;
import com.dortador.futbol5.database.TeamDB;
import com.dortador.futbol5.database.TeamPlayerDB;
import com.dortador.futbol5.fragment.BaseStatsPreferenceFragment;
import com.dortador.futbol5.services.PreferenceService;

public class DebugSettingsFragment extends BaseStatsPreferenceFragment {

    public static DebugSettingsFragment newInstance() {
        return new DebugSettingsFragment();
    }

    @Override
    protected String getSharedPreferenceName() {
        // Points the preference screen at the file name PreferenceService reports rather than the
        // default preferences file.
        return PreferenceService.getPreferenceServices(requireContext()).getPreferenceName();
    }

    @Override
    protected int getPreferenceXml() {
        return R.xml.debug_settings;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The key must match a preference in debug_settings; every helper's onCreate runs against
        // the one connection opened for this click.
        setOnPreferenceClickListener("create_tables", new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                SQLiteDatabase db = new StatsDataBase(requireContext()).getConnection();
                TeamDB.getTeamDB().onCreate(db);
                PlayerDB.getPlayerDB().onCreate(db);
                CommentFieldDB.getCommentFieldDB().onCreate(db);
                CommentMatchDB.getCommentMatchDB().onCreate(db);
                EventsDB.getEventsDB().onCreate(db);
                FieldDB.getFieldDB().onCreate(db);
                LabelDB.getLabelDB().onCreate(db);
                MatchDB.getMatchDB().onCreate(db);
                MatchPlayerDB.getMatchPlayerDB().onCreate(db);
                TeamPlayerDB.getTeamPlayerDB().onCreate(db);
                // Returning true tells the preference framework the click was handled.
                return true;
            }
        });

        // Mirrors create_tables, calling onDrop on the same helpers in the same order with a fresh
        // connection.
        setOnPreferenceClickListener("drop_tables", new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                SQLiteDatabase db = new StatsDataBase(requireContext()).getConnection();
                TeamDB.getTeamDB().onDrop(db);
                PlayerDB.getPlayerDB().onDrop(db);
                CommentFieldDB.getCommentFieldDB().onDrop(db);
                CommentMatchDB.getCommentMatchDB().onDrop(db);
                EventsDB.getEventsDB().onDrop(db);
                FieldDB.getFieldDB().onDrop(db);
                LabelDB.getLabelDB().onDrop(db);
                MatchDB.getMatchDB().onDrop(db);
                MatchPlayerDB.getMatchPlayerDB().onDrop(db);
                TeamPlayerDB.getTeamPlayerDB().onDrop(db);
                return true;
            }
        });
    }
}
