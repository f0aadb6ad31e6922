/*
 * Exports one recorded match as XML, HTML or semicolon-separated CSV, exports a team's accumulated
 * statistics as CSV, and rebuilds a match from an XML file in the layout makeXMLFile writes. Each
 * export method first checks that files can be saved, asks StatsFilesUtils for the target file and
 * creates the app folder. It then passes one writer, serializer or growing HTML string through
 * private fill helpers, and the order of those calls sets the layout of the output. The XML writer
 * and the makeMatch reader use the same TAG_ constants for element names. In the HTML export, the
 * embedded script depends on fillPlayerHTML and fillExtraCountersPlayer numbering players the same
 * way.
 */
package com.dortador.futbol5.services;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.dortador.androidrz.enums.DateFormat;
import com.dortador.androidrz.utils.DateUtils;
import com.dortador.androidrz.utils.FileUtils;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.StatsApplication;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.domain.MatchShareType;
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.domain.dto.EventDTO;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.errors.MatchErrors;
import com.dortador.futbol5.utils.ErrorCodeUtils;
import com.dortador.futbol5.utils.MatchUtils;
import com.dortador.futbol5.utils.StatsFilesUtils;
import com.dortador.futbol5.utils.StatsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Keeps no state beyond the tag constants. Each public method works only on its arguments and on
 * the application context taken from StatsApplication, so one instance can serve any number of
 * exports.
 */
public class FileService {

    /**
     * Element names shared by makeXMLFile and its helpers on the writing side and by makeMatch,
     * makeTeam, makePlayer, makeEvent and makeComments on the reading side. Renaming one changes
     * both sides at once, but XML files already written with the old name would then fall through
     * the reader's switch and leave that value at its default.
     */
    private static final String TAG_COMMENT = "comentario";
    private static final String TAG_EVENT = "evento";
    private static final String TAG_EVENT_ID_PLAYER_1 = "idJugador1";
    private static final String TAG_EVENT_ID_PLAYER_2 = "idJugador2";
    private static final String TAG_EVENT_NAME_PLAYER_1 = "nombreJugador1";
    private static final String TAG_EVENT_NAME_PLAYER_2 = "nombreJugador2";
    private static final String TAG_EVENT_TIME = "tiempo";
    private static final String TAG_EVENT_TYPE = "tipoEvento";
    private static final String TAG_MATCH = "partido";
    private static final String TAG_MATCH_COMMENTS = "comentarios";
    private static final String TAG_MATCH_DATE = "fecha";
    private static final String TAG_MATCH_EVENTS = "eventos";
    private static final String TAG_MATCH_FIELD = "cancha";
    private static final String TAG_MATCH_LABEL = "etiqueta";
    private static final String TAG_MATCH_PENALTIES = "penales";
    private static final String TAG_MATCH_SCORE_AWAY = "marEllos";
    private static final String TAG_MATCH_SCORE_AWAY_PENALTY = "marEllosPen";
    private static final String TAG_MATCH_SCORE_LOCAL = "marNos";
    private static final String TAG_MATCH_SCORE_LOCAL_PENALTY = "marNosPen";
    private static final String TAG_MATCH_TIME = "duracion";
    private static final String TAG_PLAYER = "jugador";
    private static final String TAG_PLAYER_AG = "ag";
    private static final String TAG_PLAYER_ASSIST = "asist";
    private static final String TAG_PLAYER_BENCH = "banco";
    private static final String TAG_PLAYER_FOUL = "faltas";
    private static final String TAG_PLAYER_FOUL_RECEIVED = "faltaRecibida";
    private static final String TAG_PLAYER_GOAL = "gol";
    private static final String TAG_PLAYER_ID = "idJugador";
    private static final String TAG_PLAYER_LOST_BALL = "perdidaBalon";
    private static final String TAG_PLAYER_MINUTES_PLAYED = "minutosJugados";
    private static final String TAG_PLAYER_NAME = "nombre";
    private static final String TAG_PLAYER_OFFSIDES = "offsides";
    private static final String TAG_PLAYER_PASSES_COMPLETE = "pasesBien";
    private static final String TAG_PLAYER_PASSES_INCOMPLETE = "pasesMal";
    private static final String TAG_PLAYER_RED_CARD = "roja";
    private static final String TAG_PLAYER_SAVES = "atajadas";
    private static final String TAG_PLAYER_SHOOT = "tiro";
    private static final String TAG_PLAYER_SHOOT_ON_TARGET = "tiroArco";
    private static final String TAG_PLAYER_STEALS = "quites";
    private static final String TAG_PLAYER_SUBSTITUTION = "cambio";
    private static final String TAG_PLAYER_YELLOW_CARD = "amarilla";
    private static final String TAG_TEAM_AWAY = "equipoEllos";
    private static final String TAG_TEAM_ID = "idEquipo";
    private static final String TAG_TEAM_LOCAL = "equipoNos";
    private static final String TAG_TEAM_NAME = "nombreEquipo";

    /**
     * Writes the match inside one partido element. The order is field, label, duration and date,
     * then the score block, the home and away teams with their players, the events and the
     * comments. When storage is unavailable it throws the ERROR_NO_SD error-code exception before
     * any file is touched. It returns true once the document is ended and the stream closed; a
     * failed write surfaces as an IOException, never as a false result.
     */
    public boolean makeXMLFile(MatchDTO match) throws IOException {
        if (!FileUtils.canSaveFiles())
            throw ErrorCodeUtils.getErrorCodeException(MatchErrors.ERROR_NO_SD);

        XmlSerializer serializer = Xml.newSerializer();
        // The target file is resolved first and the app folder created next. The folder must exist
        // before FileOutputStream opens the file below, because opening a file in an absent
        // directory throws FileNotFoundException.
        File file = StatsFilesUtils.getFileOfMatch(match, MatchShareType.XML);
        StatsFilesUtils.createAppFolder();
        // No charset is given, so the writer uses the platform default encoding for the XML text.
        OutputStreamWriter stream = new OutputStreamWriter(new FileOutputStream(file));
        try {
            // All serializer output goes through this writer; the helpers below only emit elements
            // and text into it.
            serializer.setOutput(stream);

            startTag(serializer, TAG_MATCH);

            startTag(serializer, TAG_MATCH_FIELD);
            // An absent field is written as "-", so the cancha element is present in every file.
            // On reading, makeMatch sets a null field whenever MatchUtils.hasField rejects the
            // text it finds.
            serializer.text(match.getField() != null ? match.getField().getName() : "-");
            endTag(serializer, TAG_MATCH_FIELD);

            startTag(serializer, TAG_MATCH_LABEL);
            serializer.text(match.getLabel() != null ? match.getLabel().getName() : "-");
            endTag(serializer, TAG_MATCH_LABEL);

            startTag(serializer, TAG_MATCH_TIME);
            // The duration is stored as the same string the match holds, and makeMatch reads it
            // back unchanged with setDuration.
            serializer.text(match.getDuration());
            endTag(serializer, TAG_MATCH_TIME);

            startTag(serializer, TAG_MATCH_DATE);
            // makeMatch parses this text with the same WITH_SLASH_YEAR format, so a format change
            // here must be made in both places or dates will not read back.
            serializer.text(DateUtils.getText(match.getDate(), DateFormat.WITH_SLASH_YEAR));
            endTag(serializer, TAG_MATCH_DATE);

            // The score block comes before the teams only by convention; the reader dispatches on
            // element names, so the order is not needed for reading.
            fillResultXML(serializer, match.getResult());

            fillTeamXML(serializer, match.getHome(), TAG_TEAM_LOCAL);

            fillTeamXML(serializer, match.getAway(), TAG_TEAM_AWAY);

            fillEventsXML(serializer, match.getEvents());

            fillCommentsXML(serializer, match.getComments());

            endTag(serializer, TAG_MATCH);

            // endDocument flushes the serializer's buffered output into the stream before the
            // finally block closes it; closing the stream without it could leave the file
            // truncated.
            serializer.endDocument();
        } finally {
            // Closing in finally releases the file handle even when a write throws; in that case
            // whatever was written so far stays on disk.
            stream.close();
        }

        return true;
    }

    /**
     * Every element uses the empty namespace, so the output has no prefixes or xmlns attributes
     * and the reader can match on plain node names.
     */
    private void startTag(XmlSerializer serializer, String tag) throws IOException {
        serializer.startTag("", tag);
    }

    private void endTag(XmlSerializer serializer, String tag) throws IOException {
        serializer.endTag("", tag);
    }

    /**
     * Writes five sibling elements for the score. The penalties flag is stored as the number
     * MatchUtils.getPenalties returns for the boolean, and makeMatch turns it back into a boolean
     * with Integer.valueOf and MatchUtils.hasPenalties. The two penalty counts are written whether
     * or not a shootout took place.
     */
    private void fillResultXML(XmlSerializer serializer, Result result) throws IOException {
        startTag(serializer, TAG_MATCH_SCORE_LOCAL);
        serializer.text(String.valueOf(result.getHomeScore()));
        endTag(serializer, TAG_MATCH_SCORE_LOCAL);

        startTag(serializer, TAG_MATCH_SCORE_AWAY);
        serializer.text(String.valueOf(result.getAwayScore()));
        endTag(serializer, TAG_MATCH_SCORE_AWAY);

        startTag(serializer, TAG_MATCH_PENALTIES);
        serializer.text(String.valueOf(MatchUtils.getPenalties(result.hasPenalties())));
        endTag(serializer, TAG_MATCH_PENALTIES);

        startTag(serializer, TAG_MATCH_SCORE_LOCAL_PENALTY);
        serializer.text(String.valueOf(result.getHomePenalties()));
        endTag(serializer, TAG_MATCH_SCORE_LOCAL_PENALTY);

        startTag(serializer, TAG_MATCH_SCORE_AWAY_PENALTY);
        serializer.text(String.valueOf(result.getAwayPenalties()));
        endTag(serializer, TAG_MATCH_SCORE_AWAY_PENALTY);
    }

    /**
     * The tag argument picks the wrapper element, equipoNos for home or equipoEllos for away. Team
     * id and name come first, then one jugador element per player in list order. A team with no
     * players still gets its id and name elements.
     */
    private void fillTeamXML(XmlSerializer serializer, TeamDTO team, String tag) throws IOException {
        startTag(serializer, tag);

        startTag(serializer, TAG_TEAM_ID);
        serializer.text(String.valueOf(team.getID()));
        endTag(serializer, TAG_TEAM_ID);

        startTag(serializer, TAG_TEAM_NAME);
        serializer.text(team.getName());
        endTag(serializer, TAG_TEAM_NAME);

        // Each player element sits directly under the team element, which is where makeTeam looks
        // for TAG_PLAYER children.
        for (PlayerDTO p : team.getPlayerDTOs())
            fillPlayerXML(serializer, p);

        endTag(serializer, tag);
    }

    /**
     * Writes one jugador element holding the name, the id, fifteen integer counters, two boolean
     * flags and the minutes-played string. makePlayer reads back exactly this set of names, so a
     * counter added here also needs a case there.
     */
    private void fillPlayerXML(XmlSerializer serializer, PlayerDTO player) throws IOException {
        startTag(serializer, TAG_PLAYER);

        startTag(serializer, TAG_PLAYER_NAME);
        serializer.text(player.getName());
        endTag(serializer, TAG_PLAYER_NAME);

        startTag(serializer, TAG_PLAYER_ID);
        serializer.text(String.valueOf(player.getID()));
        endTag(serializer, TAG_PLAYER_ID);

        startTag(serializer, TAG_PLAYER_GOAL);
        serializer.text(String.valueOf(player.getGoals()));
        endTag(serializer, TAG_PLAYER_GOAL);

        startTag(serializer, TAG_PLAYER_ASSIST);
        serializer.text(String.valueOf(player.getAssists()));
        endTag(serializer, TAG_PLAYER_ASSIST);

        startTag(serializer, TAG_PLAYER_AG);
        serializer.text(String.valueOf(player.getOwnGoals()));
        endTag(serializer, TAG_PLAYER_AG);

        startTag(serializer, TAG_PLAYER_SHOOT);
        serializer.text(String.valueOf(player.getShoots()));
        endTag(serializer, TAG_PLAYER_SHOOT);

        startTag(serializer, TAG_PLAYER_SHOOT_ON_TARGET);
        serializer.text(String.valueOf(player.getShootsOnTarget()));
        endTag(serializer, TAG_PLAYER_SHOOT_ON_TARGET);

        startTag(serializer, TAG_PLAYER_FOUL);
        serializer.text(String.valueOf(player.getFouls()));
        endTag(serializer, TAG_PLAYER_FOUL);

        startTag(serializer, TAG_PLAYER_STEALS);
        serializer.text(String.valueOf(player.getSteals()));
        endTag(serializer, TAG_PLAYER_STEALS);

        startTag(serializer, TAG_PLAYER_SAVES);
        serializer.text(String.valueOf(player.getSaves()));
        endTag(serializer, TAG_PLAYER_SAVES);

        startTag(serializer, TAG_PLAYER_OFFSIDES);
        serializer.text(String.valueOf(player.getOffsides()));
        endTag(serializer, TAG_PLAYER_OFFSIDES);

        startTag(serializer, TAG_PLAYER_PASSES_COMPLETE);
        serializer.text(String.valueOf(player.getCompletePasses()));
        endTag(serializer, TAG_PLAYER_PASSES_COMPLETE);

        startTag(serializer, TAG_PLAYER_PASSES_INCOMPLETE);
        serializer.text(String.valueOf(player.getIncompletePasses()));
        endTag(serializer, TAG_PLAYER_PASSES_INCOMPLETE);

        startTag(serializer, TAG_PLAYER_FOUL_RECEIVED);
        serializer.text(String.valueOf(player.getReceivedFouls()));
        endTag(serializer, TAG_PLAYER_FOUL_RECEIVED);

        startTag(serializer, TAG_PLAYER_LOST_BALL);
        serializer.text(String.valueOf(player.getLostBalls()));
        endTag(serializer, TAG_PLAYER_LOST_BALL);

        startTag(serializer, TAG_PLAYER_YELLOW_CARD);
        serializer.text(String.valueOf(player.getYellowCard()));
        endTag(serializer, TAG_PLAYER_YELLOW_CARD);

        startTag(serializer, TAG_PLAYER_RED_CARD);
        serializer.text(String.valueOf(player.getRedCard()));
        endTag(serializer, TAG_PLAYER_RED_CARD);

        startTag(serializer, TAG_PLAYER_SUBSTITUTION);
        // String.valueOf on a boolean writes "true" or "false", which Boolean.valueOf in
        // makePlayer turns back into the same value.
        serializer.text(String.valueOf(player.isSubstitution()));
        endTag(serializer, TAG_PLAYER_SUBSTITUTION);

        startTag(serializer, TAG_PLAYER_BENCH);
        serializer.text(String.valueOf(player.isBench()));
        endTag(serializer, TAG_PLAYER_BENCH);

        startTag(serializer, TAG_PLAYER_MINUTES_PLAYED);
        // Minutes played is already a string and is written as it is; unlike the counters it is
        // not converted.
        serializer.text(player.getMinutesPlayed());
        endTag(serializer, TAG_PLAYER_MINUTES_PLAYED);

        endTag(serializer, TAG_PLAYER);
    }

    /**
     * The comentarios wrapper is written even for an empty list, so the reader then builds an
     * empty comment list instead of keeping whatever default the match had.
     */
    private void fillCommentsXML(XmlSerializer serializer, List<Comment> comments) throws IOException {
        startTag(serializer, TAG_MATCH_COMMENTS);
        for (Comment c : comments) {
            startTag(serializer, TAG_COMMENT);
            serializer.text(c.getComment());
            endTag(serializer, TAG_COMMENT);
        }
        endTag(serializer, TAG_MATCH_COMMENTS);
    }

    /**
     * Writes one evento element per event, in list order, inside the eventos wrapper. The wrapper
     * is present even when there are no events.
     */
    private void fillEventsXML(XmlSerializer serializer, List<EventDTO> events) throws IOException {
        startTag(serializer, TAG_MATCH_EVENTS);
        for (EventDTO e : events) {
            startTag(serializer, TAG_EVENT);

            startTag(serializer, TAG_EVENT_TYPE);
            // The event type is stored as its numeric id, not its name. makeEvent maps it back
            // with EventType.valueOf(int), so ids must stay stable for old files to read
            // correctly.
            serializer.text(String.valueOf(e.getEventType().getID()));
            endTag(serializer, TAG_EVENT_TYPE);

            startTag(serializer, TAG_EVENT_NAME_PLAYER_1);
            // Null player names become "-" so the element always has text. On reading, makeEvent
            // stores null whenever MatchUtils.eventHasPlayer rejects the text.
            serializer.text(e.getPlayer1() != null ? e.getPlayer1() : "-");
            endTag(serializer, TAG_EVENT_NAME_PLAYER_1);

            startTag(serializer, TAG_EVENT_ID_PLAYER_1);
            // The id is written even when the name is null, so both the name and the id element
            // exist for each player slot.
            serializer.text(String.valueOf(e.getPlayer1ID()));
            endTag(serializer, TAG_EVENT_ID_PLAYER_1);

            startTag(serializer, TAG_EVENT_NAME_PLAYER_2);
            serializer.text(e.getPlayer2() != null ? e.getPlayer2() : "-");
            endTag(serializer, TAG_EVENT_NAME_PLAYER_2);

            startTag(serializer, TAG_EVENT_ID_PLAYER_2);
            serializer.text(String.valueOf(e.getPlayer2ID()));
            endTag(serializer, TAG_EVENT_ID_PLAYER_2);

            startTag(serializer, TAG_EVENT_TIME);
            serializer.text(e.getTime());
            endTag(serializer, TAG_EVENT_TIME);

            endTag(serializer, TAG_EVENT);
        }
        endTag(serializer, TAG_MATCH_EVENTS);
    }

    /**
     * Builds the whole page as one String and writes it once at the end. The page holds a style
     * sheet, a script, and the main partido table with the header, optional field and label rows,
     * the home player rows, an optional away block and the result rows. After that come one hidden
     * counters table per player, the events table and the comments table. Like the other exports,
     * it throws the ERROR_NO_SD exception when files cannot be saved and returns true after
     * writing.
     */
    public boolean makeHTMLFile(MatchDTO match) throws IOException {
        // The base context is needed only to resolve localized string resources for headings and
        // labels.
        Context context = StatsApplication.get().getBaseContext();
        String html = "";

        if (!FileUtils.canSaveFiles())
            throw ErrorCodeUtils.getErrorCodeException(MatchErrors.ERROR_NO_SD);

        File file = StatsFilesUtils.getFileOfMatch(match, MatchShareType.HTML);
        StatsFilesUtils.createAppFolder();

        // Computed once and passed to the header, player rows and result helpers, so the fourth
        // column and the duration row are decided the same way everywhere on the page.
        boolean hasDuration = MatchUtils.hasDuration(match.getDuration());

        // The page title is the app name taken from resources, so it follows the device language.
        html = "<!DOCTYPE html><html><head><title>" + context.getString(R.string.app_name) + "</title>";
        html += "<style type=\"text/css\">";

        html += "body{" +
                "font-family: \"Verdana\";" +
                "}";

        html += "table{" +
                "border-collapse: collapse;" +
                "border: 1px solid black;" +
                "table-layout: fixed;" +
                "margin-bottom: 10px;" +
                "margin-right: 10px;" +
                "width: 500px;" +
                "}";

        html += "th {" +
                "height: 40px;" +
                "background-color: #4CAF50;" +
                "color: #FFFFFF;" +
                "text-align: left;" +
                "padding-left: 10px;" +
                "font-size: 20px;" +
                "border: 1px solid black;" +
                "}";

        html += "td {" +
                "border-bottom: 1px solid black;" +
                "overflow: hidden;" +
                "line-height: 10px;" +
                "}";

        html += "tr {" +
                "height: 5px;" +
                "}";

        html += "a {" +
                "color: #000000;" +
                "text-decoration:none;" +
                "}";

        html += "img {" +
                "width: 200px;" +
                "height: 75px;" +
                "}";

        // The id selectors from here on name the id attributes the fill helpers emit, such as
        // cancha, titulos, datos and resultado1. Renaming an id in one place but not the other
        // drops its styling.
        html += "#partido {" +
                "display: inline-table;" +
                "border: none;" +
                "}";

        html += "#cancha, #etiqueta, #minutosJugados {" +
                "background-color: #000000;" +
                "color: #FFFFFF;" +
                "text-align: center;" +
                "line-height: 0px;" +
                "border: 1px solid black;" +
                "}";

        html += "#ayuda {" +
                "background-color: #FFFFFF;" +
                "text-align: center;" +
                "line-height: 16px;" +
                "border: 0px;" +
                "}";

        html += "#titulos {" +
                "background-color: #43A047;" +
                "text-align: center;" +
                "border: 1px solid black;" +
                "}";

        html += "#titulo {" +
                "line-height: 16px;" +
                "color: #FFFFFF" +
                "}";

        html += "#dato {" +
                "border-right: 1px solid black;" +
                "text-align: center;" +
                "}";

        html += "#ocultar {" +
                "line-height: 35px;" +
                "text-align: center;" +
                "}";

        html += "#jugador, #evento, #datos, #nota {" +
                "background-color: #E8F5E9;" +
                "border: 1px solid black;" +
                "}";

        html += "#numero {" +
                "text-align: center;" +
                "}";

        html += "#nombre {" +
                "padding-left: 5px;" +
                "line-height: 16px;" +
                "}";

        html += "#comentario {" +
                "padding-left: 5px;" +
                "line-height: 16px;" +
                "}";

        html += "#resultado1, #resultado2 {" +
                "text-align: center;" +
                "border-left: 1px solid black;" +
                "line-height: 0px;" +
                "}";

        html += "#fecha {" +
                "width: 70%;" +
                "text-align: center;" +
                "background-color: #000000;" +
                "color: #FFFFFF;" +
                "line-height: 0px;" +
                "border: 1px solid black;" +
                "}";

        html += "#boton {" +
                "width: 100%;" +
                "height: 100%;" +
                "display: block;" +
                "}";

        html += "#eventos {" +
                "table-layout: auto;" +
                "}";

        html += "#playStore {" +
                "padding-left: 150px;" +
                "}";

        html += "</style>";

        // ocultarTablas hides every table with id datosJugador0 up to the total number of home
        // plus away players minus one. That total is baked in as a number when the page is built.
        // For example, 5 home and 4 away players give a loop bound of 9, matching ids
        // datosJugador0 to datosJugador8. mostrarTabla hides them all and then shows the one asked
        // for. colorResultado compares the two score texts with numeric localeCompare, so "10"
        // ranks above "9". It colors both cells green when home is ahead, orange on a tie, and red
        // with white text when home is behind.
        html += "<script type=\"text/javascript\">" +

                "\tfunction ocultarTablas(){ var tabla;" +
                "var i;" +
                "for (i = 0; i <" + (match.getHome().getPlayerDTOs().size() +
                match.getAway().getPlayerDTOs().size()) + "; i++) {" +
                "tabla = document.getElementById('datosJugador'+i);" +
                "tabla.style.display=\"none\";" +
                "}" +
                "}" +

                "\tfunction mostrarTabla(jugador){" +
                "var tab = document.getElementById(jugador);" +
                "ocultarTablas();" +
                "tab.style.display=\"inline-table\";" +
                "} " +

                "function colorResultado(){" +
                "var resequipo = document.getElementById('resultadoEquipo').innerHTML;" +
                "var resrival = document.getElementById('resultadoRival').innerHTML;" +
                "var x;" +
                "var color1 = document.getElementById('resultado1');" +
                "var color2 = document.getElementById('resultado2');" +
                "var cmp = resequipo.localeCompare(resrival, undefined, {numeric: true});" +
                "if (cmp > 0) {x = 1} else {if (cmp == 0) {\tx = 0 } else {x = 2}} " +
                "switch  (x) {" +
                "case 1: color1.style.backgroundColor=\"#00FF00\";color2.style.backgroundColor=\"#00FF00\";break; " +
                "case 0: color1.style.backgroundColor=\"#FF9800\"; color2.style.backgroundColor=\"#FF9800\"; break; " +
                "case 2: color1.style.backgroundColor=\"#FF0000\"; color2.style.backgroundColor=\"#FF0000\";" +
                "color1.style.color=\"#FFFFFF\";color2.style.color=\"#FFFFFF\"; break; }} </script>";

        // On load the body first hides all player tables and then colors the score cells. The
        // partido table opened here stays open until fillResultHTML closes it, so every row
        // appended in between lands inside it.
        html += "</head><body onload=\"ocultarTablas(), colorResultado()\">" +
                "<table id=\"partido\">" +
                "<th colspan=\"4\"><strong>vs " + htmlText(match.getAway().getName()) + "</strong></th>";

        // Unlike the XML export, an absent field or label adds no row here instead of showing "-".
        if (match.getField() != null)
            html += "<tr><td colspan=\"4\" id=\"cancha\"><p><b>" + context.getString(R.string.field) +
                    " " + htmlText(match.getField().getName()) + "</b></p></td></tr>";

        if (match.getLabel() != null)
            html += "<tr><td colspan=\"4\" id=\"etiqueta\"><p><b>" + htmlText(match.getLabel().getName()) + "</b></p></td></tr>";

        // Header row for the home players; its fourth heading must agree with the fourth cell
        // written by fillPlayerHTML, which is why both receive the same hasDuration.
        html += fillHeaderHTML(hasDuration, context);

        // Home players are numbered from 0, so the first home name opens datosJugador0.
        html += fillPlayerHTML(match.getHome(), hasDuration, context, 0);

        // The away block, with its name row, a second header and the away player rows, appears
        // only when the away team has players. The name row reuses the etiqueta id to get the
        // black label styling.
        if (!match.getAway().getPlayerDTOs().isEmpty()) {
            html += "<tr><td colspan=\"4\" id=\"etiqueta\">" +
                    "<p><b>" + htmlText(match.getAway().getName()) + "</b></p>" +
                    "</td></tr>";

            html += fillHeaderHTML(hasDuration, context);

            // away player tables are numbered after the home ones
            html += fillPlayerHTML(match.getAway(), hasDuration, context, match.getHome().getPlayerDTOs().size());
        }

        // Adds the score, date, optional duration and help rows, and closes the partido table;
        // nothing after this call may assume the table is still open.
        html += fillResultHTML(match, hasDuration, context);

        // Counters tables must start at the same indexes fillPlayerHTML used: 0 for home and the
        // home player count for away. This way each name link opens the table of the same player.
        // An away team with no players adds nothing.
        html += fillExtraCountersPlayer(match.getHome(), context, 0);

        html += fillExtraCountersPlayer(match.getAway(), context, match.getHome().getPlayerDTOs().size());

        // The events table tags are written here because fillEventsHTML returns rows only. With no
        // events the page still gets an empty eventos table.
        html += "<table id=\"eventos\">";

        html += fillEventsHTML(match.getEvents(), context);

        html += "</table>";

        html += fillCommentsHTML(match.getComments(), context);

        // The badge link comes after the comments, so it is the last element in the body.
        html += "<a href=\"https://play.google.com/store/apps/details?id=com.dortador.futbol5\"" +
                " id=\"playStore\"><img src=\"http://i.imgur.com/yxiLeJt.png\"></a>";

        html += "</body></html>";

        // The page string is written in one append and then closed in finally. No charset is
        // given, so the platform default encoding is used.
        OutputStreamWriter stream = new OutputStreamWriter(new FileOutputStream(file));
        try {
            stream.append(html);
        } finally {
            stream.close();
        }

        return true;
    }

    /**
     * Escapes markup characters in user text such as names, comments and times through
     * TextUtils.htmlEncode before they go into the page. A null argument is returned as null
     * rather than escaped.
     */
    private String htmlText(String text) {
        return text != null ? TextUtils.htmlEncode(text) : null;
    }

    /**
     * Returns an empty string for an empty list, so no comments table appears at all. Otherwise it
     * returns a one-column table with a heading row and one row per comment, each escaped.
     */
    private String fillCommentsHTML(List<Comment> comments, Context context) {
        String html = "";
        if (!comments.isEmpty()) {
            html += "<table id=\"comentarios\">" +
                    "<tr id=\"titulos\"><td id=\"titulo\">" +
                    "<p><b>" + context.getString(R.string.comments) + "</b></p>" +
                    "</td></tr>";
            for (Comment c : comments) {
                html += "<tr id=\"nota\">" +
                        "<td align=\"left\" id=\"comentario\">" +
                        "<p>" + htmlText(c.getComment()) + "</p>" +
                        "</td></tr>";
            }
            html += "</table>";
        }
        return html;
    }

    /**
     * Returns only rows, never the table tags, since makeHTMLFile wraps them in the eventos table.
     * With no events it returns an empty string, leaving that table empty. The heading cell spans
     * both columns, and the event and time headings split the width 80% to 20%.
     */
    private String fillEventsHTML(List<EventDTO> events, Context context) {
        String html = "";
        if (!events.isEmpty()) {
            html += "<tr><th colspan=\"2\"><strong>" + context.getString(R.string.events) + "</strong></th></tr>" +
                    "<tr id=\"titulos\">" +
                    "<td width=\"80%\" id=\"titulo\">" +
                    "<p><b>" + context.getString(R.string.event) + "</b></p>" +
                    "</td>" +
                    "<td width=\"20%\" id=\"titulo\">" +
                    "<p><b>" + context.getString(R.string.time) + "</b></p>" +
                    "</td>" +
                    "</tr>";
            for (EventDTO e : events) {
                String text = "";
                // The cell text is built from whichever names are present, each followed by " - ",
                // then the localized event text. For example, player1 "P1", player2 "P2" and a
                // type whose text is "Goal" give "P1 - P2 - Goal". With both names null the cell
                // shows just "Goal".
                text += e.getPlayer1() != null ? htmlText(e.getPlayer1()) + " - " : "";
                text += e.getPlayer2() != null ? htmlText(e.getPlayer2()) + " - " : "";
                // getText on the event type returns a string resource id, so the event text is
                // localized the same way as the headings.
                text += context.getString(e.getEventType().getText());
                html += "<tr id=\"evento\">" +
                        "<td id=\"nombre\">" +
                        "<p>" + text + "</p>" +
                        "</td>" +
                        "<td id=\"numero\">" +
                        "<p>" + htmlText(e.getTime()) + "</p>" +
                        "</td>" +
                        "</tr>";
            }
        }
        return html;
    }

    /**
     * Builds one counters table per player with id datosJugador followed by the running index i,
     * which starts at the value the caller passes. For example, a home call starting at 0 with 3
     * players yields datosJugador0, 1 and 2. The tables use a six-column grid: cells spanning 2
     * give three values per row and cells spanning 3 give two. The tables start visible, and the
     * body onload call hides them.
     */
    private String fillExtraCountersPlayer(TeamDTO team, Context context, int i) {
        String html = "";
        for (PlayerDTO p : team.getPlayerDTOs()) {
            html += "<table id=\"datosJugador" + String.valueOf(i) + "\">" +
                    "<th colspan=\"6\"><strong>" + htmlText(p.getName()) + "</strong></th>" +

                    "<tr id=\"titulos\">" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.shoots) + "</p></td>" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.event_shoot_target) + "</p></td>" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.fouls) + "</p></td></tr>" +
                    "<tr id=\"datos\"><td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getShoots()) + "</p></td>" +
                    "<td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getShootsOnTarget()) + "</p></td>" +
                    "<td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getFouls()) + "</p></td></tr>" +

                    "<tr id=\"titulos\">" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.steals) + "</p></td>" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.saves) + "</p></td>" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.offsides) + "</p></td></tr>" +
                    "<tr id=\"datos\"><td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getSteals()) + "</p></td>" +
                    "<td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getSaves()) + "</p></td>" +
                    "<td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getOffsides()) + "</p></td></tr>" +

                    "<tr id=\"titulos\">" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.complete_passes) + "</p></td>" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.incomplete_passes) + "</p></td>" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.event_total_passes) + "</p></td></tr>" +
                    "<tr id=\"datos\"><td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getCompletePasses()) + "</p></td>" +
                    "<td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getIncompletePasses()) + "</p></td>" +
                    "<td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getTotalPasses()) + "</p></td></tr>" +

                    "<tr id=\"titulos\">" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.event_penalty_scored) + "</p></td>" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.event_penalty_deflected) + "</p></td>" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.event_penalty_saved) + "</p></td></tr>" +
                    "<tr id=\"datos\"><td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getPenaltyScored()) + "</p></td>" +
                    "<td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getPenaltyDeflected()) + "</p></td>" +
                    "<td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getPenaltySaved()) + "</p></td></tr>" +

                    "<tr id=\"titulos\">" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.received_fouls) + "</p></td>" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.lost_balls) + "</p></td>" +
                    "<td colspan=\"2\" id=\"titulo\"><p>" + context.getString(R.string.own_goals) + "</p></td></tr>" +
                    "<tr id=\"datos\"><td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getReceivedFouls()) + "</p></td>" +
                    "<td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getLostBalls()) + "</p></td>" +
                    "<td colspan=\"2\" id=\"dato\"><p>" + String.valueOf(p.getOwnGoals()) + "</p></td></tr>" +

                    "<tr id=\"titulos\">" +
                    "<td colspan=\"3\" id=\"titulo\"><p>" + context.getString(R.string.event_free_kick) + "</p>" +
                    "<td colspan=\"3\" id=\"titulo\"><p>" + context.getString(R.string.event_corner) + "</p></tr>" +
                    "<tr id=\"datos\"><td colspan=\"3\" id=\"dato\"><p>" + String.valueOf(p.getFreeKick()) + "</p></td>" +
                    "<td colspan=\"3\" id=\"dato\"><p>" + String.valueOf(p.getCorners()) + "</p></td></tr>" +

                    "<tr id=\"titulos\">" +
                    "<td colspan=\"3\" id=\"titulo\"><p>" + context.getString(R.string.event_yellow_card) + "</p>" +
                    "<td colspan=\"3\" id=\"titulo\"><p>" + context.getString(R.string.event_red_card) + "</p></tr>" +
                    "<tr id=\"datos\"><td colspan=\"3\" id=\"dato\"><p>" + String.valueOf(p.getYellowCard()) + "</p></td>" +
                    "<td colspan=\"3\" id=\"dato\"><p>" + String.valueOf(p.getRedCard()) + "</p></td></tr>" +

                    "<tr id=\"titulos\">" +
                    "<td colspan=\"6\" id=\"ocultar\">" +
                    "<a href=\"#\" onclick=\"ocultarTablas()\"" +
                    " id=\"titulo\">" + context.getString(R.string.hide) +
                    "</a></td></tr></table>";
            // The index moves by one per player, mirroring fillPlayerHTML, so the name link and
            // the table of the same player share a number.
            i++;
        }
        return html;
    }

    /**
     * With penalties, each side's text comes from the match_score_penalties resource formatted
     * with that side's score and penalty goals; otherwise the plain scores are used. The p ids
     * resultadoEquipo and resultadoRival are what colorResultado reads, and resultado1 and
     * resultado2 are the cells it colors. The returned HTML ends with the closing tag of the
     * partido table.
     */
    private String fillResultHTML(MatchDTO match, boolean hasDuration, Context context) {
        String html = "";

        Result result = match.getResult();
        String scoreHome;
        String scoreAway;

        // The penalty branch replaces both texts, so the numeric comparison in colorResultado then
        // runs on the formatted strings rather than on the bare scores.
        if (result.hasPenalties()) {
            scoreHome = context.getString(R.string.match_score_penalties, result.getHomeScore(),
                    result.getHomePenalties());
            scoreAway = context.getString(R.string.match_score_penalties, result.getAwayScore(),
                    result.getAwayPenalties());
        } else {
            scoreHome = String.valueOf(result.getHomeScore());
            scoreAway = String.valueOf(result.getAwayScore());
        }

        html += "<tr>" +
                "<td id=\"resultado1\">" +
                "<p id=\"resultadoEquipo\">" + scoreHome + "</p>" +
                "</td>" +
                "<td id=\"resultado2\">" +
                "<p id=\"resultadoRival\">" + scoreAway + "</p>" +
                "</td>" +
                "<td id=\"fecha\" colspan=\"2\">" +
                "<p><b>" + DateUtils.getText(match.getDate(), DateFormat.WITH_SLASH_YEAR) + "</b></p>" +
                "</td>" +
                "</tr>";

        // The duration row is added only when MatchUtils.hasDuration accepted the duration, the
        // same test that picked the minutes column in the header.
        if (hasDuration)
            html += "<tr><td id=\"minutosJugados\" colspan=\"4\"><p><b>" + htmlText(match.getDuration()) + "</b></p></td></tr>";

        // The help row explains the clickable names and is the last row before the partido table
        // closes.
        html += "<tr><td id=\"ayuda\" colspan=\"4\">" +
                "<p>" + context.getString(R.string.extra_counters_html) + "</p>" +
                "</td></tr></table>";
        return html;
    }

    /**
     * Builds the four-column heading row for player rows: player, goals, assists, then minutes
     * played when there is a duration or own goals when there is not.
     */
    private String fillHeaderHTML(boolean hasDuration, Context context) {
        String html = "";
        html += "<tr id=\"titulos\">";
        html += "<td id=\"titulo\"><p><b>" + context.getString(R.string.player) + "</b></p></td>";
        html += "<td id=\"titulo\"><p><b>" + context.getString(R.string.goals) + "</b></p></td>";
        html += "<td id=\"titulo\"><p><b>" + context.getString(R.string.assists) + "</b></p></td>";
        html += "<td id=\"titulo\"><p><b>" +
                context.getString(hasDuration ? R.string.minutes_played : R.string.own_goals) + "</b></p></td>";
        html += "</tr>";
        return html;
    }

    /**
     * Writes one row per player whose name links to mostrarTabla('datosJugadorN'), with N counted
     * from the index passed in. The fourth cell holds minutes played formatted by
     * minutes_played_player when there is a duration, otherwise own goals, matching
     * fillHeaderHTML.
     */
    private String fillPlayerHTML(TeamDTO team, boolean hasDuration, Context context, int i) {
        String html = "";
        for (PlayerDTO p : team.getPlayerDTOs()) {
            html += "<tr id=\"jugador\"><td id=\"nombre\"><a href=\"#\"" +
                    " onclick=\"mostrarTabla('datosJugador" + i + "')\" id=\"boton\">" + htmlText(p.getName()) + "</a>" + "</td>" +
                    "<td id=\"numero\"><p>" + String.valueOf(p.getGoals()) + "</p></td>" +
                    "<td id=\"numero\"><p>" + String.valueOf(p.getAssists()) + "</p></td>" +
                    "<td id=\"numero\"><p>";

            // Minutes played is escaped before formatting because it is free text; the numeric
            // own-goals value needs no escaping.
            html += hasDuration ?
                    context.getString(R.string.minutes_played_player, htmlText(p.getMinutesPlayed())) :
                    String.valueOf(p.getOwnGoals());

            html += "</p></td></tr>";
            i++;
        }
        return html;
    }

    /**
     * Writes a semicolon-separated file. Its rows are a title line, optional field and label rows,
     * one shared column header, home player rows, an optional away block, the result rows, then
     * optional events and comments sections. Like the other exports, it throws the ERROR_NO_SD
     * exception when files cannot be saved and returns true once the stream is closed.
     */
    public boolean makeCSVFile(MatchDTO match) throws IOException {
        Context context = StatsApplication.get().getBaseContext();

        if (!FileUtils.canSaveFiles())
            throw ErrorCodeUtils.getErrorCodeException(MatchErrors.ERROR_NO_SD);

        File file = StatsFilesUtils.getFileOfMatch(match, MatchShareType.CSV);
        StatsFilesUtils.createAppFolder();
        // The file is encoded as ISO-8859-1 rather than the platform default; characters outside
        // that set are replaced by the encoder instead of failing the write.
        OutputStreamWriter stream = new OutputStreamWriter(new FileOutputStream(file), "ISO-8859-1");
        try {

            boolean hasDuration = MatchUtils.hasDuration(match.getDuration());

            // The first line is the match title built from the match_title_item resource with the
            // home and away team names.
            stream.append(context.getString(R.string.match_title_item, match.getHome().getName(), match.getAway().getName()));
            csvEnter(stream);

            // Field and label rows hold two cells, the localized caption and the name, and appear
            // only when the match has them.
            if (match.getField() != null) {
                stream.append(context.getString(R.string.field));
                csvNext(stream);
                stream.append(match.getField().getName());
                csvEnter(stream);
            }

            if (match.getLabel() != null) {
                stream.append(context.getString(R.string.label));
                csvNext(stream);
                stream.append(match.getLabel().getName());
                csvEnter(stream);
            }

            // A single header serves both teams; the away rows below reuse it, so their columns
            // must keep the same order as the home rows.
            fillColumnsCSV(stream, hasDuration, context);

            fillPlayerCSV(stream, hasDuration, context, match.getHome());

            // With away players, a blank line and a row holding just the away team name separate
            // them from the home rows; no second header is written.
            if (!match.getAway().getPlayerDTOs().isEmpty()) {
                csvEnter(stream);
                stream.append(match.getAway().getName());
                csvEnter(stream);

                fillPlayerCSV(stream, hasDuration, context, match.getAway());
            }

            // The result section follows the players, and the events and comments sections each
            // add nothing when their list is empty.
            fillResultCSV(stream, hasDuration, context, match.getResult(), match.getDate(), match.getDuration());

            fillEventsCSV(stream, match.getEvents(), context);

            fillCommentsCSV(stream, match.getComments(), context);
        } finally {
            stream.close();
        }

        return true;
    }

    /**
     * For a non-empty list, writes a blank line, a comments title row and one row per comment. The
     * text is written raw as a single cell.
     */
    private void fillCommentsCSV(OutputStreamWriter stream, List<Comment> comments, Context context) throws IOException {
        if (!comments.isEmpty()) {
            csvEnter(stream);
            stream.append(context.getString(R.string.comments));
            csvEnter(stream);

            for (Comment c : comments) {
                stream.append(c.getComment());
                csvEnter(stream);
            }
        }
    }

    /**
     * For a non-empty list, writes a blank line, an events title row, a three-column header of
     * event, player and time, then one row per event in list order.
     */
    private void fillEventsCSV(OutputStreamWriter stream, List<EventDTO> events, Context context) throws IOException {
        if (!events.isEmpty()) {
            csvEnter(stream);
            stream.append(context.getString(R.string.events));
            csvEnter(stream);

            stream.append(context.getString(R.string.event));
            csvNext(stream);
            stream.append(context.getString(R.string.player));
            csvNext(stream);
            stream.append(context.getString(R.string.time));
            csvEnter(stream);

            for (EventDTO e : events) {
                String player1 = e.getPlayer1() != null ? e.getPlayer1() : "-";
                // The player cell joins both parts. With "P1" and "P2" it is "P1 - P2". With only
                // "P1" it is "P1-", with only "P2" it is "- - P2", and with neither it is "--".
                String player2 = e.getPlayer2() != null ? (" - " + e.getPlayer2()) : "-";

                String player = player1 + player2;

                stream.append(context.getString(e.getEventType().getText()));
                csvNext(stream);
                stream.append(player);
                csvNext(stream);
                stream.append(e.getTime());
                csvEnter(stream);
            }
        }
    }

    /**
     * Writes a header row and a value row of three columns: home score, away score and date. A
     * fourth column for the duration is added to both rows when hasDuration is true, so the two
     * rows always have the same width.
     */
    private void fillResultCSV(OutputStreamWriter stream, boolean hasDuration, Context context, Result result, Date date, String duration) throws IOException {
        stream.append(context.getString(R.string.local_score));
        csvNext(stream);
        stream.append(context.getString(R.string.away_score));
        csvNext(stream);
        stream.append(context.getString(R.string.date));

        if (hasDuration) {
            csvNext(stream);
            stream.append(context.getString(R.string.minutes_played));
        }

        csvEnter(stream);

        // With penalties, each score cell holds the match_score_penalties text for that side
        // instead of the bare number, the same format the HTML export uses.
        if (result.hasPenalties()) {
            stream.append(context.getString(R.string.match_score_penalties, result.getHomeScore(),
                    result.getHomePenalties()));
            csvNext(stream);

            stream.append(context.getString(R.string.match_score_penalties, result.getAwayScore(),
                    result.getAwayPenalties()));
        } else {
            stream.append(String.valueOf(result.getHomeScore()));
            csvNext(stream);

            stream.append(String.valueOf(result.getAwayScore()));
        }

        csvNext(stream);
        stream.append(DateUtils.getText(date, DateFormat.WITH_SLASH_YEAR));

        if (hasDuration) {
            csvNext(stream);
            stream.append(duration);
        }

        csvEnter(stream);
    }

    /**
     * Writes one row per player in list order. Its columns follow fillColumnsCSV exactly: 22
     * cells, or 23 when the minutes-played cell is inserted after assists. Any change in column
     * order must be made in both methods.
     */
    private void fillPlayerCSV(OutputStreamWriter stream, boolean hasDuration, Context context, TeamDTO team) throws IOException {
        for (PlayerDTO p : team.getPlayerDTOs()) {
            stream.append(p.getName());
            csvNext(stream);
            stream.append(String.valueOf(p.getGoals()));
            csvNext(stream);
            stream.append(String.valueOf(p.getAssists()));
            csvNext(stream);

            if (hasDuration) {
                // Minutes played is formatted through the minutes_played_player resource, the same
                // way as in the HTML rows, but without HTML escaping.
                stream.append(context.getString(R.string.minutes_played_player, p.getMinutesPlayed()));
                csvNext(stream);
            }

            stream.append(String.valueOf(p.getOwnGoals()));
            csvNext(stream);
            stream.append(String.valueOf(p.getShoots()));
            csvNext(stream);
            stream.append(String.valueOf(p.getShootsOnTarget()));
            csvNext(stream);
            stream.append(String.valueOf(p.getFouls()));
            csvNext(stream);
            stream.append(String.valueOf(p.getSteals()));
            csvNext(stream);
            stream.append(String.valueOf(p.getSaves()));
            csvNext(stream);
            stream.append(String.valueOf(p.getOffsides()));
            csvNext(stream);
            stream.append(String.valueOf(p.getCompletePasses()));
            csvNext(stream);
            stream.append(String.valueOf(p.getIncompletePasses()));
            csvNext(stream);
            stream.append(String.valueOf(p.getTotalPasses()));
            csvNext(stream);
            stream.append(String.valueOf(p.getPenaltyScored()));
            csvNext(stream);
            stream.append(String.valueOf(p.getPenaltyDeflected()));
            csvNext(stream);
            stream.append(String.valueOf(p.getPenaltySaved()));
            csvNext(stream);
            stream.append(String.valueOf(p.getReceivedFouls()));
            csvNext(stream);
            stream.append(String.valueOf(p.getLostBalls()));
            csvNext(stream);
            stream.append(String.valueOf(p.getFreeKick()));
            csvNext(stream);
            stream.append(String.valueOf(p.getCorners()));
            csvNext(stream);
            stream.append(String.valueOf(p.getYellowCard()));
            csvNext(stream);
            stream.append(String.valueOf(p.getRedCard()));
            csvEnter(stream);
        }
    }

    /**
     * Cells are separated by a semicolon, not a comma, throughout every CSV this class writes.
     */
    private void csvNext(OutputStreamWriter stream) throws IOException {
        stream.append(";");
    }

    /**
     * Rows end with a bare line feed rather than a carriage return and line feed.
     */
    private void csvEnter(OutputStreamWriter stream) throws IOException {
        stream.append("\n");
    }

    /**
     * Writes the header for fillPlayerCSV: 22 captions, with minutes played inserted as the fourth
     * when the match has a duration. The last caption ends the row instead of adding a separator.
     */
    private void fillColumnsCSV(OutputStreamWriter stream, boolean hasDuration, Context context) throws IOException {
        stream.append(context.getString(R.string.player));
        csvNext(stream);
        stream.append(context.getString(R.string.goals));
        csvNext(stream);
        stream.append(context.getString(R.string.assists));
        csvNext(stream);

        if (hasDuration) {
            stream.append(context.getString(R.string.minutes_played));
            csvNext(stream);
        }
        stream.append(context.getString(R.string.own_goals));
        csvNext(stream);
        stream.append(context.getString(R.string.shoots));
        csvNext(stream);
        stream.append(context.getString(R.string.on_target));
        csvNext(stream);
        stream.append(context.getString(R.string.fouls));
        csvNext(stream);
        stream.append(context.getString(R.string.steals));
        csvNext(stream);
        stream.append(context.getString(R.string.saves));
        csvNext(stream);
        stream.append(context.getString(R.string.offsides));
        csvNext(stream);
        stream.append(context.getString(R.string.complete_passes));
        csvNext(stream);
        stream.append(context.getString(R.string.incomplete_passes));
        csvNext(stream);
        stream.append(context.getString(R.string.event_total_passes));
        csvNext(stream);
        stream.append(context.getString(R.string.event_penalty_scored));
        csvNext(stream);
        stream.append(context.getString(R.string.event_penalty_deflected));
        csvNext(stream);
        stream.append(context.getString(R.string.event_penalty_saved));
        csvNext(stream);
        stream.append(context.getString(R.string.received_fouls));
        csvNext(stream);
        stream.append(context.getString(R.string.lost_balls));
        csvNext(stream);
        stream.append(context.getString(R.string.event_free_kick));
        csvNext(stream);
        stream.append(context.getString(R.string.corner_kicks));
        csvNext(stream);
        stream.append(context.getString(R.string.event_yellow_card));
        csvNext(stream);
        stream.append(context.getString(R.string.event_red_card));
        csvEnter(stream);
    }

    /**
     * Exports team totals and per-player statistics for the given categories. It returns the file
     * name from StatsFilesUtils.getNameOfStatisticsFile rather than a boolean, so the caller can
     * refer to the file it just wrote. The file itself is chosen by getFileOfStatistics from the
     * same team, categories and context.
     */
    public String makeStatsCSVFile(TeamDTO team, List<Category> categories) throws IOException {
        Context context = StatsApplication.get().getBaseContext();

        if (!FileUtils.canSaveFiles())
            throw ErrorCodeUtils.getErrorCodeException(MatchErrors.ERROR_NO_SD);

        File file = StatsFilesUtils.getFileOfStatistics(team, categories, context);
        StatsFilesUtils.createAppFolder();
        OutputStreamWriter stream = new OutputStreamWriter(new FileOutputStream(file), "ISO-8859-1");
        try {

            // The team block comes first, then headerPlayerStats starts a blank-line-separated
            // player section, then the player rows; the header must come before the rows it
            // describes.
            fillTeamStats(stream, team, context);

            headerPlayerStats(stream, context);

            fillPlayerStats(stream, team, context);
        } finally {
            stream.close();
        }

        return StatsFilesUtils.getNameOfStatisticsFile(team, categories, context);
    }

    /**
     * Writes a title row, an eight-column header and one value row. Each goal total is followed by
     * its average, which is formatted by StatsUtils.formatFloatAverage and then passed through
     * formatFloatForCSV for the cell.
     */
    private void fillTeamStats(OutputStreamWriter stream, TeamDTO team, Context context) throws IOException {
        stream.append(context.getString(R.string.team_stats));
        csvEnter(stream);

        stream.append(context.getString(R.string.goals_scored));
        csvNext(stream);
        stream.append(context.getString(R.string.average));
        csvNext(stream);
        stream.append(context.getString(R.string.goals_received));
        csvNext(stream);
        stream.append(context.getString(R.string.average));
        csvNext(stream);
        stream.append(context.getString(R.string.played_games));
        csvNext(stream);
        stream.append(context.getString(R.string.won_matches));
        csvNext(stream);
        stream.append(context.getString(R.string.tied_matches));
        csvNext(stream);
        stream.append(context.getString(R.string.lost_matches));
        csvEnter(stream);

        stream.append(String.valueOf(team.getScoredGoals()));
        csvNext(stream);
        stream.append(StatsUtils.formatFloatForCSV(StatsUtils.formatFloatAverage(team.getAvgScoredGoals())));
        csvNext(stream);
        stream.append(String.valueOf(team.getReceivedGoals()));
        csvNext(stream);
        stream.append(StatsUtils.formatFloatForCSV(StatsUtils.formatFloatAverage(team.getAvgReceivedGoals())));
        csvNext(stream);
        stream.append(String.valueOf(team.getMatchesPlayed()));
        csvNext(stream);
        stream.append(String.valueOf(team.getWinMatches()));
        csvNext(stream);
        stream.append(String.valueOf(team.getTiedMatches()));
        csvNext(stream);
        stream.append(String.valueOf(team.getLostMatches()));
        csvEnter(stream);
    }

    /**
     * The leading line feed leaves a blank row after the team block. The header has 39 captions
     * and must stay column-for-column with fillPlayerStats, which writes 39 cells per player.
     */
    private void headerPlayerStats(OutputStreamWriter stream, Context context) throws IOException {
        csvEnter(stream);

        stream.append(context.getString(R.string.player));
        csvNext(stream);
        stream.append(context.getString(R.string.goals));
        csvNext(stream);
        stream.append(context.getString(R.string.assists));
        csvNext(stream);
        stream.append(context.getString(R.string.own_goals));
        csvNext(stream);
        stream.append(context.getString(R.string.played_games));
        csvNext(stream);
        stream.append(context.getString(R.string.average_goals));
        csvNext(stream);
        stream.append(context.getString(R.string.average_assists));
        csvNext(stream);
        stream.append(context.getString(R.string.won_matches));
        csvNext(stream);
        stream.append(context.getString(R.string.tied_matches));
        csvNext(stream);
        stream.append(context.getString(R.string.lost_matches));
        csvNext(stream);
        stream.append(context.getString(R.string.per_player_won_percentage));
        csvNext(stream);
        stream.append(context.getString(R.string.event_yellow_card));
        csvNext(stream);
        stream.append(context.getString(R.string.event_red_card));
        csvNext(stream);
        stream.append(context.getString(R.string.shoots));
        csvNext(stream);
        stream.append(context.getString(R.string.on_target));
        csvNext(stream);
        stream.append(context.getString(R.string.offsides));
        csvNext(stream);
        stream.append(context.getString(R.string.average_shoots));
        csvNext(stream);
        stream.append(context.getString(R.string.average_on_target));
        csvNext(stream);
        stream.append(context.getString(R.string.average_offsides));
        csvNext(stream);
        stream.append(context.getString(R.string.fouls));
        csvNext(stream);
        stream.append(context.getString(R.string.steals));
        csvNext(stream);
        stream.append(context.getString(R.string.saves));
        csvNext(stream);
        stream.append(context.getString(R.string.average_fouls));
        csvNext(stream);
        stream.append(context.getString(R.string.average_steals));
        csvNext(stream);
        stream.append(context.getString(R.string.average_saves));
        csvNext(stream);
        stream.append(context.getString(R.string.complete_passes));
        csvNext(stream);
        stream.append(context.getString(R.string.incomplete_passes));
        csvNext(stream);
        stream.append(context.getString(R.string.complete_passes_percentage));
        csvNext(stream);
        stream.append(context.getString(R.string.received_fouls));
        csvNext(stream);
        stream.append(context.getString(R.string.lost_balls));
        csvNext(stream);
        stream.append(context.getString(R.string.event_total_penalties));
        csvNext(stream);
        stream.append(context.getString(R.string.event_penalty_scored));
        csvNext(stream);
        stream.append(context.getString(R.string.event_penalty_deflected));
        csvNext(stream);
        stream.append(context.getString(R.string.event_free_kick));
        csvNext(stream);
        stream.append(context.getString(R.string.corner_kicks));
        csvNext(stream);
        stream.append(context.getString(R.string.event_goal_kick));
        csvNext(stream);
        stream.append(context.getString(R.string.total_stats));
        csvNext(stream);
        stream.append(context.getString(R.string.goal_every));
        csvNext(stream);
        stream.append(context.getString(R.string.assist_every));
        csvEnter(stream);
    }

    /**
     * Writes one 39-cell row per player in team list order. Averages and percentages are formatted
     * by StatsUtils and then passed through formatFloatForCSV, while counts are written as plain
     * integers.
     */
    private void fillPlayerStats(OutputStreamWriter stream, TeamDTO team, Context context) throws IOException {
        for (PlayerDTO p : team.getPlayerDTOs()) {
            stream.append(p.getName());
            csvNext(stream);
            stream.append(String.valueOf(p.getGoals()));
            csvNext(stream);
            stream.append(String.valueOf(p.getAssists()));
            csvNext(stream);
            stream.append(String.valueOf(p.getOwnGoals()));
            csvNext(stream);
            stream.append(String.valueOf(p.getPlayedMatches()));
            csvNext(stream);
            stream.append(StatsUtils.formatFloatForCSV(
                    StatsUtils.formatFloatAverage(p.getAvgGoals())));
            csvNext(stream);
            stream.append(StatsUtils.formatFloatForCSV(
                    StatsUtils.formatFloatAverage(p.getAvgAssists())));
            csvNext(stream);
            stream.append(String.valueOf(p.getMatchWins()));
            csvNext(stream);
            stream.append(String.valueOf(p.getMatchTies()));
            csvNext(stream);
            stream.append(String.valueOf(p.getMatchLost()));
            csvNext(stream);
            // The win share uses formatFloatPercentage rather than formatFloatAverage, as does the
            // completed-passes share further on.
            stream.append(StatsUtils.formatFloatForCSV(
                    StatsUtils.formatFloatPercentage(p.getMatchWonPercentage())));
            csvNext(stream);
            stream.append(String.valueOf(p.getYellowCard()));
            csvNext(stream);
            stream.append(String.valueOf(p.getRedCard()));
            csvNext(stream);
            stream.append(String.valueOf(p.getShoots()));
            csvNext(stream);
            stream.append(String.valueOf(p.getShootsOnTarget()));
            csvNext(stream);
            stream.append(String.valueOf(p.getOffsides()));
            csvNext(stream);
            stream.append(StatsUtils.formatFloatForCSV(
                    StatsUtils.formatFloatAverage(p.getAvgShoots())));
            csvNext(stream);
            stream.append(StatsUtils.formatFloatForCSV(
                    StatsUtils.formatFloatAverage(p.getAvgShootsOnTarget())));
            csvNext(stream);
            stream.append(StatsUtils.formatFloatForCSV(
                    StatsUtils.formatFloatAverage(p.getAvgOffsides())));
            csvNext(stream);
            stream.append(String.valueOf(p.getFouls()));
            csvNext(stream);
            stream.append(String.valueOf(p.getSteals()));
            csvNext(stream);
            stream.append(String.valueOf(p.getSaves()));
            csvNext(stream);
            stream.append(StatsUtils.formatFloatForCSV(
                    StatsUtils.formatFloatAverage(p.getAvgFouls())));
            csvNext(stream);
            stream.append(StatsUtils.formatFloatForCSV(
                    StatsUtils.formatFloatAverage(p.getAvgSteals())));
            csvNext(stream);
            stream.append(StatsUtils.formatFloatForCSV(
                    StatsUtils.formatFloatAverage(p.getAvgSaves())));
            csvNext(stream);
            stream.append(String.valueOf(p.getCompletePasses()));
            csvNext(stream);
            stream.append(String.valueOf(p.getIncompletePasses()));
            csvNext(stream);
            stream.append(StatsUtils.formatFloatForCSV(
                    StatsUtils.formatFloatPercentage(p.getCompletePassesPercentage())));
            csvNext(stream);
            stream.append(String.valueOf(p.getReceivedFouls()));
            csvNext(stream);
            stream.append(String.valueOf(p.getLostBalls()));
            csvNext(stream);
            stream.append(String.valueOf(p.getTotalPenalties()));
            csvNext(stream);
            stream.append(String.valueOf(p.getPenaltyScored()));
            csvNext(stream);
            // This cell, under the penalty-deflected caption, holds deflected plus saved
            // penalties; for example, 2 deflected and 1 saved give 3.
            stream.append(String.valueOf(p.getPenaltyDeflected() + p.getPenaltySaved()));
            csvNext(stream);
            stream.append(String.valueOf(p.getFreeKick()));
            csvNext(stream);
            stream.append(String.valueOf(p.getCorners()));
            csvNext(stream);
            stream.append(String.valueOf(p.getGoalKick()));
            csvNext(stream);
            // The cell under the total_stats caption holds the player's minutes played, formatted
            // through the minutes_played_player resource.
            stream.append(context.getString(R.string.minutes_played_player, p.getMinutesPlayed()));
            csvNext(stream);
            // The goal and assist intervals are formatted like the averages and then wrapped in
            // the same minutes_played_player text.
            stream.append(context.getString(R.string.minutes_played_player,
                    StatsUtils.formatFloatForCSV(StatsUtils.formatFloatAverage(p.getGoalsEvery()))));
            csvNext(stream);
            stream.append(context.getString(R.string.minutes_played_player,
                    StatsUtils.formatFloatForCSV(StatsUtils.formatFloatAverage(p.getAssistsEvery()))));
            csvEnter(stream);
        }
    }

    /**
     * Rebuilds a match from an XML file laid out by makeXMLFile. It walks the direct children of
     * the root element and dispatches on node names. Because dispatch is by name, element order
     * does not matter, and names it does not know, including whitespace text nodes, fall to the
     * default case. Parser and I/O failures reach the caller as the declared exceptions. The match
     * is created with id 0.
     */
    public MatchDTO makeMatch(String path) throws ParserConfigurationException, SAXException, IOException {
        MatchDTO match = new MatchDTO(0);
        // The Result object must exist before the loop, because every score case writes into
        // match.getResult().
        match.setResult(new Result(0, 0));

        File fileMatch = FileUtils.getFile(path);
        Document doc = StatsFilesUtils.getDocumentFromFile(fileMatch);
        // The document's first child is taken as the partido element, the root the writer emits.
        Node matchNode = doc.getFirstChild();

        for (int i = 0; i < matchNode.getChildNodes().getLength(); i++) {
            Node node = matchNode.getChildNodes().item(i);
            String name = node.getNodeName();

            switch (name) {
                case TAG_MATCH_FIELD:
                    Field field = null;
                    // Field, label and comment objects are created with id 0 from the text alone.
                    // A field is set only when MatchUtils.hasField accepts the text; otherwise the
                    // match gets null.
                    if (MatchUtils.hasField(getValue(node)))
                        field = new Field(0, getValue(node));
                    match.setField(field);
                    break;
                case TAG_MATCH_LABEL:
                    Label label = null;
                    if (MatchUtils.hasLabel(getValue(node)))
                        label = new Label(0, getValue(node));
                    match.setLabel(label);
                    break;
                case TAG_MATCH_TIME:
                    match.setDuration(getValue(node));
                    break;
                case TAG_MATCH_DATE:
                    // The date is parsed with the same WITH_SLASH_YEAR format that makeXMLFile
                    // used to write it.
                    match.setDate(DateUtils.getDate(getValue(node), DateFormat.WITH_SLASH_YEAR));
                    break;
                case TAG_MATCH_SCORE_LOCAL:
                    // Integer.valueOf throws NumberFormatException on non-numeric text, which ends
                    // the whole read, since this method does not catch it.
                    match.getResult().setHomeScore(Integer.valueOf(getValue(node)));
                    break;
                case TAG_MATCH_SCORE_AWAY:
                    match.getResult().setAwayScore(Integer.valueOf(getValue(node)));
                    break;
                case TAG_MATCH_PENALTIES:
                    // The stored number is turned back into a boolean by MatchUtils.hasPenalties,
                    // the counterpart of getPenalties in fillResultXML.
                    match.getResult().setHasPenalties(MatchUtils.hasPenalties(Integer.valueOf(getValue(node))));
                    break;
                case TAG_MATCH_SCORE_LOCAL_PENALTY:
                    match.getResult().setHomePenalties(Integer.valueOf(getValue(node)));
                    break;
                case TAG_MATCH_SCORE_AWAY_PENALTY:
                    match.getResult().setAwayPenalties(Integer.valueOf(getValue(node)));
                    break;
                case TAG_TEAM_LOCAL:
                    match.setHome(makeTeam(node.getChildNodes()));
                    break;
                case TAG_TEAM_AWAY:
                    match.setAway(makeTeam(node.getChildNodes()));
                    break;
                case TAG_MATCH_EVENTS:
                    match.setEvents(makeEvents(node.getChildNodes()));
                    break;
                case TAG_MATCH_COMMENTS:
                    match.setComments(makeComments(node.getChildNodes()));
                    break;
                default:
                    break;
            }
        }
        return match;
    }

    /**
     * Reads an element's text through its first child, so it expects a text node directly under
     * the element.
     */
    private String getValue(Node node) {
        return node.getFirstChild().getNodeValue();
    }

    /**
     * Starts from a team with id 0 and an empty name, then fills the id and name and appends
     * players in file order. Node names with no case, such as whitespace text nodes, are ignored.
     */
    private TeamDTO makeTeam(NodeList list) {
        TeamDTO team = new TeamDTO(0, "");
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            switch (node.getNodeName()) {
                case TAG_TEAM_ID:
                    team.setID(Integer.valueOf(getValue(node)));
                    break;
                case TAG_TEAM_NAME:
                    team.setName(getValue(node));
                    break;
                case TAG_PLAYER:
                    team.addPlayer(makePlayer(node.getChildNodes()));
                    break;
            }
        }
        return team;
    }

    /**
     * Each counter is set only if its element is present; an absent one keeps its PlayerDTO
     * default. The case names mirror the elements fillPlayerXML writes.
     */
    private PlayerDTO makePlayer(NodeList list) {
        PlayerDTO player = new PlayerDTO(0, "");
        // Only players who took part are written, so each one read back played the match.
        player.setPlays(true);
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            switch (node.getNodeName()) {
                case TAG_PLAYER_ID:
                    player.setID(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_NAME:
                    player.setName(getValue(node));
                    break;
                case TAG_PLAYER_GOAL:
                    player.setGoals(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_ASSIST:
                    player.setAssists(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_AG:
                    player.setOwnGoals(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_SHOOT:
                    player.setShoots(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_SHOOT_ON_TARGET:
                    player.setShootsOnTarget(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_FOUL:
                    player.setFouls(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_STEALS:
                    player.setSteals(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_SAVES:
                    player.setSaves(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_OFFSIDES:
                    player.setOffsides(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_PASSES_COMPLETE:
                    player.setCompletePasses(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_PASSES_INCOMPLETE:
                    player.setIncompletePasses(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_FOUL_RECEIVED:
                    player.setReceivedFouls(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_LOST_BALL:
                    player.setLostBalls(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_YELLOW_CARD:
                    player.setYellowCard(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_RED_CARD:
                    player.setRedCard(Integer.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_SUBSTITUTION:
                    // Boolean.valueOf gives true only for "true", ignoring case, so any other text
                    // reads as false.
                    player.setSubstitution(Boolean.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_BENCH:
                    player.setBench(Boolean.valueOf(getValue(node)));
                    break;
                case TAG_PLAYER_MINUTES_PLAYED:
                    player.setMinutesPlayed(getValue(node));
                    break;
            }
        }
        return player;
    }

    /**
     * Collects only evento children in file order; whitespace and other nodes under eventos are
     * skipped.
     */
    private List<EventDTO> makeEvents(NodeList list) {
        List<EventDTO> events = ListsUtils.newArrayList();
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            if (node.getNodeName().equals(TAG_EVENT))
                events.add(makeEvent(node.getChildNodes()));
        }
        return events;
    }

    /**
     * The type starts as GOAL_AWAY and stays that way unless a tipoEvento element is found. val is
     * reset to null for each child, so a name that MatchUtils.eventHasPlayer rejects is stored as
     * null rather than as the previous name.
     */
    private EventDTO makeEvent(NodeList list) {
        EventDTO event = new EventDTO(EventType.GOAL_AWAY);
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            String name = node.getNodeName();
            String val = null;
            switch (name) {
                case TAG_EVENT_TYPE:
                    // The numeric id written by fillEventsXML is mapped back to its type through
                    // EventType.valueOf(int).
                    event.setEventType(EventType.valueOf(Integer.valueOf(getValue(node)).intValue()));
                    break;
                case TAG_EVENT_ID_PLAYER_1:
                    // The id falls back to 0 when getValue yields null; otherwise the text must
                    // parse as an integer.
                    event.setPlayer1ID(getValue(node) != null ? Integer.valueOf(getValue(node)).intValue() : 0);
                    break;
                case TAG_EVENT_NAME_PLAYER_1:
                    if (MatchUtils.eventHasPlayer(getValue(node)))
                        val = getValue(node);
                    event.setPlayer1(val);
                    break;
                case TAG_EVENT_ID_PLAYER_2:
                    event.setPlayer2ID(getValue(node) != null ? Integer.valueOf(getValue(node)).intValue() : 0);
                    break;
                case TAG_EVENT_NAME_PLAYER_2:
                    if (MatchUtils.eventHasPlayer(getValue(node)))
                        val = getValue(node);
                    event.setPlayer2(val);
                    break;
                case TAG_EVENT_TIME:
                    event.setTime(getValue(node));
                    break;
            }
        }
        return event;
    }

    /**
     * Builds one comment with id 0 per comentario child, keeping file order; any other child nodes
     * are skipped.
     */
    private List<Comment> makeComments(NodeList list) {
        List<Comment> comments = ListsUtils.newArrayList();
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            if (node.getNodeName().equals(TAG_COMMENT))
                comments.add(new Comment(0, getValue(node)));
        }
        return comments;
    }
}
