/*
 * Logs in as a worker through the login screen before every test and continues on the activity
 * that login opens. Each test then exercises a transfer with the app's own classes: ImageUploader
 * for pictures, the ApiService multipart upload with FileDownloader for a larger file, and
 * ShowPictureActivity for the full-screen viewer. Test pictures are made on the fly as solid red
 * JPEGs in the cache dir. Results from asynchronous callbacks are gathered into local lists or
 * arrays, and AppTestSupport.waitUntil polls them until they are complete.
 */
package com.lanrenor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.lanrenor.AppTestSupport;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.api.ApiService;
import com.lanrenor.common.net.download.FileDownloader;
import com.lanrenor.common.net.glide.OkHttpModelLoader;
import com.lanrenor.common.ui.ShowPictureActivity;
import com.lanrenor.common.util.ImageUploader;
import com.lanrenor.login.LoginResources;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Pictures and files going to and coming from the backend: upload, download with progress, and
 * pictures shown full screen, loaded by Glide through OkHttp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTransferTest {

    /**
     * The activity reached after login; photo and upload use it as context and as owner of the
     * cache dir.
     */
    private Activity main;

    @BeforeClass
    public static void startBackend() {
        // Started once for the class; the returned server is not needed here.
        AppTestSupport.backend();
    }

    @Before
    public void logIn() throws Exception {
        Activity login = AppTestSupport.startLauncher();
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_phone)).setText("worker");
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_password)).setText("Worker@123");
        login.findViewById(LoginResources.IdRes2.button_login).performClick();
        // The login activity finishing is the sign that login succeeded; startNext then yields the
        // activity it launched.
        AppTestSupport.waitUntil(login::isFinishing);
        main = AppTestSupport.startNext(login);
    }

    /**
     * Draws a width×height bitmap filled red, saves it as JPEG at quality 90 in main's cache dir
     * and returns the path; reusing a name overwrites the earlier file.
     */
    private String photo(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(main.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /**
     * Uploads the given files and returns what onSuccess delivered, used by the tests as URLs in
     * delivery order; a failure throws from inside the callback.
     */
    private List<String> upload(String... paths) throws Exception {
        final List<String> urls = new ArrayList<>();
        ImageUploader.uploadImages(main, Arrays.asList(paths), new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(List<String> uids) {
                urls.addAll(uids);
            }

            @Override
            public void onFailure() {
                throw new AssertionError("upload failed");
            }
        });
        // Waits until the callback has added one entry per path given.
        AppTestSupport.waitUntil(() -> urls.size() == paths.length);
        return urls;
    }

    @Test
    public void uploadedPicturesAreKeptAtTheReturnedUrls() throws Exception {
        // A 400×300 picture is uploaded and fetched back through the app's own OkHttp client. JPEG
        // is lossy, so only the decoded size is compared.
        List<String> urls = upload(photo("wide.jpg", 400, 300));
        InputStream in = ApiClient.getInstance().getOkHttpClient()
                .newCall(new okhttp3.Request.Builder().url(urls.get(0)).build()).execute().body().byteStream();
        Bitmap kept = BitmapFactory.decodeStream(in);
        assertEquals(400, kept.getWidth());
        assertEquals(300, kept.getHeight());
    }

    @Test
    public void downloadSavesTheFileAndReportsWholeMegabytes() throws Exception {
        // 5 * 1024 * 1024 / 2 is 2,621,440 bytes, or 2.5 MB, every byte 7.
        byte[] bytes = new byte[5 * 1024 * 1024 / 2];
        Arrays.fill(bytes, (byte) 7);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "big.bin", RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
                .build();
        // The file is first put on the backend by a multipart upload; getData maps each part's
        // file name to its URL, hence get("big.bin") below.
        Map<String, String> urls = ApiClient.getInstance().create(ApiService.class).uploadFiles(body).blockingFirst().getData();
        final List<String> progress = new ArrayList<>();
        final File[] saved = new File[1];
        String dir = main.getCacheDir().getPath() + "/download/";
        // Each progress report is recorded as "done/total".
        FileDownloader.download(urls.get("big.bin"), dir, "big.bin", (done, total) -> progress.add(done + "/" + total),
                new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(File file) {
                        saved[0] = file;
                    }

                    @Override
                    public void onError(Throwable e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        AppTestSupport.waitUntil(() -> saved[0] != null);
        assertEquals(bytes.length, saved[0].length());
        // For 2.5 MB the expected reports give a total of 2, so the half megabyte is dropped, with
        // one report as each whole megabyte is reached.
        assertEquals(Arrays.asList("1/2", "2/2"), progress);
    }

    @Test
    public void picturesShowFullScreenFromTheChosenOneLoadedThroughOkHttp() throws Exception {
        List<String> urls = upload(photo("one.jpg", 300, 300), photo("two.jpg", 200, 100));
        // Glide must build its GlideUrl loader from the app's OkHttpModelLoader, so the pictures
        // below are fetched through OkHttp.
        assertTrue(Glide.buildModelLoader(GlideUrl.class, InputStream.class, main) instanceof OkHttpModelLoader);
        // Opens the viewer on index 1, the second of the two uploaded pictures; startNext picks up
        // the activity that main launched.
        ShowPictureActivity.start(main, 1, urls);
        ShowPictureActivity screen = AppTestSupport.startNext(main);
        final ViewPager pager = screen.findViewById(R.id.show_picture_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Waits until the pager holds both pages and each ImageView has a drawable, meaning both
        // pictures have loaded.
        AppTestSupport.waitUntil(() -> pager.getChildCount() == 2
                && ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
        // After the pictures load, switching to the first page takes effect at once.
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());
    }
}
