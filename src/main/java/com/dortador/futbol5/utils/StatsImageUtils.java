/*
 * Saves, locates and deletes per-ID images, with paths coming from StatsFilesUtils. Saving first
 * creates the app folder, then the image type's folder, and only then copies the file in.
 */
package com.dortador.futbol5.utils;

import com.dortador.androidrz.utils.FileUtils;
import com.dortador.futbol5.domain.ImageType;

import java.io.File;

public class StatsImageUtils {

    public static final String PLAYER_PICTURE_PREFIX = "jugador-";
    public static final String FIELD_PICTURE_PREFIX = "cancha-";
    public static final String TEAM_PICTURE_PREFIX = "equipo-";
    public static final int TEAM_CREATING_IMAGE_ID = -333;

    private StatsImageUtils() {}

    public static File getImage(ImageType imageType, int ID) {
        return StatsFilesUtils.getFileImage(imageType, ID);
    }

    public static boolean saveImage(ImageType imageType, int ID, File image) {
        if (FileUtils.canSaveFiles()) {
            // The folder results are ignored because both calls also return false when the folder
            // already exists; only the copy result is returned.
            StatsFilesUtils.createAppFolder();
            StatsFilesUtils.createImagesFolder(imageType);
            return FileUtils.copyFile(image, getImage(imageType, ID));
        }
        return false;
    }

    public static boolean deleteImage(ImageType imageType, int ID) {
        // Returns false when the file is absent or could not be deleted.
        return getImage(imageType, ID).delete();
    }
}
