/*
 * Robolectric tests drive PictureChooser from the launcher screen: show() opens a list dialog,
 * choose clicks one of its items, and each test checks what follows. The album test fills a fake
 * media store with six rows, walks the picker grid through its refusals and the selection limit,
 * then reads the paths from the activity result. The camera test runs once without permissions to
 * get the denial callback, then grants them and checks the capture intent against the path sent
 * through the callback.
 */
package library.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrenor.AppTestSupport;

import java.util.Arrays;

import library.picture.ui.MatisseActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureChooserTest {

    /** The device's media store: one table, queried as the real one would be. */
    public static class FakeMediaStore extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, _size INTEGER,"
                    + " width INTEGER, height INTEGER, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The SQLite row id is appended to the caller's URI to form the new item's URI.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Activity screen;
    private String denied;
    private String captured;
    /**
     * JUnit builds a new instance for each test method, so denied and captured start null in every
     * test.
     */
    private final PictureChooser.ChooserCallback callback = new PictureChooser.ChooserCallback() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onPermissionDenied(String permission) {
            denied = permission;
        }

        @Override
        public void onImageCaptured(String path) {
            captured = path;
        }
    };

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.backend();
    }

    @Before
    public void openScreen() throws Exception {
        screen = AppTestSupport.startLauncher();
    }

    /**
     * In these tests item 0 of the dialog leads to the camera and item 1 to the album picker. idle
     * runs the work posted by the click before the test checks its effects.
     */
    private void choose(int maxSelectable, int item) {
        PictureChooser.show(screen, maxSelectable, callback);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        AppTestSupport.idle();
    }

    /**
     * Every image is square, because side is stored as both width and height.
     */
    private static void addImage(String path, String mimeType, long size, int side, long dateAdded) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, path);
        row.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        row.put(MediaStore.Images.Media.SIZE, size);
        row.put(MediaStore.Images.Media.WIDTH, side);
        row.put(MediaStore.Images.Media.HEIGHT, side);
        row.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    private static void click(AdapterView<?> grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void albumReturnsThePickedPathsWithinTheLimitAndTheFilter() throws Exception {
        // Registering the fake under the media authority comes first, so the addImage inserts
        // below reach its table.
        Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY);
        addImage("/sdcard/DCIM/a.jpg", "image/jpeg", 1000, 800, 1);
        addImage("/sdcard/DCIM/b.png", "image/png", 1000, 800, 2);
        addImage("/sdcard/DCIM/c.jpg", "image/jpeg", 1000, 800, 3);
        addImage("/sdcard/DCIM/small.jpg", "image/jpeg", 1000, 100, 4);
        addImage("/sdcard/DCIM/big.jpg", "image/jpeg", 6 * 1024 * 1024, 800, 5);
        addImage("/sdcard/DCIM/clip.mp4", "video/mp4", 1000, 800, 6);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        choose(2, 1);

        MatisseActivity picker = AppTestSupport.startNext(screen);
        final AdapterView<?> grid = picker.findViewById(R.id.picture_grid);
        // The grid fills asynchronously, so the test waits for it. It shows 5 of the 6 rows
        // because the video/mp4 row is left out.
        AppTestSupport.waitUntil(() -> grid.getAdapter().getCount() == 5);
        // The expected toasts assume the newest date_added comes first. So 0 is big.jpg (6 * 1024
        // * 1024 = 6291456 bytes, over 5M), 1 is small.jpg (100x100, under 320x320), and then come
        // c.jpg, b.png and a.jpg.
        click(grid, 0);
        assertEquals("图片不能大于5M", ShadowToast.getTextOfLatestToast());
        click(grid, 1);
        assertEquals("图片尺寸不能小于320x320", ShadowToast.getTextOfLatestToast());
        click(grid, 2);
        click(grid, 3);
        // c.jpg and b.png are already chosen and choose(2, 1) set the limit to 2, so a.jpg is
        // refused.
        click(grid, 4);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.picture_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The paths follow click order, c before b, and leave out every refused image.
        assertEquals(Arrays.asList("/sdcard/DCIM/c.jpg", "/sdcard/DCIM/b.png"),
                PictureSelector.obtainPathResult(shadowOf(picker).getResultIntent()));
    }

    @Test
    public void cameraNeedsItsPermissionsThenGetsAFileToWriteTo() {
        // No permission is granted yet, so the callback receives READ_EXTERNAL_STORAGE and no
        // camera activity starts.
        choose(4, 0);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, denied);
        assertNull(shadowOf(screen).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        choose(4, 0);
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // captured is already set when the intent starts. The file must sit under the app's
        // external "image" directory, and EXTRA_OUTPUT must be the file-provider URI ending in its
        // name: a path ending /x.jpg gives a URI ending /image/x.jpg.
        assertTrue(captured.startsWith(screen.getExternalFilesDir("image").getPath()));
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.lanrenor.fileprovider/image/" + captured.substring(captured.lastIndexOf('/') + 1),
                output.toString());
    }
}
