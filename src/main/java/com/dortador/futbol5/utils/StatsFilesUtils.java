/*
 * Builds file paths and names under the app folder on external storage for match exports,
 * statistics CSVs and images, creates the app and image folders, and parses XML files into DOM
 * documents. Folder constants come in two forms: those with a trailing slash are prefixes joined
 * to file names, and those without are single folders passed to createFolder. Image folders sit
 * inside the app folder, so the app folder has to exist before they can be made.
 */
package com.dortador.futbol5.utils;

import android.content.Context;
import android.os.Environment;

import com.dortador.androidrz.enums.DateFormat;
import com.dortador.androidrz.utils.DateUtils;
import com.dortador.androidrz.utils.FileUtils;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.domain.MatchShareType;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class StatsFilesUtils {

    /**
     * Separators for writing CSV rows: a newline ends a row and a semicolon separates fields.
     */
    public static final String CSV_ENTER = "\n";
    public static final String CSV_NEXT = ";";
    public static final String BACKUP_FILE_NAME = "FutbolBackup";
    public static final String INTERNAL_DATABASE_PATH = "/data/data/com.dortador.futbol5/databases";
    public static final String APP_FOLDER_COMPLETE = "/futbol/";
    public static final String ISO_CSV_FILE = "ISO-8859-1";
    public static final String PLAYER_PICTURES_FOLDER_COMPLETE = "/jugadores/";
    public static final String FIELD_PICTURES_FOLDER_COMPLETE = "/cancha/";
    public static final String TEAM_PICTURES_FOLDER_COMPLETE = "/equipo/";

    /**
     * Resolves to "/futbol/FutbolBackup", taken relative to the storage root.
     */
    public static final String BACKUP_PATH = APP_FOLDER_COMPLETE + BACKUP_FILE_NAME;

    private static final String VS = "vs";

    private static final String APP_FOLDER = "/futbol";
    private static final String PLAYER_PICTURES_FOLDER = "/jugadores";
    private static final String FIELD_PICTURES_FOLDER = "/cancha";
    private static final String TEAM_PICTURES_FOLDER = "/equipo";

    /**
     * Computed once, at class initialization, from the external storage directory.
     */
    public static final String APP_FOLDER_PATH = Environment.getExternalStorageDirectory() + APP_FOLDER;

    private static final String XML_EXTENSION = ".nrz";
    private static final String HTML_EXTENSION = ".html";
    private static final String CSV_EXTENSION = ".csv";
    private static final String IMAGE_EXTENSION = ".jpg";

    /**
     * The file sits directly in the app folder under the SD root, named by getNameOfMatchFile.
     */
    public static File getFileOfMatch(MatchDTO match, MatchShareType shareType) {
        return new File(FileUtils.getSD().getAbsolutePath(), APP_FOLDER_COMPLETE + getNameOfMatchFile(match, shareType));
    }

    public static File getFileOfMatch(String nombreArchivo) {
        return new File(FileUtils.getSD().getAbsolutePath(), APP_FOLDER_COMPLETE + nombreArchivo);
    }

    public static File getFileOfStats(String nombreArchivo) {
        return new File(FileUtils.getSD().getAbsolutePath(), APP_FOLDER_COMPLETE + nombreArchivo + CSV_EXTENSION);
    }

    public static File getFileOfStatistics(TeamDTO currentTeamDTO, List<Category> originalCategories, Context context) {
        return new File(FileUtils.getSD().getAbsolutePath(), APP_FOLDER_COMPLETE + getNameOfStatisticsFile(currentTeamDTO, originalCategories, context) + CSV_EXTENSION);
    }

    /**
     * The name has four dash-separated parts: the statistics string, the team name, the checked
     * labels (or the "all" string when none are checked), and the checked seasons (or "all"). For
     * example, team "Lions" with no filters checked gives "<statistics>-Lions-<all>-<all>" before
     * cleaning.
     */
    public static String getNameOfStatisticsFile(TeamDTO currentTeamDTO, List<Category> originalCategories, Context context) {
        String name = context.getString(R.string.statistics);
        name += "-";
        name += currentTeamDTO.getName();
        name += ("-");
        boolean labelsAreAll = ListsUtils.isNullOrEmpty(FilterUtils.getCheckedFilters(FilterUtils.getLabelCategory(originalCategories).getChildList()));
        name += labelsAreAll ? context.getString(R.string.all) : FilterUtils.getAppliedText(FilterUtils.getLabelCategory(originalCategories));
        name += "-";
        boolean seasonsAreAll = ListsUtils.isNullOrEmpty(FilterUtils.getCheckedFilters(FilterUtils.getSeasonCategory(originalCategories).getChildList()));
        name += seasonsAreAll ? context.getString(R.string.all) : FilterUtils.getAppliedText(FilterUtils.getSeasonCategory(originalCategories));
        return FileUtils.cleanFileName(name);
    }

    public static Document getDocumentFromFile(File file) throws IOException, ParserConfigurationException, SAXException {
        // The stream is closed in the finally block whether parsing succeeds or throws.
        FileInputStream is = new FileInputStream(file.getPath());
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Do not expand entity references from the parsed file.
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document dom = db.parse(new InputSource(is));
            // normalize() merges adjacent text nodes, so callers see each element's text as one
            // node.
            dom.getDocumentElement().normalize();

            return dom;
        } finally {
            is.close();
        }
    }

    /**
     * Creates only the single top-level folder; it also returns false when the folder already
     * exists or storage cannot be written.
     */
    public static boolean createAppFolder() {
        return createFolder(FileUtils.getSD().getAbsolutePath(), APP_FOLDER);
    }

    private static boolean createFolder(String absolutePath, String folder) {
        // Returns true only when the folder did not exist and was created.
        if (FileUtils.canSaveFiles()) {
            File file = new File(absolutePath, folder);
            if (!file.exists()) {
                // mkdir creates one level only, so the parent path must already exist.
                return file.mkdir();
            }
        }

        return false;
    }

    public static String getNameOfMatchFile(MatchDTO match, MatchShareType shareType) {
        // For example, away team "Lions" with a dash-formatted date gives "vsLions-<date>",
        // cleaned, with the share type's extension appended outside the cleaned part.
        return FileUtils.cleanFileName(VS + match.getAway().getName() + "-" + DateUtils.getText(match.getDate(), DateFormat.WITH_DASH_YEAR))
                + shareType.getFileExtension();
    }

    /**
     * The relative path comes from the image type for this ID with ".jpg"; the returned File may
     * not exist yet.
     */
    public static File getFileImage(ImageType imageType, int ID) {
        return new File(FileUtils.getSD().getAbsolutePath(), imageType.getPath(ID, IMAGE_EXTENSION));
    }

    /**
     * Each image type maps to its subfolder inside the app folder, and any other type returns
     * false without touching storage.
     */
    public static boolean createImagesFolder(ImageType imageType) {
        switch (imageType) {
            case TEAM:
                return createFolder(FileUtils.getSD().getAbsolutePath() + APP_FOLDER_COMPLETE, TEAM_PICTURES_FOLDER);
            case FIELD:
                return createFolder(FileUtils.getSD().getAbsolutePath() + APP_FOLDER_COMPLETE, FIELD_PICTURES_FOLDER);
            case PLAYER:
                return createFolder(FileUtils.getSD().getAbsolutePath() + APP_FOLDER_COMPLETE, PLAYER_PICTURES_FOLDER);
            default:
                return false;
        }
    }
}
