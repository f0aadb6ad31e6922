/*
 * Stores one row of match statistics per player and team in the SQLite table PartidoJugador, and
 * builds the raw SQL that reads those rows back for match sheets, player totals, records, rankings
 * and achievements. Rows are written either from a live Match, by counting its events per player,
 * or from a PlayerDTO that already holds the totals. Reads join this table with the match, player,
 * team, field, label and events tables and return the Cursor from makeRawQuery. The single
 * instance comes from getMatchPlayerDB and works through the base class helpers for insert,
 * delete, update, raw queries and column changes, which receive getTableName and getStructure.
 */
package com.dortador.futbol5.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.TopType;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.utils.EventsUtils;
import com.dortador.futbol5.utils.FilterUtils;
import com.dortador.futbol5.utils.PlayerUtils;

import java.util.List;

/**
 * Rows are keyed by the match, team and player id columns, but STRUCTURE declares no primary key
 * or unique constraint. Inserting the same trio twice therefore stores two rows, and the sum
 * queries below add both into the totals.
 */
public class MatchPlayerDB extends EntitiesStatsDB {
	
	/**
	 * These three keys are package-private, unlike the other keys, so other classes in this
	 * package can use the same column names.
	 */
	static final String PLAYER_ID_KEY = "idJugador";
	static final String MATCH_ID_KEY = "idPartido";
	static final String TEAM_ID_KEY = 	"idEquipo";
	private static final String COUNT_SHOOTS_KEY = "contTiros";
	private static final String COUNT_SHOOTS_ON_TARGET_KEY = "contTirosArco";
	private static final String COUNT_FOULS_KEY = "contFaltas";
	private static final String COUNT_STEALS_KEY = "contQuites";
	private static final String COUNT_SAVES_KEY = "contAtajadas";
	private static final String COUNT_OFFSIDES_KEY = "contOffsides";
	private static final String COUNT_GOALS_KEY = "contGoles";
	private static final String COUNT_ASSISTS_KEY = "contAsist";
	private static final String COUNT_AG_KEY = "contAG";
	private static final String COUNT_YELLOW_CARDS_KEY = "cantTAmar";
	private static final String COUNT_RED_CARDS_KEY = "cantTRojas";
	private static final String SUBSTITUTION_KEY = "cambio";
	private static final String BENCH_KEY = "banco";
	private static final String COUNT_FOULS_RECEIVED_KEY = "contFaltasRecibidas";
	private static final String COUNT_LOST_BALLS_KEY = "contPerdidasBalon";
	private static final String COUNT_INCOMPLETE_PASSES_KEY = "contPasesMal";
	private static final String COUNT_COMPLETE_PASSES_KEY = "contPasesBien";
	/**
	 * The default of -1 marks a row with no recorded minutes. The sum queries add only values
	 * above zero, so such rows add 0 to minutesPlayed.
	 */
	private static final String MINUTES_PLAYED_KEY = "minutosJugados";
	/**
	 * The six names from here to GOAL_KICK_COUNT are aliases produced by the events subquery in
	 * the read queries. They are not columns of this table.
	 */
	private static final String PENALTY_SCORED_COUNT = "penaltyScoredCount";
	private static final String PENALTY_DEFLECTED_COUNT = "penaltyDeflectedCount";
	private static final String PENALTY_SAVED_COUNT = "penaltySavedCount";
	private static final String CORNER_COUNT = "cornerCount";
	private static final String FREE_KICK_COUNT = "freeKickCount";
	private static final String GOAL_KICK_COUNT = "goalKickCount";

    /**
     * Created on the first call to getMatchPlayerDB and reused after that.
     */
    private static MatchPlayerDB instance = null;
	private static final String TABLE_NAME = "PartidoJugador";

	/**
	 * The column definitions inside parentheses. The base class supplies the CREATE statement
	 * around them. Every column added in onUpgrade appears here with the same type and default, so
	 * new and upgraded databases end up with the same columns.
	 */
	private static final String STRUCTURE =  "(" +
            MATCH_ID_KEY    +" INTEGER not null, " +
            TEAM_ID_KEY     +" INTEGER  not null, " +
            PLAYER_ID_KEY   +" INTEGER not null, " +
            COUNT_GOALS_KEY +" INTEGER NOT NULL DEFAULT (0) , " +
            COUNT_ASSISTS_KEY +" INTEGER NOT NULL DEFAULT (0), " +
            COUNT_AG_KEY     +" INTEGER NOT NULL DEFAULT (0), " +
            COUNT_YELLOW_CARDS_KEY +" INTEGER NOT NULL DEFAULT (0), " +
            COUNT_RED_CARDS_KEY    +" INTEGER NOT NULL DEFAULT (0), " +
            COUNT_SHOOTS_KEY +" INTEGER NOT NULL DEFAULT (0), " +
            COUNT_SHOOTS_ON_TARGET_KEY    +" INTEGER NOT NULL DEFAULT (0), " +
            COUNT_FOULS_KEY +" INTEGER NOT NULL DEFAULT (0), " +
            COUNT_STEALS_KEY +" INTEGER NOT NULL DEFAULT (0), " +
            COUNT_SAVES_KEY    +" INTEGER NOT NULL DEFAULT (0), " +
            COUNT_OFFSIDES_KEY     +" INTEGER NOT NULL DEFAULT (0), " +
            SUBSTITUTION_KEY +" INTEGER NOT NULL DEFAULT (0), " +
            BENCH_KEY +" INTEGER NOT NULL DEFAULT (0), " +
            COUNT_FOULS_RECEIVED_KEY+" INTEGER NOT NULL DEFAULT (0), " +
            COUNT_LOST_BALLS_KEY     +" INTEGER NOT NULL DEFAULT (0), " +
            COUNT_INCOMPLETE_PASSES_KEY +" INTEGER NOT NULL DEFAULT (0), " +
            COUNT_COMPLETE_PASSES_KEY    +" INTEGER NOT NULL DEFAULT (0), " +
            MINUTES_PLAYED_KEY +" INTEGER NOT NULL DEFAULT (-1)"+
			")";

    private MatchPlayerDB(){}
    /**
     * Builds the instance the first time it is called and returns that same object on every later
     * call.
     */
    public static MatchPlayerDB getMatchPlayerDB(){
        if(instance == null){
            instance = new MatchPlayerDB();
        }
        return instance;
    }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs the base class upgrade first, then adds only the columns this table gained.
		super.onUpgrade(db, oldVersion, newVersion);
		// The cases have no break, so they fall through and each block runs together with every
		// later one. For example, oldVersion 3 enters at the 2-4 block and adds 8 columns, then 4
		// more, then the minutes column, 13 in all. Any oldVersion not listed, such as 8, adds
		// nothing here.
		switch (oldVersion) {
			case 1:
				alterTable(db, "ADD "+ COUNT_YELLOW_CARDS_KEY +" INTEGER NOT NULL DEFAULT (0)");
				alterTable(db, "ADD "+ COUNT_RED_CARDS_KEY +" INTEGER NOT NULL DEFAULT (0)");
			case 2: case 3: case 4:
				alterTable(db, "ADD "+	COUNT_SHOOTS_KEY +" INTEGER NOT NULL DEFAULT (0)");
				alterTable(db, "ADD "+	COUNT_SHOOTS_ON_TARGET_KEY+" INTEGER NOT NULL DEFAULT (0)");
				alterTable(db, "ADD "+	COUNT_FOULS_KEY +" INTEGER NOT NULL DEFAULT (0)");
				alterTable(db, "ADD "+	COUNT_STEALS_KEY +" INTEGER NOT NULL DEFAULT (0)");
				alterTable(db, "ADD "+	COUNT_SAVES_KEY +" INTEGER NOT NULL DEFAULT (0)");
				alterTable(db, "ADD "+	COUNT_OFFSIDES_KEY +" INTEGER NOT NULL DEFAULT (0)");
				alterTable(db, "ADD "+	SUBSTITUTION_KEY +" INTEGER NOT NULL DEFAULT (0)");
				alterTable(db, "ADD "+	BENCH_KEY+" INTEGER NOT NULL DEFAULT (0)");
			case 5: case 6:
				alterTable(db, "ADD "+	COUNT_FOULS_RECEIVED_KEY +" INTEGER NOT NULL DEFAULT (0)");
				alterTable(db, "ADD "+	COUNT_LOST_BALLS_KEY +" INTEGER NOT NULL DEFAULT (0)");
				alterTable(db, "ADD "+	COUNT_INCOMPLETE_PASSES_KEY +" INTEGER NOT NULL DEFAULT (0)");
				alterTable(db, "ADD "+	COUNT_COMPLETE_PASSES_KEY+" INTEGER NOT NULL DEFAULT (0)");
			case 7:
				alterTable(db, "ADD "+	MINUTES_PLAYED_KEY+" INTEGER NOT NULL DEFAULT (-1)");
		}
	}
	
	/**
	 * Counts each statistic with match.countEventsForPlayer, using the event type that
	 * EventsUtils.getEquivalentEventType returns for the base type and the flag !homeTeam. The
	 * variant counted therefore depends on which side teamToCount is. The stored match id comes
	 * from matchID, not from the Match object.
	 */
	public boolean insert(SQLiteDatabase db, Match match, Player player,int teamToCount, int matchID){
		ContentValues values = new ContentValues();
        // True only when teamToCount equals the id of match.getHome(). Any other team id,
        // including the opponent, is treated as the away side.
        boolean homeTeam = match.getHome().getID() == teamToCount;
        values.put(MATCH_ID_KEY, matchID);
		values.put(TEAM_ID_KEY, teamToCount);
		values.put(PLAYER_ID_KEY, player.getID());
		values.put(COUNT_GOALS_KEY, match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.GOAL, !homeTeam), player));
        values.put(COUNT_ASSISTS_KEY, match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.ASSIST, !homeTeam), player));
		values.put(COUNT_AG_KEY, match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.AG, !homeTeam), player));
		values.put(COUNT_YELLOW_CARDS_KEY, match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.YELLOW, !homeTeam), player));
		values.put(COUNT_RED_CARDS_KEY, match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.RED, !homeTeam), player));
		values.put(COUNT_SHOOTS_KEY, match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.SHOOT, !homeTeam), player));
		values.put(COUNT_SHOOTS_ON_TARGET_KEY, match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.SHOOT_ON_TARGET, !homeTeam), player));
		values.put(COUNT_FOULS_KEY, match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.FOUL, !homeTeam), player));
		values.put(COUNT_STEALS_KEY, match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.STEAL, !homeTeam), player));
		values.put(COUNT_SAVES_KEY, match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.SAVE, !homeTeam), player));
		values.put(COUNT_OFFSIDES_KEY, match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.OFFSIDE, !homeTeam), player));
		values.put(COUNT_FOULS_RECEIVED_KEY, match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.RECEIVED_FOUL, !homeTeam), player));
		values.put(COUNT_LOST_BALLS_KEY, match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.LOST_BALL, !homeTeam), player));
		// Passes are counted with the base event type whichever side the team is on. No equivalent
		// type is looked up for them.
		values.put(COUNT_INCOMPLETE_PASSES_KEY, match.countEventsForPlayer(EventType.INCOMPLETE_PASS, player));
		values.put(COUNT_COMPLETE_PASSES_KEY, match.countEventsForPlayer(EventType.COMPLETE_PASS, player));
		values.put(MINUTES_PLAYED_KEY, player.getMinutesPlayed().getTotal());
		// The substitution column is set from whether at least one substitution event exists for
		// the player. For example, two substitution events give the same stored value as one.
		values.put(SUBSTITUTION_KEY, PlayerUtils.getSubstitution(match.countEventsForPlayer(EventsUtils.getEquivalentEventType(EventType.SUBSTITUTION, !homeTeam), player)>0));
		values.put(BENCH_KEY, PlayerUtils.getBench(player.isBench()));
		return makeInsert(db, values);

	}
	
	/**
	 * Copies the totals that the DTO already holds, one field per column, with no event counting.
	 * The team and match ids come from the arguments.
	 */
	public boolean insert(SQLiteDatabase db, PlayerDTO player, int teamToCount, int matchID){
		ContentValues values = new ContentValues();
		values.put(MATCH_ID_KEY, matchID);
		values.put(TEAM_ID_KEY, teamToCount);
		values.put(PLAYER_ID_KEY, player.getID());
		values.put(COUNT_GOALS_KEY, player.getGoals());
		values.put(COUNT_ASSISTS_KEY, player.getAssists());
		values.put(COUNT_AG_KEY, player.getOwnGoals());
		values.put(COUNT_YELLOW_CARDS_KEY, player.getYellowCard());
		values.put(COUNT_RED_CARDS_KEY, player.getRedCard());
		values.put(COUNT_SHOOTS_KEY, player.getShoots());
		values.put(COUNT_SHOOTS_ON_TARGET_KEY, player.getShootsOnTarget());
		values.put(COUNT_FOULS_KEY, player.getFouls());
		values.put(COUNT_STEALS_KEY, player.getSteals());
		values.put(COUNT_SAVES_KEY, player.getSaves());
		values.put(COUNT_OFFSIDES_KEY, player.getOffsides());
		values.put(COUNT_FOULS_RECEIVED_KEY, player.getReceivedFouls());
		values.put(COUNT_LOST_BALLS_KEY, player.getLostBalls());
		values.put(COUNT_INCOMPLETE_PASSES_KEY, player.getIncompletePasses());
		values.put(COUNT_COMPLETE_PASSES_KEY, player.getCompletePasses());
		values.put(MINUTES_PLAYED_KEY, player.getMinutesPlayed());
		values.put(SUBSTITUTION_KEY,  PlayerUtils.getSubstitution(player.isSubstitution()));
		values.put(BENCH_KEY, PlayerUtils.getBench(player.isBench()));
		return makeInsert(db, values);

	}
	
	/**
	 * Removes every player row of the match, whatever its team.
	 */
	public boolean delete(SQLiteDatabase db, int matchID){
		String whereclause = MATCH_ID_KEY + "=" + matchID;
		return makeDelete(db, whereclause);
	}

    /**
     * Returns one row per stored player row of the match. The empty filter adds nothing after the
     * match condition.
     */
    public Cursor getMatch(SQLiteDatabase db, int matchID){
        return getMatch(db, matchID, "") ;
    }

	/**
	 * The inner joins to the team and player tables drop a row whose match team or player is
	 * missing. The left joins keep the row when the opponent, field or label is missing, and leave
	 * those name columns null. The alias homeTeamID carries this row's own team id, while
	 * homeTeamName is the name of the match's idEquipo.
	 */
	private Cursor getMatch(SQLiteDatabase db, int matchID, String filter){
		String selectQuery = "select pj."+MATCH_ID_KEY +" as matchID";
		selectQuery+=",pj."+TEAM_ID_KEY+" as homeTeamID";
		selectQuery+=",pj."+PLAYER_ID_KEY+" as playerID";
		selectQuery+=",p.fechaDate as matchDate";
		selectQuery+=",p.marcadorNosotros as homeGoals";
		selectQuery+=",p.marcadorEllos as awayGoals";
		selectQuery+=",p.penales as hasPenalties";
		selectQuery+=",p.marPenNos as homePenalties";
		selectQuery+=",p.marPenEllos as awayPenalties";
		selectQuery+=",p.idEtiqueta as labelID";
		selectQuery+=",p.idCancha as fieldID";
		selectQuery+=",p.duracionPartido as matchDuration";
		selectQuery+=",j.nombre as playerName";
		selectQuery+=",e.nombre as homeTeamName";
		selectQuery+=",c.nombre as fieldName";
		selectQuery+=",et.nombre as labelName";
		selectQuery+=",p.idEquipoContrario as awayTeamID";
		selectQuery+=",ec.nombre as awayTeamName";

        selectQuery+=",pj."+SUBSTITUTION_KEY+" as substitution";
        selectQuery+=",pj."+BENCH_KEY+" as bench";

		selectQuery+=" from " +this.getTableName()+" pj ";
		selectQuery+=" inner join " +MatchDB.getMatchDB().getTableName()+" p ";
		selectQuery+=" on pj." + MATCH_ID_KEY + " = p.idPartido";
		selectQuery+=" inner join " +TeamDB.getTeamDB().getTableName()+" e ";
		selectQuery+=" on p.idEquipo = e.idEquipo";
		selectQuery+=" left join " +TeamDB.getTeamDB().getTableName()+" ec ";
		selectQuery+=" on p.idEquipoContrario = ec.idEquipo";
		selectQuery+=" inner join " +PlayerDB.getPlayerDB().getTableName()+" j ";
		selectQuery+=" on pj." + PLAYER_ID_KEY + " = j.idJugador";
		selectQuery+=" left join " +FieldDB.getFieldDB().getTableName()+" c ";
		selectQuery+=" on p.idCancha = c.idCancha";
		selectQuery+=" left join " +LabelDB.getLabelDB().getTableName()+" et ";
		selectQuery+=" on p.idEtiqueta = et.idEtiqueta";
		selectQuery+=" where ";

		selectQuery+=" pj." + MATCH_ID_KEY + "=" + matchID;
        // The filter is appended directly after the match condition, so a non-empty filter has to
        // begin with " and ".
        selectQuery+=filter;


		return makeRawQuery("getMatch", db, selectQuery);
	}
	
	/**
	 * Adds up this player's rows for one match and groups by player, so the cursor holds one row,
	 * or none if the player has no row in that match. The win, loss and tie columns compare the
	 * match's two scores without checking the player's team. isHome chooses, through !isHome,
	 * which variant of each set-piece event type the subquery counts.
	 */
	public Cursor getFullPlayerInMatch(SQLiteDatabase db,int matchID, int playerId, boolean isHome){
		String selectQuery = "select pj."+PLAYER_ID_KEY+" as playerID";
		selectQuery+=",j.nombre as playerName";
		selectQuery+=",sum(pj."+COUNT_GOALS_KEY+") as goals";
		selectQuery+=",sum(pj."+COUNT_ASSISTS_KEY+") as assists";
		selectQuery+=",sum(pj."+COUNT_AG_KEY+") as ag";
		selectQuery+=",sum(pj."+COUNT_YELLOW_CARDS_KEY+") as yellowCards";
		selectQuery+=",sum(pj."+COUNT_RED_CARDS_KEY+") as redCards";
        selectQuery+=",sum(pj."+COUNT_SHOOTS_KEY+") as shoots";
        selectQuery+=",sum(pj."+COUNT_SHOOTS_ON_TARGET_KEY+") as shootsOnTarget";
        selectQuery+=",sum(pj."+COUNT_FOULS_KEY+") as fouls";
        selectQuery+=",sum(pj."+COUNT_STEALS_KEY+") as steals";
        selectQuery+=",sum(pj."+COUNT_SAVES_KEY+") as saves";
        selectQuery+=",sum(pj."+COUNT_OFFSIDES_KEY+") as offsides";
		selectQuery+=",sum(pj."+COUNT_FOULS_RECEIVED_KEY+") as receivedFouls";
		selectQuery+=",sum(pj."+COUNT_LOST_BALLS_KEY+") as lostBalls";
		selectQuery+=",sum(pj."+ COUNT_INCOMPLETE_PASSES_KEY +") as incompletePasses";
		selectQuery+=",sum(pj."+ COUNT_COMPLETE_PASSES_KEY +") as completePasses";
		// Clamps each row's minutes to at least 0 before summing, so the -1 default cannot lower
		// the total.
		selectQuery+=",sum(CASE WHEN pj."+ MINUTES_PLAYED_KEY +" > 0 THEN pj."+MINUTES_PLAYED_KEY+" ELSE 0 END) as minutesPlayed";

		// These come from the left-joined events subquery. When no event row matches, every value
		// summed is null and SQL returns null here rather than 0.
		selectQuery+=",sum(penaltyScoredCount) as penaltyScored";
		selectQuery+=",sum(penaltyDeflectedCount) as penaltyDeflected";
		selectQuery+=",sum(penaltySavedCount) as penaltySaved";
		selectQuery+=",sum(cornerCount) as corner";
		selectQuery+=",sum(freeKickCount) as freeKick";
		selectQuery+=",sum(goalKickCount) as goalKick";
		
		selectQuery+=",avg(pj."+COUNT_GOALS_KEY+") as avgGoals";
		selectQuery+=",avg(pj."+ COUNT_ASSISTS_KEY +") as avgAssists";
        selectQuery+=",avg(pj."+COUNT_SHOOTS_KEY+") as avgShoots";
        selectQuery+=",avg(pj."+COUNT_SHOOTS_ON_TARGET_KEY+") as avgShootsOnTarget";
        selectQuery+=",avg(pj."+COUNT_FOULS_KEY+") as avgFouls";
        selectQuery+=",avg(pj."+COUNT_STEALS_KEY+") as avgSteals";
        selectQuery+=",avg(pj."+COUNT_SAVES_KEY+") as avgSaves";
        selectQuery+=",avg(pj."+COUNT_OFFSIDES_KEY+") as avgOffsides";
		
		selectQuery+=",sum(CASE WHEN p.marcadorNosotros > p.marcadorEllos THEN 1 ELSE 0 END) as matchWins";
		selectQuery+=",sum(CASE WHEN p.marcadorNosotros < p.marcadorEllos THEN 1 ELSE 0 END) as matchLost";
		selectQuery+=",sum(CASE WHEN p.marcadorNosotros = p.marcadorEllos THEN 1 ELSE 0 END) as matchTies";

		selectQuery+=" from " +this.getTableName()+" pj ";
		selectQuery+=" inner join " +PlayerDB.getPlayerDB().getTableName()+" j ";
		selectQuery+=" on pj." + PLAYER_ID_KEY + " = j.idJugador";
		selectQuery+=" inner join " +MatchDB.getMatchDB().getTableName()+" p ";
		selectQuery+=" on pj." + MATCH_ID_KEY + " = p.idPartido";
		
		// Counts this player's set-piece events, grouped by events.idEvento exposed as matchID.
		// The player id is fixed, so this gives one row per matchID. The join below therefore
		// never repeats a pj row and does not inflate the sums.
		selectQuery+=" left join (";
		String extension = "select events.idEvento as matchID";
		extension += ",sum(CASE WHEN events.tipoEvento = " + EventsUtils.getEquivalentEventType(EventType.PENALTY_SCORED, !isHome).getID() + " THEN 1 ELSE 0 END) as " + PENALTY_SCORED_COUNT;
		extension += ",sum(CASE WHEN events.tipoEvento = " + EventsUtils.getEquivalentEventType(EventType.PENALTY_DEFLECTED, !isHome).getID() + " THEN 1 ELSE 0 END) as " + PENALTY_DEFLECTED_COUNT;
		extension += ",sum(CASE WHEN events.tipoEvento = " + EventsUtils.getEquivalentEventType(EventType.PENALTY_SAVED, !isHome).getID() + " THEN 1 ELSE 0 END) as " + PENALTY_SAVED_COUNT;
		extension += ",sum(CASE WHEN events.tipoEvento = " + EventsUtils.getEquivalentEventType(EventType.CORNER, !isHome).getID() + " THEN 1 ELSE 0 END) as " + CORNER_COUNT;
		extension += ",sum(CASE WHEN events.tipoEvento = " + EventsUtils.getEquivalentEventType(EventType.FREE_KICK, !isHome).getID() + " THEN 1 ELSE 0 END) as " + FREE_KICK_COUNT;
		extension += ",sum(CASE WHEN events.tipoEvento = " + EventsUtils.getEquivalentEventType(EventType.GOAL_KICK, !isHome).getID() + " THEN 1 ELSE 0 END) as " + GOAL_KICK_COUNT;
		
		extension += " from " +EventsDB.getEventsDB().getTableName()+ " events ";
		extension += " where events.idJugador1 = " + playerId;
		
		extension += " group by matchID,events.idJugador1 ) ";
		extension += " ev ";
		selectQuery+= extension;
		selectQuery+=" on pj." + MATCH_ID_KEY + " = matchID";

		// Filters on the select alias playerID, which SQLite resolves to pj.idJugador.
		selectQuery+=" where playerID = " + playerId;
		selectQuery+=" and pj." + MATCH_ID_KEY + "=" + matchID;

		selectQuery+=" group by playerID,playerName";
		
		return makeRawQuery("getFullPlayerOfMatch", db, selectQuery);
	}

	/**
	 * Career totals with only the category filter applied.
	 */
	public Cursor getPlayerStats(SQLiteDatabase db,int playerId, List<Category> categories){
		return getPlayerStats(db,playerId, categories,"");
	}

	/**
	 * Restricts the totals to matches played at the given field.
	 */
	public Cursor getPlayerStats(SQLiteDatabase db,int playerId, List<Category> categories, Field field){
		return getPlayerStats(db,playerId, categories, " and p.idCancha = " + field.getID());
	}

    /**
     * Restricts the totals to matches where the opponent's id appears on either side, as idEquipo
     * or as idEquipoContrario.
     */
    public Cursor getPlayerStats(SQLiteDatabase db,int playerId, List<Category> categories,  TeamDTO opponent){
        return getPlayerStats(db,playerId,categories, " and (p.idEquipoContrario = " + opponent.getID()+
                " or p.idEquipo = "+opponent.getID() +")");
    }

	/**
	 * Adds up every stored match of the player that passes the extra filter and the category SQL,
	 * giving one row or none. Unlike getFullPlayerInMatch, the events subquery counts both the
	 * home and the away variant of each set-piece type through IN lists, so the side does not
	 * matter.
	 */
	private Cursor getPlayerStats(SQLiteDatabase db,int playerId, List<Category> categories, String filter){
		String selectQuery = "select pj."+PLAYER_ID_KEY+" as playerID";
		selectQuery+=",j.nombre as playerName";
		selectQuery+=",sum(pj."+COUNT_GOALS_KEY+") as goals";
		selectQuery+=",sum(pj."+COUNT_ASSISTS_KEY+") as assists";
		selectQuery+=",sum(pj."+COUNT_AG_KEY+") as ag";
		selectQuery+=",sum(pj."+COUNT_YELLOW_CARDS_KEY+") as yellowCards";
		selectQuery+=",sum(pj."+COUNT_RED_CARDS_KEY+") as redCards";
		selectQuery+=",sum(pj."+COUNT_SHOOTS_KEY+") as shoots";
		selectQuery+=",sum(pj."+COUNT_SHOOTS_ON_TARGET_KEY+") as shootsOnTarget";
		selectQuery+=",sum(pj."+COUNT_FOULS_KEY+") as fouls";
		selectQuery+=",sum(pj."+COUNT_STEALS_KEY+") as steals";
		selectQuery+=",sum(pj."+COUNT_SAVES_KEY+") as saves";
		selectQuery+=",sum(pj."+COUNT_OFFSIDES_KEY+") as offsides";
		selectQuery+=",sum(pj."+COUNT_FOULS_RECEIVED_KEY+") as receivedFouls";
		selectQuery+=",sum(pj."+COUNT_LOST_BALLS_KEY+") as lostBalls";
		selectQuery+=",sum(pj."+ COUNT_INCOMPLETE_PASSES_KEY +") as incompletePasses";
		selectQuery+=",sum(pj."+ COUNT_COMPLETE_PASSES_KEY +") as completePasses";
		selectQuery+=",sum(CASE WHEN pj."+ MINUTES_PLAYED_KEY +" > 0 THEN pj."+MINUTES_PLAYED_KEY+" ELSE 0 END) as minutesPlayed";

		selectQuery+=",sum(penaltyScoredCount) as penaltyScored";
		selectQuery+=",sum(penaltyDeflectedCount) as penaltyDeflected";
		selectQuery+=",sum(penaltySavedCount) as penaltySaved";
		selectQuery+=",sum(cornerCount) as corner";
		selectQuery+=",sum(freeKickCount) as freeKick";
		selectQuery+=",sum(goalKickCount) as goalKick";

		selectQuery+=",avg(pj."+COUNT_GOALS_KEY+") as avgGoals";
		selectQuery+=",avg(pj."+ COUNT_ASSISTS_KEY +") as avgAssists";
		selectQuery+=",avg(pj."+COUNT_SHOOTS_KEY+") as avgShoots";
		selectQuery+=",avg(pj."+COUNT_SHOOTS_ON_TARGET_KEY+") as avgShootsOnTarget";
		selectQuery+=",avg(pj."+COUNT_FOULS_KEY+") as avgFouls";
		selectQuery+=",avg(pj."+COUNT_STEALS_KEY+") as avgSteals";
		selectQuery+=",avg(pj."+COUNT_SAVES_KEY+") as avgSaves";
		selectQuery+=",avg(pj."+COUNT_OFFSIDES_KEY+") as avgOffsides";

		// Wins and losses are split by which side the row's team played on. For example, a row
		// whose team is idEquipoContrario in a match scored 1 to 3 adds 1 to matchWinsAway. Ties
		// are counted whatever the team.
		selectQuery+=",sum(CASE WHEN pj."+TEAM_ID_KEY+" = p.idEquipo AND p.marcadorNosotros > p.marcadorEllos THEN 1 ELSE 0 END) as matchWins";
		selectQuery+=",sum(CASE WHEN pj."+TEAM_ID_KEY+" = p.idEquipo AND p.marcadorNosotros < p.marcadorEllos THEN 1 ELSE 0 END) as matchLost";
		selectQuery+=",sum(CASE WHEN pj."+TEAM_ID_KEY+" = p.idEquipoContrario AND p.marcadorNosotros > p.marcadorEllos THEN 1 ELSE 0 END) as matchLostAway";
		selectQuery+=",sum(CASE WHEN pj."+TEAM_ID_KEY+" = p.idEquipoContrario AND p.marcadorNosotros < p.marcadorEllos THEN 1 ELSE 0 END) as matchWinsAway";
		selectQuery+=",sum(CASE WHEN p.marcadorNosotros = p.marcadorEllos THEN 1 ELSE 0 END) as matchTies";

		selectQuery+=" from " +this.getTableName()+" pj ";
		selectQuery+=" inner join " +PlayerDB.getPlayerDB().getTableName()+" j ";
		selectQuery+=" on pj." + PLAYER_ID_KEY + " = j.idJugador";
		selectQuery+=" inner join " +MatchDB.getMatchDB().getTableName()+" p ";
		selectQuery+=" on pj." + MATCH_ID_KEY + " = p.idPartido";

		selectQuery+=" left join (";
		String extension = "select events.idEvento as matchID";
		extension += ",sum(CASE WHEN events.tipoEvento IN (" +
                EventType.PENALTY_SCORED.getID() +","+ EventType.PENALTY_SCORED_AWAY.getID() + ") THEN 1 ELSE 0 END) as " +PENALTY_SCORED_COUNT;
		extension += ",sum(CASE WHEN events.tipoEvento IN (" +
                EventType.PENALTY_DEFLECTED.getID() +","+ EventType.PENALTY_DEFLECTED_AWAY.getID() + ") THEN 1 ELSE 0 END) as " + PENALTY_DEFLECTED_COUNT;
		extension += ",sum(CASE WHEN events.tipoEvento IN (" +
                EventType.PENALTY_SAVED.getID() +","+ EventType.PENALTY_SAVED_AWAY.getID() + ") THEN 1 ELSE 0 END) as " + PENALTY_SAVED_COUNT;
		extension += ",sum(CASE WHEN events.tipoEvento IN (" + EventType.CORNER.getID() +","+ EventType.CORNER_AWAY.getID() + ") THEN 1 ELSE 0 END) as " + CORNER_COUNT;
		extension += ",sum(CASE WHEN events.tipoEvento IN (" + EventType.FREE_KICK.getID() +","+ EventType.FREE_KICK_AWAY.getID() + ") THEN 1 ELSE 0 END) as " + FREE_KICK_COUNT;
		extension += ",sum(CASE WHEN events.tipoEvento IN (" + EventType.GOAL_KICK.getID() +","+ EventType.GOAL_KICK_AWAY.getID() + ") THEN 1 ELSE 0 END) as " + GOAL_KICK_COUNT;

		extension += " from " +EventsDB.getEventsDB().getTableName()+ " events ";
		extension += " where events.idJugador1 = " + playerId;

		extension += " group by matchID,events.idJugador1 ) ";
		extension += " ev ";
		selectQuery+= extension;
		selectQuery+=" on pj." + MATCH_ID_KEY + " = matchID";

		selectQuery+=" where playerID=" + playerId;
		// Only rows with a match id above zero take part in the totals.
		selectQuery+=" and pj." + MATCH_ID_KEY + " > 0 ";
		// The extra filter and the category SQL are both appended after this condition. The filter
		// is empty or begins with " and ".
		selectQuery+= filter;
		selectQuery+= FilterUtils.getWhereSQL(categories);

		selectQuery+=" group by playerID,playerName";

		return makeRawQuery("getPlayerStats", db, selectQuery);
	}

	/**
	 * Returns the matches where the player scored the most goals.
	 */
	public Cursor getPlayerMaxGoalsStats(SQLiteDatabase db,int playerId, List<Category> categories){
		return getPlayerMaxStats(db,playerId, categories, "maxGoals");
	}
	
	/**
	 * Returns the matches where the player made the most assists.
	 */
	public Cursor getPlayerMaxAssistsStats(SQLiteDatabase db,int playerId, List<Category> categories){
		return getPlayerMaxStats(db,playerId, categories, "maxAssists");
	}
	
	/**
	 * The subquery finds the player's highest per-match goals or assists under the categories and
	 * names it statToSelect. It has no ON clause, so it joins as a single-row cross join. The
	 * outer query then returns every match equal to that maximum. For example, goals of 2, 3 and 3
	 * give a maximum of 3 and two result rows. With no rows, the maximum is null, the equality is
	 * never true and the cursor is empty.
	 */
	private Cursor getPlayerMaxStats(SQLiteDatabase db,int playerId, List<Category> categories, String statToSelect){
		String selectQuery = "select "+ " pj."+PLAYER_ID_KEY+" as playerID";
		selectQuery+= ",pj."+ MATCH_ID_KEY +" as matchID";
		selectQuery+=","+ statToSelect +" as " + statToSelect;
		selectQuery+=" from " +this.getTableName()+" pj ";
		selectQuery+=" inner join " +MatchDB.getMatchDB().getTableName()+" p ";
		selectQuery+=" on p.idPartido = pj." + MATCH_ID_KEY;
		selectQuery+=" inner join ( select max("+ getMax(statToSelect) +") as " + statToSelect;
		selectQuery+=" from " +this.getTableName()+" pj ";
		selectQuery+=" inner join " +MatchDB.getMatchDB().getTableName()+" p ";
		selectQuery+=" on p.idPartido = pj." + MATCH_ID_KEY;
		selectQuery+=" where pj."+ MATCH_ID_KEY +" > 0 and pj."+PLAYER_ID_KEY + " = " + playerId;
		// The category SQL is applied both inside the subquery and in the outer query. The maximum
		// and the rows compared against it are therefore taken from the same set of matches.
		selectQuery+= FilterUtils.getWhereSQL(categories)+") ";

		selectQuery+=" where matchID > 0 and playerID = " + playerId;
		selectQuery+=" and pj." +getMax(statToSelect)+" = "+statToSelect;
		selectQuery+= FilterUtils.getWhereSQL(categories);
		return makeRawQuery("getPlayerMaxStats", db, selectQuery);
	}

	/**
	 * Maps "maxGoals" to the goals column. Any other string, not only "maxAssists", maps to the
	 * assists column.
	 */
	private String getMax(String statToSelect) {
		return statToSelect.equals("maxGoals")?COUNT_GOALS_KEY:COUNT_ASSISTS_KEY;
	}

	/**
	 * A reduced form of getPlayerStats that returns only the summed goals and penalties scored,
	 * with both penalty variants counted.
	 */
	public Cursor getPlayerTopGoals(SQLiteDatabase db,List<Category> categories, int playerId){
		String selectQuery = "select pj."+PLAYER_ID_KEY+" as playerID";
		selectQuery+=",j.nombre as playerName";
		selectQuery+=",sum(pj."+COUNT_GOALS_KEY+") as goals";

		selectQuery+=",sum(penaltyScoredCount) as penaltyScored";


		selectQuery+=" from " +this.getTableName()+" pj ";
		selectQuery+=" inner join " +PlayerDB.getPlayerDB().getTableName()+" j ";
		selectQuery+=" on pj." + PLAYER_ID_KEY + " = j.idJugador";
		selectQuery+=" inner join " +MatchDB.getMatchDB().getTableName()+" p ";
		selectQuery+=" on pj." + MATCH_ID_KEY + " = p.idPartido";

		selectQuery+=" left join (";
		String extension = "select events.idEvento as matchID";
		extension += ",sum(CASE WHEN events.tipoEvento IN (" +
				EventType.PENALTY_SCORED.getID() +","+ EventType.PENALTY_SCORED_AWAY.getID() + ") THEN 1 ELSE 0 END) as " +PENALTY_SCORED_COUNT;

		extension += " from " +EventsDB.getEventsDB().getTableName()+ " events ";
		extension += " where events.idJugador1 = " + playerId;

		extension += " group by matchID,events.idJugador1 ) ";
		extension += " ev ";
		selectQuery+= extension;
		selectQuery+=" on pj." + MATCH_ID_KEY + " = matchID";

		selectQuery+=" where playerID=" + playerId;
		selectQuery+=" and pj." + MATCH_ID_KEY + " > 0 ";
		selectQuery+= FilterUtils.getWhereSQL(categories);

		selectQuery+=" group by playerID,playerName";
		return makeRawQuery("getPlayerStats", db, selectQuery);
	}

	/**
	 * Ranks players by their summed goals, assists and cards over matches with a positive id that
	 * pass the category SQL. The join to the team-player table keeps only players linked to the id
	 * from FilterUtils.getFirstCheckedTeamID. Each matching link row repeats the pj rows, so the
	 * sums rely on one link per player for that team.
	 */
	public Cursor getTops(SQLiteDatabase db,List<Category> categories,TopType type){
		String selectQuery = "select pj."+PLAYER_ID_KEY+" as playerID";
		selectQuery+=",j.nombre as playerName";
		selectQuery+=",sum(pj."+COUNT_GOALS_KEY+") as goals";
		selectQuery+=",sum(pj."+COUNT_ASSISTS_KEY+") as assists";
		selectQuery+=",sum(pj."+COUNT_YELLOW_CARDS_KEY+") as yellowCards";
		selectQuery+=",sum(pj."+COUNT_RED_CARDS_KEY+") as redCards";
		selectQuery+=" from " +this.getTableName()+" pj ";
		selectQuery+=" inner join " +TeamPlayerDB.getTeamPlayerDB().getTableName()+" ej ";
		selectQuery+=" on ej.idEquipo in (" + FilterUtils.getFirstCheckedTeamID(categories) + ")" +
				" and ej." + PLAYER_ID_KEY + " = pj." + PLAYER_ID_KEY;
		selectQuery+=" inner join " +PlayerDB.getPlayerDB().getTableName()+" j ";
		selectQuery+=" on pj." + PLAYER_ID_KEY + " = j.idJugador";
		selectQuery+=" inner join " +MatchDB.getMatchDB().getTableName()+" p ";
		selectQuery+=" on pj." + MATCH_ID_KEY + " = p.idPartido";
		selectQuery+=" where  pj." + MATCH_ID_KEY + " > 0  "+ FilterUtils.getWhereSQL(categories);
		selectQuery+=" group by playerID,playerName";
		// type.getDb() is inserted unchanged as the ORDER BY expression. It has to name one of the
		// select aliases or a valid column.
		selectQuery+=" order by "+type.getDb()+ " desc";
		return makeRawQuery("getTops", db, selectQuery);
	}

    /**
     * Lists the players of the chosen team who have played matches where the opponent's id appears
     * on either side.
     */
    public Cursor getPlayersOfMatch(SQLiteDatabase db,List<Category> categories, TeamDTO opponent){
        return getPlayersOfMatch(db,categories, " and (p.idEquipoContrario = " + opponent.getID()+
                " or p.idEquipo = "+opponent.getID() +")");
    }

    /**
     * Lists the players of the chosen team who have played at the given field.
     */
    public Cursor getPlayersOfMatch(SQLiteDatabase db,List<Category> categories, Field field){
        return getPlayersOfMatch(db,categories, " and p.idCancha = " + field.getID());
    }

    /**
     * Grouping by player turns the per-match rows into one row per player. A player appears once
     * however many matching matches they played.
     */
    private Cursor getPlayersOfMatch(SQLiteDatabase db,List<Category> categories,String filter){
        String selectQuery = "select pj."+PLAYER_ID_KEY+" as playerID";
        selectQuery+=",j.nombre as playerName";
        selectQuery+=" from " +this.getTableName()+" pj ";
        selectQuery+=" inner join " +TeamPlayerDB.getTeamPlayerDB().getTableName()+" ej ";
        selectQuery+=" on ej.idEquipo in (" + FilterUtils.getFirstCheckedTeamID(categories) + ")" +
                " and ej." + PLAYER_ID_KEY + " = pj." + PLAYER_ID_KEY;
        selectQuery+=" inner join " +PlayerDB.getPlayerDB().getTableName()+" j ";
        selectQuery+=" on pj." + PLAYER_ID_KEY + " = j.idJugador";
        selectQuery+=" inner join " +MatchDB.getMatchDB().getTableName()+" p ";
        selectQuery+=" on pj." + MATCH_ID_KEY + " = p.idPartido";
        selectQuery+=" where  pj." + MATCH_ID_KEY + " > 0 "+ filter + FilterUtils.getWhereSQL(categories);
        selectQuery+=" group by playerID,playerName";
        return makeRawQuery("getPlayersOfMatch", db, selectQuery);
    }
	
	/**
	 * The delete target has no alias, so the EXISTS subquery refers to it by its full table name.
	 * This correlates each row with its match and removes the rows of every match whose idEquipo
	 * is teamID.
	 */
	public boolean deleteMatchesOfTeamLocal(SQLiteDatabase db,int teamID){
		
		String whereClause = " EXISTS ";
		whereClause += " (select 1 from " + MatchDB.getMatchDB().getTableName() + " p ";
		whereClause += " where " + this.getTableName() + "." + MATCH_ID_KEY + " = p.idPartido";
		whereClause += " and p.idEquipo = " + teamID +" )";
		
		return makeDelete(db, whereClause);
	}

    /**
     * Same correlated delete as the local version, except that it matches teamID against the
     * match's idEquipoContrario.
     */
    public boolean deleteMatchesOfTeamAway(SQLiteDatabase db,int teamID){

        String whereClause = " EXISTS ";
        whereClause += " (select 1 from " + MatchDB.getMatchDB().getTableName() + " p ";
        whereClause += " where " + this.getTableName() + "." + MATCH_ID_KEY + " = p.idPartido";
        whereClause += " and p.idEquipoContrario = " + teamID +" )";

        return makeDelete(db, whereClause);
    }
	
	public Cursor getMatchesOfPlayer(SQLiteDatabase db, int playerID){
		// Passing 0 as the team id means no team condition, because getMatchesOfPlayer adds one
		// only for ids above zero.
		return getMatchesOfPlayer(db, playerID, 0);
	}

	
	/**
	 * Keeps only the player's rows with zero yellow and zero red cards and groups them by player.
	 * The cursor therefore has one row if at least one card-free match passes the category SQL,
	 * and is empty otherwise.
	 */
	public Cursor getFairPlayAchievement(SQLiteDatabase db, int playerID, List<Category> categories){
		String selectQuery = "select pj."+PLAYER_ID_KEY+" as playerID";
		selectQuery+=",pj."+COUNT_YELLOW_CARDS_KEY+" as yellowCards";
		selectQuery+=",pj."+COUNT_RED_CARDS_KEY+" as redCards";
		selectQuery+=" from " +this.getTableName()+" pj ";
		selectQuery+=" inner join " +MatchDB.getMatchDB().getTableName()+" p ";
		selectQuery+=" on pj." + MATCH_ID_KEY + " = p.idPartido";
		selectQuery+=" where pj." + PLAYER_ID_KEY + " = " + playerID;
		selectQuery+=" and pj."+COUNT_YELLOW_CARDS_KEY+ " = 0 and pj."+COUNT_RED_CARDS_KEY+ " = 0";
		selectQuery+= FilterUtils.getWhereSQL(categories);

		selectQuery+=" group by playerID";
		return makeRawQuery("getFairPlayAchievement", db, selectQuery);
	}
	
	/**
	 * Same pattern as the fair play check, but it keeps the player's rows with zero goals and zero
	 * assists.
	 */
	public Cursor getGoalKeeperAchievement(SQLiteDatabase db, int playerID, List<Category> categories){
		String selectQuery = "select pj."+PLAYER_ID_KEY+" as playerID";
		selectQuery+=",pj."+COUNT_GOALS_KEY+" as goals";
		selectQuery+=",pj."+COUNT_ASSISTS_KEY+" as assists";
		selectQuery+=" from " +this.getTableName()+" pj ";
		selectQuery+=" inner join " +MatchDB.getMatchDB().getTableName()+" p ";
		selectQuery+=" on pj." + MATCH_ID_KEY + " = p.idPartido";
		selectQuery+=" where pj." + PLAYER_ID_KEY + " = " + playerID;
		selectQuery+=" and pj."+COUNT_GOALS_KEY+ " = 0 and pj."+COUNT_ASSISTS_KEY+ " = 0";
		selectQuery+= FilterUtils.getWhereSQL(categories);

		selectQuery+=" group by playerID";
		return makeRawQuery("getGoalKeeperAchievement", db, selectQuery);
	}
	
	/**
	 * strftime('%Y', ...) turns each match date into its year, and goals are summed per year. For
	 * example, 2 goals and 1 goal in two matches of the same year give one row with goals 3. A
	 * teamID of 0 skips the team condition, and any other value, negative ones included, adds it.
	 */
	public Cursor getGoalsBySeason(SQLiteDatabase db, int playerID,int teamID){
		String selectQuery = "select sum (pj. "+COUNT_GOALS_KEY+" ) as goals";
		selectQuery+=",strftime('%Y', p.fechaDate) as season";
		selectQuery+=" from " +this.getTableName()+" pj ";
		selectQuery+=" inner join " +MatchDB.getMatchDB().getTableName()+" p ";
		selectQuery+=" on pj." + MATCH_ID_KEY + " = p.idPartido";
		selectQuery+=" where pj." + MATCH_ID_KEY + " > 0";
		selectQuery+=" and pj." + PLAYER_ID_KEY + " = " + playerID;
		if(teamID != 0){
			selectQuery+=" and pj." + TEAM_ID_KEY + " = " + teamID;
		}
		selectQuery+=" group by season";
		return makeRawQuery("getGoalsBySeason", db, selectQuery);
	}

	/**
	 * Returns only match ids of rows with a positive match id, optionally limited to one team when
	 * teamID is above zero.
	 */
	public Cursor getMatchesOfPlayer(SQLiteDatabase db, int playerId, int teamID){
		String selectQuery = "select pj."+MATCH_ID_KEY +" as matchID";
		selectQuery+=" from " +this.getTableName()+" pj ";
		selectQuery+=" where  pj." + PLAYER_ID_KEY + "=" + playerId;
		selectQuery+=" and pj." + MATCH_ID_KEY + " > 0 ";
		if(teamID > 0){
			selectQuery+=" and pj."+ TEAM_ID_KEY + " = "+teamID;
		}
		return makeRawQuery("getMatchesOfPlayer", db, selectQuery);
	}
	
	/**
	 * Moves every row of the old player id to the new id in one update. If both players had a row
	 * in the same match, that match then holds two rows for the new id, and the sum queries add
	 * both.
	 */
	public boolean replacePlayer(SQLiteDatabase db, int oldPlayerId, int newPlayerId){
		ContentValues values = new ContentValues();
		String whereclause = PLAYER_ID_KEY + "=" + oldPlayerId;

		values.put(PLAYER_ID_KEY, newPlayerId);
		return makeUpdate(db, values, whereclause);
	}

	/**
	 * Gives the base class the column definitions for this table.
	 */
	@Override
	protected String getStructure() {
		return STRUCTURE;
	}

	/**
	 * Gives the base class, and the queries here that call this.getTableName(), the name
	 * PartidoJugador.
	 */
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
}
