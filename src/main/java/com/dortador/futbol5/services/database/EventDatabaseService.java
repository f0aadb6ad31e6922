/*
 * Stores, reads and rewrites match events through EventsDB. Writes accept lists of either Event or
 * EventDTO. getEvents builds EventDTOs with player names, order and team for a given match, and
 * getEventsOfBackupMatch reads the rows for match ID 0 into Event objects with a parsed Time. Each
 * public method closes the connection once before returning, and every read closes its cursor
 * first.
 */
package com.dortador.futbol5.services.database;

import android.database.Cursor;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.database.EventsDB;
import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Time;
import com.dortador.futbol5.domain.dto.EventDTO;

import java.util.List;

public class EventDatabaseService extends BaseDatabaseService{

    public void deleteEventsOfMatch(int matchID){
        EventsDB.getEventsDB().deleteEventsOfMatch(getConnection(), matchID);
        closeConnection();
    }

    public void saveEventsMatch(List<Event> events, int matchID){
        // getConnection is called for each insert and closeConnection once at the end. An empty
        // list inserts nothing but still closes.
        for(Event e : events){
            EventsDB.getEventsDB().insert(getConnection(), e, matchID);
        }
        closeConnection();
    }

    /**
     * Same loop as saveEventsMatch, using the EventsDB insert overload for EventDTO.
     */
    public void saveEventsDtoMatch(List<EventDTO> events, int matchID){
        for(EventDTO e : events){
            EventsDB.getEventsDB().insert(getConnection(), e, matchID);
        }
        closeConnection();
    }


    public List<Event> getEventsOfBackupMatch(){
        List<Event> result = ListsUtils.newArrayList();
        // The fixed 0 is passed where getEvents passes a real match ID, so both reads go through
        // the same EventsDB query.
        Cursor cursor = EventsDB.getEventsDB().getEvents(getConnection(), 0);
        // Column indexes are looked up only when there is at least one row. A cursor with no rows
        // gives an empty list.
        if(cursor.moveToFirst()){
            int eventTypeColumn = cursor.getColumnIndex(DatabaseConstants.EVENT_TYPE);
            int playerOneIDColumn = cursor.getColumnIndex(DatabaseConstants.PLAYER_ONE_ID);
            int playerTwoIDColumn = cursor.getColumnIndex(DatabaseConstants.PLAYER_TWO_ID);
            int teamIDColumn = cursor.getColumnIndex(DatabaseConstants.TEAM_ID);
            int timeColumn = cursor.getColumnIndex(DatabaseConstants.EVENT_TIME);
            do{
                // The stored int is converted with EventType.valueOf. The backup read keeps only
                // IDs and time, not player names or order.
                Event e = new Event(EventType.valueOf(cursor.getInt(eventTypeColumn)));
                e.setTeamID(cursor.getInt(teamIDColumn));
                e.setPlayerID(cursor.getInt(playerOneIDColumn));
                e.setPlayerID2(cursor.getInt(playerTwoIDColumn));
                // The time column is a string parsed by the Time constructor. Here getEvents keeps
                // it as a plain string.
                e.setTime(new Time(cursor.getString(timeColumn)));
                result.add(e);
                cursor.moveToNext();
            }while(!cursor.isAfterLast());
        }
        cursor.close();
        closeConnection();
        return result;
    }

    public List<EventDTO> getEvents(int matchID){
        List<EventDTO> result = ListsUtils.newArrayList();
        Cursor cursor = EventsDB.getEventsDB().getEvents(getConnection(), matchID);
        if(cursor.moveToFirst()){
            int eventTypeColumn = cursor.getColumnIndex(DatabaseConstants.EVENT_TYPE);
            int playerOneNameColumn = cursor.getColumnIndex(DatabaseConstants.PLAYER_ONE_NAME);
            int playerTwoNameColumn = cursor.getColumnIndex(DatabaseConstants.PLAYER_TWO_NAME);
            int playerOneIDColumn = cursor.getColumnIndex(DatabaseConstants.PLAYER_ONE_ID);
            int playerTwoIDColumn = cursor.getColumnIndex(DatabaseConstants.PLAYER_TWO_ID);
            int timeColumn = cursor.getColumnIndex(DatabaseConstants.EVENT_TIME);
            int orderColumn = cursor.getColumnIndex(DatabaseConstants.EVENT_ORDER);
            int teamIDColumn = cursor.getColumnIndex(DatabaseConstants.TEAM_ID);
            do{
                EventDTO e = new EventDTO(EventType.valueOf(cursor.getInt(eventTypeColumn)));
                e.setPlayer1(cursor.getString(playerOneNameColumn));
                e.setPlayer2(cursor.getString(playerTwoNameColumn));
                e.setPlayer1ID(cursor.getInt(playerOneIDColumn));
                e.setPlayer2ID(cursor.getInt(playerTwoIDColumn));
                e.setTime(cursor.getString(timeColumn));
                // The stored order becomes the DTO's event number, so callers can rely on it for
                // sequence.
                e.setEventNumber(cursor.getInt(orderColumn));
                e.setTeamID(cursor.getInt(teamIDColumn));
                result.add(e);
                cursor.moveToNext();
            }while(!cursor.isAfterLast());
        }
        // The cursor is closed before the connection it reads from.
        cursor.close();
        closeConnection();
        return result;
    }

    /**
     * Runs the replacement on the first-player slot and then the second-player slot, so an event
     * can match on either one. These are two separate calls, followed by a single close.
     */
    public void replacePlayer(int oldPlayerID, int newPlayerID){
        EventsDB.getEventsDB().replacePlayer1(getConnection(), oldPlayerID, newPlayerID);
        EventsDB.getEventsDB().replacePlayer2(getConnection(), oldPlayerID, newPlayerID);
        closeConnection();
    }
}
