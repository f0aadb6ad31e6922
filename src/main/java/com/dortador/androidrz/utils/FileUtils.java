/*
 * Provides helpers for external storage, file copying, file sizes, file name cleaning and building
 * a share intent. There are two copyFile variants. The File variant returns a boolean. The String
 * variant creates the target folder first and returns one of the RESULT_COPY_ constants. Both copy
 * in chunks of UNIT bytes, and UNIT is also the divisor for the KB and MB sizes.
 */
package com.dortador.androidrz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * These are the status codes of copyFile(String, String, String, String); the error code is 0,
     * which is also that method's starting value.
     */
    public static final int RESULT_COPY_SUCCESS = 1;
    public static final int RESULT_COPY_ERROR = 0;
    public static final int RESULT_COPY_FILE_NO_EXISTS = 2;
    private static final String TYPE_INTENT_SEND_FILES = "text/xml";
    private static final int UNIT = 1024;

    private FileUtils(){}

    public static boolean canSaveFiles(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static File getSD(){
        return Environment.getExternalStorageDirectory();
    }

    public static String getInternalDatabasePath(Context context, String packageName){
        // For package "p" this gives "<dataDirectory>/data/p/databases".
        return Environment.getDataDirectory().getPath()
                + "/data"
                + "/" + packageName
                + "/databases";
    }

    public static boolean createFolder(String folderPath, String folderName){
        boolean createdFolder = false;

        if(canSaveFiles()) {
            File f = new File(folderPath, folderName);
            if (!f.exists()) {
                createdFolder = f.mkdir();
            }
        }

        // False is returned both when storage is not mounted and when the folder already exists,
        // so false alone does not mean creation failed.
        return createdFolder;
    }

    public static Intent getIntentToShareFile(File fileToShare, Context context){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The authority is the app package name plus ".provider", so a FileProvider with that
        // authority must be declared for the app. FileProvider.getUriForFile throws
        // IllegalArgumentException if the file lies outside its configured paths.
        Uri fileURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", fileToShare);
        intent.putExtra(Intent.EXTRA_STREAM, fileURI);
        // The MIME type is always "text/xml", whatever the file holds.
        intent.setType(TYPE_INTENT_SEND_FILES);

        return intent;
    }

    public static String cleanFileName(String fileName){
        // Each listed character is removed, not replaced: "my file.v2?.txt" becomes "myfilev2txt",
        // so the dot before an extension goes too.
        return fileName.
                replace(" ", "").
                replace("/", "").
                replace("$", "").
                replace(".", "").
                replace("?", "").
                replace("'", "").
                replace("*", "").
                replace(":", "").
                replace(";", "").
                replace(">", "").
                replace("<", "").
                replace("|", "");
    }

    public static File getFile(String filePath){
        return new File(filePath);
    }

    public static boolean copyFile(File oldFile, File newFile){
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(oldFile);
            out = new FileOutputStream(newFile);

            byte[] buf = new byte[UNIT];
            int len;
            // read returns -1 at end of file, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

            in.close();
            out.close();

            return true;
        }catch (Exception e){
            LogUtils.logError("FileUtils", "copyFile", e.getMessage());
        }finally {
            // closeQuietly only logs an IOException, so a failing close here cannot change the
            // returned value.
            closeQuietly(in);
            closeQuietly(out);
        }

        return false;
    }

    /**
     * Copia un archivo a otra ruta(path)
     * @param dir: String con el directorio en el cual se encurntra el archivo a copiar
     * @param file: String con el nombre del archivo que se copiara(con todo y su extension)
     * @param savePath: String con la ruta a la cual guardara el archivo
     * @param newFile: String con el nombre del archivo nuevo(incluyendo la extension)
     * @return RESULT_COPY_SUCCESS, RESULT_COPY_ERROR o RESULT_COPY_FILE_NO_EXISTS
     */
    public static int copyFile(String dir, String file, String savePath, String newFile){
        int resultStatus = 0;
        File folder = new File(savePath);
        boolean success = true;
        try {
            if (!folder.exists())  {
                // mkdir creates only the last path segment, so if a parent of savePath is missing,
                // success is false and RESULT_COPY_ERROR is returned.
                success = folder.mkdir();
            }
        }catch (Exception e){
            LogUtils.logError("FileUtils", "copyFile", "File already exists" + e.getMessage());
            return RESULT_COPY_ERROR;
        }

        if (success) {
            FileInputStream inputStream = null;
            String inPath = dir + "/" + file;
            try{
                File sourceFile = new File(inPath);
                inputStream = new FileInputStream(sourceFile);
            }catch (Exception e){
                // Any failure to open the source, such as no file at dir + "/" + file, is reported
                // as RESULT_COPY_FILE_NO_EXISTS.
                return RESULT_COPY_FILE_NO_EXISTS;
            }
            String outPath = savePath + "/" + newFile;
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(outPath);
            } catch (FileNotFoundException e) {
                LogUtils.logError("FileUtils", "copyFile", "File not found" + e.getMessage());
                // The input stream is already open at this point, so it is closed before
                // returning.
                closeQuietly(inputStream);
                return RESULT_COPY_ERROR;
            }

            byte[] buffer = new byte[UNIT];
            int length;
            try {
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                resultStatus = RESULT_COPY_SUCCESS;
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(outputStream);
                closeQuietly(inputStream);
            }
        } else {
            LogUtils.logError("FileUtils", "copyFile", "Can not create folder");
            resultStatus = RESULT_COPY_ERROR;
        }
        return resultStatus;
    }

    public static long getFileSizeInKB(File file){
        long fileSize = 0;

        if (file.exists()){
            // Integer division truncates: a 1536-byte file gives 1 KB, and a file that does not
            // exist gives 0.
            fileSize = file.length()/UNIT;
        }

        return fileSize;
    }

    public static long getFileSizeInMB(File file){
        // Divides the already truncated KB value: 2,621,440 bytes is 2560 KB and so 2 MB, while
        // 1,048,575 bytes is 1023 KB and so 0 MB.
        return getFileSizeInKB(file) / UNIT;
    }

    private static void closeQuietly(Closeable closeable){
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
