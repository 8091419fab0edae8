/*
 * Drives the album picker against a fake media store whose query lists every .png file under
 * external storage. Pictures a test writes therefore show up in the grid, including the file a
 * capture intent is answered with. pictures registers that provider and writes the files.
 * tapPicture finds a grid cell by the ImageVO path in its tag and skips child 0, the camera tile.
 * takePicture grants the permissions, taps the tile and writes an image where the capture intent's
 * output Uri points. The tests then feed back RESULT_OK and check the count label, the selection
 * limit, removal from the selected strip and the list returned on finish.
 */
package com.lorrevel.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrevel.business.picselect.ImageVO;
import com.lorrevel.business.picselect.PicSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** J6: the album picker over the device's pictures. */
public class PicSelectTest extends AppTestBase {
    /**
     * Granted together before the camera tile is tapped, and passed back as the results of the
     * picker's permission request.
     */
    static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The device's media store (host part): every .png under external storage. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Projection, selection and sort order are ignored: every query returns the full listing
         * with only the _ID and DATA columns.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            // Storage is walked on each query, so files written after registration appear the next
            // time the picker queries.
            add(c, Environment.getExternalStorageDirectory());
            return c;
        }
        private static void add(MatrixCursor c, File f) {
            // Recurses into directories. Each row's id is the path's hashCode, the same id the
            // tests give the ImageVOs they build.
            if (f.isDirectory()) for (File g : f.listFiles()) add(c, g);
            else if (f.getName().endsWith(".png")) c.addRow(new Object[]{f.getPath().hashCode(), f.getPath()});
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** FileProvider keeps the roots it found for the process; each test has storage of its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reads the private static sCache by reflection. Clearing it makes FileProvider resolve
        // its roots again against this test's external storage directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Registers the media store and makes the named pictures in it (an empty one for "empty"). */
    static File[] pictures(String... names) throws Exception {
        // Registered under the MediaStore authority, so the picker's image queries reach this
        // provider.
        Robolectric.setupContentProvider(Media.class, "media");
        File[] out = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            out[i] = new File(Environment.getExternalStorageDirectory(), "DCIM/" + names[i] + ".png");
            out[i].getParentFile().mkdirs();
            // The name "empty" yields a zero-byte .png, which the provider still lists.
            if (names[i].equals("empty")) out[i].createNewFile();
            else write(out[i]);
        }
        return out;
    }

    static void write(File f) throws Exception {
        // An 8x8 all-black RGB image is enough for a valid PNG file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
    }

    /** A user's tap: the click, then what it posts. */
    static void click(View v) {
        v.performClick();
        // Running the main looper until idle executes whatever the click posted before the test
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the album cell showing the file. */
    static void tapPicture(Activity p, File f) {
        RecyclerView grid = p.findViewById(R.id.photo_check_show);
        View[] cell = new View[1];
        waitFor("the album to show " + f, () -> {
            // Starts at child 1 because child 0 is the camera tile, whose tag is null. It repeats
            // until the cell is laid out, because the album loads after the screen opens.
            for (int i = 1; i < grid.getChildCount(); i++) {
                if (f.getPath().equals(((ImageVO) grid.getChildAt(i).getTag()).getPath())) cell[0] = grid.getChildAt(i);
            }
            return cell[0] != null;
        });
        // A one-element array carries the cell out of the lambda, which can only capture
        // effectively final locals.
        click(cell[0]);
    }

    private static PicSelectActivity picker(int num) {
        Bundle b = new Bundle();
        b.putInt("num", num);
        // type 2 comes back as the result's "type" extra.
        b.putInt("type", 2);
        return open(PicSelectActivity.class, b);
    }

    private static String label(Activity p) {
        return ((TextView) p.findViewById(R.id.tv_check_number)).getText().toString();
    }

    @Test
    public void pickTakeAPictureAndFinish() throws Exception {
        File a = pictures("a")[0];
        PicSelectActivity p = picker(1);
        tapPicture(p, a);
        RecyclerView grid = p.findViewById(R.id.photo_check_show);
        // Child 0 is the camera tile and carries no ImageVO tag.
        assertNull(grid.getChildAt(0).getTag());
        assertEquals("完成(1/1)", label(p));

        click(grid.getChildAt(0));
        // With permissions not yet granted, tapping the tile requests them with code 11 instead of
        // starting the camera.
        assertEquals(11, shadowOf(p).getLastRequestedPermission().requestCode);
        // Cleared so that nextStarted returns the capture intent and not an earlier start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        // new int[3] is all zeros, which is PERMISSION_GRANTED for each of the three permissions.
        p.onRequestPermissionsResult(11, PERMS, new int[3]);
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.lorrevel.business.fileProvider", out.getAuthority());
        // The output Uri's path starts with /external, the FileProvider root. Dropping that prefix
        // and resolving the rest under external storage gives the file the camera would write,
        // e.g. /external/DCIM/p.jpg becomes <storage>/DCIM/p.jpg.
        File taken = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external", ""));
        write(taken);
        shadowOf(p).receiveResult(capture, Activity.RESULT_OK, null);
        // Advances the main looper 500 ms so any delayed work after the result runs before the
        // grid is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The limit of 1 is already reached, so tapping the new photo must leave the selection as
        // it is. The result below still holds only a.
        tapPicture(p, taken);

        click(p.findViewById(R.id.tv_check_number));
        Intent result = shadowOf(p).getResultIntent();
        List<ImageVO> list = result.getParcelableArrayListExtra("list");
        assertEquals(a.getPath(), list.get(0).getPath());
        assertEquals(1, list.size());
        assertEquals(2, result.getIntExtra("type", 0));
        assertTrue(p.isFinishing());
    }

    /** Taps the camera tile; the camera app writes a picture to the path it was handed. */
    private static Intent takePicture(Activity p) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        click(((RecyclerView) p.findViewById(R.id.photo_check_show)).getChildAt(0));
        Intent capture = nextStarted();
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The same prefix mapping as in the first test turns the FileProvider Uri into a file
        // under external storage.
        write(new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external", "")));
        return capture;
    }

    @Test
    public void photosKeepTheSelectionAndOutliveARebuiltScreen() throws Exception {
        File[] f = pictures("a", "b");
        ArrayList<ImageVO> chosen = new ArrayList<>();
        for (File g : f) {
            ImageVO v = new ImageVO();
            v.setPath(g.getPath());
            v.setId(g.getPath().hashCode());
            chosen.add(v);
        }
        Bundle b = new Bundle();
        b.putInt("num", 3);
        b.putParcelableArrayList("list", chosen);
        ActivityController<PicSelectActivity> c = Robolectric.buildActivity(PicSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PicSelectActivity.class).putExtras(b)).setup();
        // Both pictures start selected, so tapping b unselects it, leaving one of three.
        tapPicture(c.get(), f[1]);
        Intent capture = takePicture(c.get());
        shadowOf(c.get()).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView grid = c.get().findViewById(R.id.photo_check_show);
        // The grid holds 4 items: the camera tile, the two pictures and the new photo.
        waitFor("the album to show the photo", () -> grid.getAdapter().getItemCount() == 4);
        // The count stays at 1, so a photo just taken is not added to the selection.
        assertEquals("完成(1/3)", label(c.get()));
        assertEquals(1, ((RecyclerView) c.get().findViewById(R.id.have_check_rv)).getAdapter().getItemCount());

        capture = takePicture(c.get());
        // The activity is rebuilt between starting the capture and receiving its result. The
        // picker must keep the pending output path across recreation, or the second photo would
        // not appear.
        c.recreate();
        shadowOf(c.get()).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView rebuilt = c.get().findViewById(R.id.photo_check_show);
        // 5 items: the tile, a, b and both photos.
        waitFor("the album to show both photos", () -> rebuilt.getAdapter().getItemCount() == 5);
    }

    @Test
    public void limitAndRemoval() throws Exception {
        File[] f = pictures("a", "b", "c");
        PicSelectActivity p = picker(2);
        tapPicture(p, f[0]);
        tapPicture(p, f[1]);
        tapPicture(p, f[2]);
        // The third tap would exceed the limit of 2, so a toast is shown and the count stays 2/2.
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(2/2)", label(p));

        RecyclerView strip = p.findViewById(R.id.have_check_rv);
        assertEquals(2, strip.getChildCount());
        // Strip row 0 is a. Removing it leaves b and frees one slot, which c then takes.
        click(strip.getChildAt(0).findViewById(R.id.iv_photo_check));
        assertEquals(1, strip.getChildCount());
        assertEquals("完成(1/2)", label(p));
        tapPicture(p, f[2]);
        assertEquals("完成(2/2)", label(p));
        // Tapping a selected picture again unselects it.
        tapPicture(p, f[2]);
        assertEquals("完成(1/2)", label(p));

        click(p.findViewById(R.id.tv_check_number));
        List<ImageVO> list = shadowOf(p).getResultIntent().getParcelableArrayListExtra("list");
        assertEquals(1, list.size());
        // Only b is left after removing a and toggling c on and off.
        assertEquals(f[1].getPath(), list.get(0).getPath());
    }
}
