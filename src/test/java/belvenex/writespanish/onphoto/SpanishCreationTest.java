/*
 * Each test starts from a reset state, with a fake media provider and three PNG snaps numbered 1
 * to 3, written into the editor's folder and registered as media rows. Helpers build the My
 * Creations grid and the viewer, find views inside a tile, read the shared stream out of a chooser
 * intent, and check which screen an activity started before finishing. Tests click views and
 * dialog buttons, then call idle so queued work runs before files, media rows and started screens
 * are checked.
 */
package belvenex.writespanish.onphoto;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static belvenex.writespanish.onphoto.SpanishTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Creations and the viewer, on pictures written into the editor's folder. */
@RunWith(RobolectricTestRunner.class)
public class SpanishCreationTest {

    private File snap1, snap2, snap3;
    /**
     * A fake provider, installed for each test. Its paths set mirrors the media rows, so a delete
     * made by the app can be checked by path.
     */
    private SpanishTestSupport.MediaProvider mediaRows;

    @Before
    public void setUp() throws IOException {
        SpanishTestSupport.reset();
        mediaRows = SpanishTestSupport.MediaProvider.install();
        // Written in the order 1, 2, 3; the grid test expects snap3 first and snap2 second.
        snap1 = writeSnap(1);
        snap2 = writeSnap(2);
        snap3 = writeSnap(3);
    }

    @After
    public void tearDown() {
        // The loader is a singleton holding the finished test's context.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    @Test
    public void gridListsNewestFirstAndAThumbnailOpensTheViewer() {
        SpanishMyCreation_Activity creations = creations();
        GridView grid = creations.findViewById(R.id.MyCreation_Gv);
        // All three snaps are listed, and each adapter item is a file path.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(snap3.getAbsolutePath(), grid.getAdapter().getItem(0));

        // Tile 1 is snap2. Clicking its image must finish the grid and open the viewer on that
        // path, flagged as coming from My Creations.
        tile(creations, 1, R.id.rowimage_Iv).performClick();
        assertTrue(creations.isFinishing());
        SpanishViewImage_Activity viewer = SpanishTestSupport.next(creations, SpanishViewImage_Activity.class);
        assertEquals(snap2.getAbsolutePath(), viewer.getIntent().getStringExtra("imgPath"));
        assertTrue(viewer.getIntent().getBooleanExtra("isfromcreation", false));
        assertNotNull(((ImageView) viewer.findViewById(R.id.ViewImage_Iv)).getDrawable());
        // Opened from My Creations: the button and its word are gone.
        View myCreation = viewer.findViewById(R.id.MyCreation_Iv);
        assertEquals(View.GONE, myCreation.getVisibility());
        assertEquals(0, ((ViewGroup) myCreation.getParent()).getChildAt(1).getWidth());
    }

    @Test
    public void shareFromGridAndViewerOffersTheFile() {
        SpanishMyCreation_Activity creations = creations();
        // Tile 0 is the newest, snap3, and sharing it must send that file's Uri.
        tile(creations, 0, R.id.btnshare).performClick();
        assertEquals(Uri.fromFile(snap3), sharedStream(creations));

        SpanishViewImage_Activity viewer = viewer(snap1, false);
        // The viewer shares the path it was opened with.
        viewer.findViewById(R.id.Share_Iv).performClick();
        assertEquals(Uri.fromFile(snap1), sharedStream(viewer));
    }

    @Test
    public void deleteFromGridRemovesFileRowAndTileAndTheLastOpensStart() {
        SpanishMyCreation_Activity creations = creations();
        GridView grid = creations.findViewById(R.id.MyCreation_Gv);
        // Always deletes tile 0. After each delete the next newest moves to the front, hence the
        // order 3, 2, 1.
        for (File snap : new File[]{snap3, snap2, snap1}) {
            // No screen may start until the grid is emptied; only the last delete opens Start.
            assertNull(shadowOf(creations).getNextStartedActivity());
            // The grid confirms through a support-library AlertDialog, found through ShadowDialog,
            // while the viewer uses the platform dialog, found through ShadowAlertDialog.
            tile(creations, 0, R.id.btndelete).performClick();
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets posted work run before the file and its row are checked.
            idle();
            assertFalse(snap.exists());
            assertMediaRowDeleted(snap);
        }
        assertEquals(0, grid.getAdapter().getCount());
        assertStarted(creations, SpanishStartMain_Activity.class);
    }

    @Test
    public void viewerDeleteAsksThenReturnsWhereItCameFrom() {
        SpanishViewImage_Activity viewer = viewer(snap1, false);
        viewer.findViewById(R.id.Delete_Iv).performClick();
        // Cancel first: the file must stay and no screen may start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(snap1.exists());
        assertNull(shadowOf(viewer).getNextStartedActivity());

        for (boolean fromCreation : new boolean[]{false, true}) {
            // snap1 survived the cancel, so it serves the first pass; the second pass uses snap2,
            // because each pass deletes its file.
            File snap = fromCreation ? snap2 : snap1;
            viewer = viewer(snap, fromCreation);
            viewer.findViewById(R.id.Delete_Iv).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(snap.exists());
            assertMediaRowDeleted(snap);
            // The flag decides where the viewer returns: My Creations when opened from it, Start
            // otherwise.
            assertStarted(viewer, fromCreation ? SpanishMyCreation_Activity.class : SpanishStartMain_Activity.class);
        }
    }

    @Test
    public void myCreationsButtonAndBackGoWhereTheFlagSays() {
        SpanishViewImage_Activity viewer = viewer(snap1, false);
        View myCreation = viewer.findViewById(R.id.MyCreation_Iv);
        assertEquals(View.VISIBLE, myCreation.getVisibility());
        // Opened from outside My Creations, both the button and the word beside it are shown.
        assertTrue(((ViewGroup) myCreation.getParent()).getChildAt(1).getWidth() > 0);
        myCreation.performClick();
        assertStarted(viewer, SpanishMyCreation_Activity.class);

        for (boolean fromCreation : new boolean[]{false, true}) {
            Class<?> back = fromCreation ? SpanishMyCreation_Activity.class : SpanishStartMain_Activity.class;
            // The back button and system back must go to the same screen for each flag. Each needs
            // a fresh viewer, because the first one finishes.
            viewer = viewer(snap1, fromCreation);
            viewer.findViewById(R.id.Back_Iv).performClick();
            assertStarted(viewer, back);
            viewer = viewer(snap1, fromCreation);
            viewer.onBackPressed();
            assertStarted(viewer, back);
        }

        SpanishMyCreation_Activity creations = creations();
        // The grid's own back button always leads to Start.
        creations.findViewById(R.id.Back_Iv).performClick();
        assertStarted(creations, SpanishStartMain_Activity.class);
    }

    private File writeSnap(int n) throws IOException {
        // mkdirs creates the folder on fresh test storage.
        File file = new File(Environment.getExternalStorageDirectory(), "SpanishTextOnPhoto/Snap_" + n + ".png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // A different opaque grey for each snap: n * 0x404040 fills every channel, so n = 2 gives
        // 0xFF808080.
        bitmap.eraseColor(0xFF000000 | n * 0x404040);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        // Confirms the fake provider received the insert, so the later row checks mean something.
        assertTrue(mediaRows.paths.contains(file.getAbsolutePath()));
        return file;
    }

    private SpanishMyCreation_Activity creations() {
        SpanishMyCreation_Activity activity = Robolectric.buildActivity(SpanishMyCreation_Activity.class).setup().get();
        // Lets posted work finish before tests read the grid.
        idle();
        return activity;
    }

    private SpanishViewImage_Activity viewer(File file, boolean fromCreation) {
        Intent intent = new Intent().putExtra("imgPath", file.getAbsolutePath()).putExtra("isfromcreation", fromCreation);
        return Robolectric.buildActivity(SpanishViewImage_Activity.class, intent).setup().get();
    }

    private static View tile(SpanishMyCreation_Activity creations, int index, int id) {
        GridView grid = creations.findViewById(R.id.MyCreation_Gv);
        // The grid's children are the tiles on screen, in adapter order from the first visible
        // one.
        return grid.getChildAt(index).findViewById(id);
    }

    private static Uri sharedStream(Activity from) {
        // Sharing must be a chooser wrapping ACTION_SEND, with the file Uri as the wrapped
        // intent's stream extra.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        // Idles first so that a start queued after a click has already happened.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen must also finish itself rather than stay beneath the new one.
        assertTrue(from.isFinishing());
    }

    private void assertMediaRowDeleted(File file) {
        // Checked by path, the way the fake provider stores its rows.
        assertFalse(mediaRows.paths.contains(file.getAbsolutePath()));
    }
}
