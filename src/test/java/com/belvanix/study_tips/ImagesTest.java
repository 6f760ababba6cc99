/*
 * Tests of the images screen and the preview. Download and share save the first image as a PNG
 * under Pictures/Study Tips and release the file. Without storage permission nothing is saved and
 * the permission is requested, and after a denial a rationale dialog comes first. A tap on the
 * home strip opens PreviewActivity, which draws the chosen asset. Each test begins with
 * openImagesScreen, which creates the Pictures folder, starts the app and opens the images screen.
 */
package com.belvanix.study_tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ImagesTest extends AppTest {
    private MainActivity activity;
    /**
     * The first page of the images list; the tests press its download and share buttons.
     */
    private View firstPage;
    /**
     * The path where the first image is expected to be saved.
     */
    private File saved;

    @Before
    public void openImagesScreen() {
        // Pictures exists on a device's external storage.
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        // The file name is ImageItem's second field, for example study_tips_focus.png for the
        // first bundled image.
        saved = new File(Environment.getExternalStorageDirectory(),
                "Pictures/Study Tips/" + MainActivity.imageItems.get(0).getName());
        activity = start();
        chooseMenuItem(activity, "images");
        // chooseMenuItem has already let the list lay out, so its first child exists.
        firstPage = ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0);
    }

    /**
     * Whether this process still has the file open, read from Linux's list of its descriptors.
     */
    private static boolean heldOpen(File file) throws Exception {
        // Each entry of /proc/self/fd links to a file the process holds open, and canonical paths
        // resolve those links. This needs /proc, because where it is absent listFiles returns
        // null.
        for (File descriptor : new File("/proc/self/fd").listFiles()) {
            if (descriptor.getCanonicalPath().equals(file.getCanonicalPath())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void downloadSavesThePngAndToastsItsPath() throws Exception {
        // With the permission granted, saving starts without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        firstPage.findViewById(R.id.download).performClick();
        // The first toast appears at once. The finishing toast, which carries the saved path after
        // a newline, comes only when the background save ends.
        assertTrue(ShadowToast.showedToast("Downloading..."));
        idleUntil(() -> ShadowToast.showedToast("Download Finish \n" + saved));
        assertTrue(ShadowToast.showedToast("Download Finish \n" + saved));
        // Bytes 1 to 3 of every PNG file are the ASCII letters "PNG", so this checks that a real
        // PNG was written.
        assertEquals("PNG", new String(Files.readAllBytes(saved.toPath()), 1, 3));
        // The writer must have closed its stream by the time the finishing toast shows.
        assertFalse(heldOpen(saved));
    }

    @Test
    public void shareSavesThePngAndOffersItsStream() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        firstPage.findViewById(R.id.share).performClick();
        // The progress layout, a static field on ImagesFragment, appears as soon as share is
        // clicked.
        assertEquals(View.VISIBLE, ImagesFragment.shareProgressLayout.getVisibility());
        Intent[] chooser = new Intent[1];
        // A one-element array lets the lambda store the intent, since a captured local variable
        // must be effectively final.
        idleUntil(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is the file URI of the saved PNG.
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The progress layout is hidden again once the chooser has started.
        assertEquals(View.GONE, ImagesFragment.shareProgressLayout.getVisibility());
        assertEquals("PNG", new String(Files.readAllBytes(saved.toPath()), 1, 3));
        assertFalse(heldOpen(saved));
    }

    @Test
    public void withoutPermissionNothingIsSavedAndThePermissionIsAsked() throws Exception {
        firstPage.findViewById(R.id.download).performClick();
        // The condition is never true, so this waits the full two seconds and gives any background
        // save time to happen.
        idleUntil(() -> false);
        assertFalse(saved.exists());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied result shows the no_permission toast.
        assertEquals(activity.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());

        // After a denial the rationale comes first, and its OK asks again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // The request is kept so the test can show that the share click alone does not ask again.
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        firstPage.findViewById(R.id.share).performClick();
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        // The same object means the rationale dialog appeared without a new request being made.
        assertSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
        ((AlertDialog) rationale).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rationale's OK makes a fresh permission request.
        assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getString(R.string.received_permission), ShadowToast.getTextOfLatestToast());
        // The grant shows the received_permission toast, and the share progress stays hidden.
        assertEquals(View.GONE, ImagesFragment.shareProgressLayout.getVisibility());
    }

    @Test
    public void homeStripImageOpensThePreviewWhoseCloseFinishesIt() throws Exception {
        MainActivity home = start();
        ((RecyclerView) home.findViewById(R.id.startSnapRecyclerView)).getChildAt(1).performClick();
        // A strip tap starts PreviewActivity and records the chosen asset in the static
        // MainActivity.imageFile.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        String image = MainActivity.imageItems.get(1).getImage();
        assertEquals(image, MainActivity.imageFile);

        // The preview is built from the intent the strip tap started.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        int expected = assetColour(image);
        // The preview draws its image asynchronously, so the test polls until the drawn centre
        // pixel matches the asset's.
        idleUntil(() -> centreColour(preview.findViewById(R.id.preview)) == expected);
        assertEquals(expected, centreColour(preview.findViewById(R.id.preview)));
        preview.findViewById(R.id.close).performClick();
        assertTrue(preview.isFinishing());
    }
}
