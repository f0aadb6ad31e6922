/*
 * Checks the picture flow of a field screen: asking for the storage permission, choosing a
 * picture, cropping it and storing it, then opening and removing a stored picture. Before each
 * test, external storage is reported as mounted and a field named Cancha Norte is created. Its id
 * locates the stored file through StatsImageUtils.getImage. The tests answer each activity the
 * screen starts by feeding a result back through the Robolectric shadow, after writing a small
 * JPEG wherever the app expects the chosen or cropped file. They then check the stored file, the
 * result code 2 set on the field screen and the state of ImageActivity.
 */
package com.dortador.futbol5.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.fields.FieldActivity;
import com.dortador.futbol5.activities.home.ImageActivity;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.fragment.fields.FieldFragment;
import com.dortador.futbol5.services.FieldService;
import com.dortador.futbol5.utils.StatsImageUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FieldPictureTest {

    /**
     * Id of the field created before each test; getImage with ImageType.FIELD and this id gives
     * the file its picture is stored in.
     */
    private int id;

    @Before
    public void aFieldAndMountedStorage() {
        // Set before any screen opens, since both flows read and write picture files on external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        id = new FieldService().createField("Cancha Norte").blockingFirst().getID();
    }

    /**
     * Writes a 16 by 9 pixel JPEG at quality 90, creating any missing parent folders first, so a
     * readable image file exists at that path.
     */
    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Returns the root view of the picture options dialog. It expects the write permission to be
     * granted already, as in the second test, because the first test shows no dialog before the
     * grant.
     */
    private View pictureOptions(FieldFragment fragment) {
        Ui.tap(fragment.getView().findViewById(R.id.picture));
        return Ui.dialogView(Ui.dialog(fragment, BottomChoiceDialog.class));
    }

    @Test
    public void aChosenPictureIsCroppedAndStoredOnceStorageMayBeWritten() throws Exception {
        FieldActivity activity = FieldsTest.openField(FieldsTest.openFields(), "Cancha Norte");
        FieldFragment fragment = Ui.content(activity);
        ShadowActivity screen = shadowOf(activity);

        // The permission is not granted yet, so pressing the picture must request only
        // WRITE_EXTERNAL_STORAGE and show no options dialog.
        Ui.tap(fragment.getView().findViewById(R.id.picture));
        assertFalse(Ui.hasDialog(fragment, BottomChoiceDialog.class));
        ShadowActivity.PermissionsRequest asked = screen.getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // The shadow application grants the permission before the callback runs, so a permission
        // check made in the callback sees it granted. The 0 in the result array is the value of
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        Ui.settle();

        View options = Ui.dialogView(Ui.dialog(fragment, BottomChoiceDialog.class));
        // With no picture stored yet, the dialog holds exactly two texts: the heading and the
        // choose option, with none of the crop, remove or open options.
        assertEquals(Arrays.asList(activity.getString(R.string.field_image), activity.getString(R.string.choose_picture)), Start.texts(options));
        Ui.tap(options, activity.getString(R.string.choose_picture));
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File chosen = new File(activity.getCacheDir(), "chosen.jpg");
        writePicture(chosen);
        // Returning a file URI for the chosen picture must start the crop screen on that same URI,
        // with a 16:9 aspect and an output URI in EXTRA_OUTPUT.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(chosen), crop.getData());
        assertEquals(16, crop.getIntExtra("aspect_x", 0));
        assertEquals(9, crop.getIntExtra("aspect_y", 0));
        // The crop output path is chosen by the app, so the test writes the cropped image there
        // itself before returning RESULT_OK from the crop screen.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());

        writePicture(cropped);
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent());
        Ui.settle();
        File stored = StatsImageUtils.getImage(ImageType.FIELD, id);
        assertTrue(stored.exists());
        // A stored file of the cropped file's length shows that the crop output reached the
        // field's picture file, and the field screen then sets result code 2.
        assertEquals(cropped.length(), stored.length());
        assertEquals(2, screen.getResultCode());
    }

    @Test
    public void aStoredPictureOpensFullScreenAndCanBeRemoved() throws Exception {
        // Granted before the screen opens, so pressing the picture shows the options dialog at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File stored = StatsImageUtils.getImage(ImageType.FIELD, id);
        // A picture already at the stored location makes the dialog offer crop, remove and open
        // instead of choose.
        writePicture(stored);
        FieldActivity activity = FieldsTest.openField(FieldsTest.openFields(), "Cancha Norte");
        FieldFragment fragment = Ui.content(activity);

        View options = pictureOptions(fragment);
        assertTrue(Start.texts(options).containsAll(Arrays.asList(activity.getString(R.string.crop_picture),
                activity.getString(R.string.remove_picture), activity.getString(R.string.open_picture))));
        Ui.tap(options, activity.getString(R.string.open_picture));
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageActivity.class.getName(), open.getComponent().getClassName());
        // ImageActivity is built from the very intent the field screen started, so it gets the
        // same extras. Loading must leave it open, with a drawable in the PhotoView and the
        // progress bar gone.
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, open).setup().get();
        Ui.settle();
        assertFalse(image.isFinishing());
        assertNotNull(((PhotoView) image.findViewById(R.id.photoView)).getDrawable());
        assertEquals(View.GONE, image.findViewById(R.id.progressBar).getVisibility());

        Ui.tap(pictureOptions(fragment), activity.getString(R.string.remove_picture));
        assertFalse(stored.exists());
        assertEquals(2, shadowOf(activity).getResultCode());

        // Built again from the same intent after the file was removed, the screen now finishes
        // itself with result code 2. Passing that code back to the field screen must bring up the
        // error snackbar.
        ImageActivity missing = Robolectric.buildActivity(ImageActivity.class, open).setup().get();
        Ui.settle();
        assertTrue(missing.isFinishing());
        assertEquals(2, shadowOf(missing).getResultCode());
        shadowOf(activity).receiveResult(open, 2, null);
        Ui.settle();
        assertTrue(Ui.snackbars(activity).contains(activity.getString(R.string.error)));
    }
}
