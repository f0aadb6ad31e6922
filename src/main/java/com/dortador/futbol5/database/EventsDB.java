/*
 * Records every match event (type, up to two players, team, time and a sequence number) in one
 * SQLite table, through a lazily created singleton built on EntitiesStatsDB. Rows come from either
 * a domain Event or an EventDTO, and both map to the same columns. getEvents reads them back per
 * match, with both players' names taken from the player table. The idEvento column holds the match
 * id rather than a per-event key, so one match owns many rows and deleting by match clears them
 * all. The replace methods rewrite player references across every match.
 */
package com.dortador.futbol5.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.dto.EventDTO;

public class EventsDB extends EntitiesStatsDB {

    private static final String TABLE_NAME = "Eventos";
    /**
     * Package-visible, like the event type and first player columns, so other classes in the
     * package can name these columns; despite its name this column holds the match id.
     */
    static final String EVENT_ID_KEY = "idEvento";
    static final String EVENT_TYPE_KEY = "tipoEvento";
    static final String PLAYER_ONE_ID_KEY = "idJugador1";
    private static final String PLAYER_TWO_ID_KEY = "idJugador2";
    private static final String TIME_KEY = "tiempo";
    private static final String TEAM_ID_KEY = "teamID";
    private static final String EVENT_ORDER_KEY = "nroEvento";

    // Eventos: lista con todos los eventos hechos en los partidos.
    private static final String STRUCTURE = "(" + EVENT_ID_KEY + " INTEGER not null, " +     // partido
            EVENT_TYPE_KEY + " INTEGER  not null, " +    // tipo
            PLAYER_ONE_ID_KEY + " INTEGER not null, " +  // jugador1
            PLAYER_TWO_ID_KEY + " INTEGER not null, " +  // jugador2
            TIME_KEY + " TEXT not null, " + // tiempo
            TEAM_ID_KEY + " INTEGER not null, " + // teamID
            EVENT_ORDER_KEY + " INTEGER not null)";   // orden de la accion (despues pueden ser ordenados usando este orden)

    private static EventsDB instance;

    private EventsDB(){
        super();
    }

    public static EventsDB getEventsDB(){
        if (instance == null) {
            instance = new EventsDB();
        }
        return instance;
    }

    /**
     * Versions 5 or older run the inherited onCreate; versions 6 to 9 only gain the teamID column,
     * and their existing rows read team 0 from the default.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        if (oldVersion <= 5) {
            onCreate(db);
        } else if (oldVersion <= 9) {
            alterTable(db, "ADD " + TEAM_ID_KEY + " INTEGER NOT NULL DEFAULT (0)");
        }
    }

    public boolean insert(SQLiteDatabase db, Event event, int idMatch){
        // The order is the maximum over the whole table plus one, not per match: if the highest
        // order anywhere is 41, this event gets 42 whichever match it belongs to, so within a
        // match getEvents returns events in the order they were inserted.
        int idAction = getMaxID(db, EVENT_ORDER_KEY) + 1; //orden de la nueva accion

        ContentValues values = new ContentValues();
        values.put(EVENT_ID_KEY, idMatch);
        values.put(EVENT_TYPE_KEY, event.getID());
        values.put(PLAYER_ONE_ID_KEY, event.getPlayerID());
        values.put(PLAYER_TWO_ID_KEY, event.getPlayerID2());
        values.put(TEAM_ID_KEY, event.getTeamID());
        // A missing time is stored as "-" because the column is not null; otherwise the value from
        // the time object's getTime() is stored.
        values.put(TIME_KEY, event.getTime() != null ? event.getTime().getTime() : "-");
        values.put(EVENT_ORDER_KEY, idAction);
        return makeInsert(db,values);
    }

    public boolean insert(SQLiteDatabase db, EventDTO eventDTO, int idMatch){
        int idAction = getMaxID(db, EVENT_ORDER_KEY) + 1; //orden de la nueva accion

        ContentValues values = new ContentValues();
        values.put(EVENT_ID_KEY, idMatch);
        values.put(EVENT_TYPE_KEY, eventDTO.getEventID());
        values.put(PLAYER_ONE_ID_KEY, eventDTO.getPlayer1ID());
        values.put(PLAYER_TWO_ID_KEY, eventDTO.getPlayer2ID());
        values.put(TEAM_ID_KEY, eventDTO.getTeamID());
        // Uses the same "-" placeholder as the Event overload, so rows from either source read
        // back alike.
        values.put(TIME_KEY, eventDTO.getTime() != null ? eventDTO.getTime() : "-");
        values.put(EVENT_ORDER_KEY, idAction);
        return makeInsert(db,values);
    }

    public boolean deleteEventsOfMatch(SQLiteDatabase db, int idMatch){
        // Removes every event of the match, because idEvento holds the match id.
        String where = EVENT_ID_KEY + "=" + idMatch;
        return makeDelete(db, where);
    }

    public Cursor getEvents(SQLiteDatabase db, int idMatch){
        String query = "select " + "e." + EVENT_ID_KEY + " as " + "matchID";
        query += ",e." + EVENT_TYPE_KEY + " as " + "eventType";
        query += ",e." + PLAYER_ONE_ID_KEY + " as " + "playerOneID";
        query += ",e." + PLAYER_TWO_ID_KEY + " as " + "playerTwoID";
        query += ",e." + TIME_KEY + " as " + "eventTime";
        query += ",e." + TEAM_ID_KEY + " as " + "teamID";
        query += ",e." + EVENT_ORDER_KEY + " as " + "eventOrder";
        query += ",j1." + "nombre" + " as " + "playerOneName";
        query += ",j2." + "nombre" + " as " + "playerTwoName";
        query += " from " + getTableName() + " e ";
        // Left joins keep events whose player id matches no row in the player table; those rows
        // return a null name.
        query += " left join " + PlayerDB.getPlayerDB().getTableName() + " j1 ";
        query += " on e."+PLAYER_ONE_ID_KEY+" = j1." + "idJugador";
        query += " left join " + PlayerDB.getPlayerDB().getTableName() + " j2 ";
        query += " on e."+PLAYER_TWO_ID_KEY+" = j2." + "idJugador";
        String where = " e." +EVENT_ID_KEY+"=" + idMatch;
        query += " where "+where;
        // Sorts by the table-wide sequence number that the insert methods assign.
        query += " order by " + "eventOrder";
        return makeRawQuery("getEvents", db, query);
    }

    /**
     * Rewrites the first player of every matching event in every match; second-player references
     * change only through replacePlayer2.
     */
    public boolean replacePlayer1(SQLiteDatabase db, int idPlayerOld, int idPlayerNew){
        ContentValues values = new ContentValues();
        String where = PLAYER_ONE_ID_KEY + "=" + idPlayerOld;
        values.put(PLAYER_ONE_ID_KEY, idPlayerNew);
        return makeUpdate(db, values, where);
    }

    /**
     * Counterpart of replacePlayer1 for the second player column.
     */
    public boolean replacePlayer2(SQLiteDatabase db, int idPlayerOld, int idPlayerNew){
        ContentValues values = new ContentValues();
        String where = PLAYER_TWO_ID_KEY + "=" + idPlayerOld;
        values.put(PLAYER_TWO_ID_KEY, idPlayerNew);
        return makeUpdate(db, values, where);
    }

    protected String getStructure() {
        return STRUCTURE;
    }

    public String getTableName() {
        return TABLE_NAME;
    }
}
