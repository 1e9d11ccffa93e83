/*
 * Compresses a list of local images in doInBackground, then uploads the files that were produced
 * in one multipart request and reports back server ids. Each path gets one JPEG in the external
 * cache directory, and a null is kept where no file resulted, so positions stay aligned with the
 * input. onPostExecute sends the non-null files and matches the response map back to them by file
 * name.
 */
package com.lanrenor.common.util;

import android.content.Context;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.api.ApiService;
import com.lanrenor.common.net.response.ResultBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import library.api.RxAsyncTask;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUploader {

    public static void uploadImages(final Context context, List<String> imagePaths, final UploadCallback callback) {
        new RxAsyncTask<List<String>, Integer, List<File>>() {
            @SafeVarargs
            @Override
            protected final List<File> doInBackground(List<String>... params) {
                List<String> paths = params[0];
                if (paths == null) {
                    return null;
                }
                List<File> files = new ArrayList<>();
                for (String path : paths) {
                    // Each target is capped at 720x1080 and encoded at quality 30. BitmapUtils
                    // swallows write errors, so the file existing is the only sign of success.
                    File targetFile = new File(context.getExternalCacheDir(), System.currentTimeMillis() + "_targetFile.jpg");
                    BitmapUtils.compressImage(path, targetFile, 720, 1080, 30);
                    if (targetFile.exists()) {
                        files.add(targetFile);
                    } else {
                        files.add(null);
                    }
                }
                return files;
            }

            @Override
            protected void onPostExecute(final List<File> files) {
                super.onPostExecute(files);
                // An empty path list also ends here, since zero nulls equals a size of zero;
                // otherwise at least one file is uploaded.
                if (files != null && Collections.frequency(files, null) == files.size()) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }
                ApiService apiService = ApiClient.getInstance().create(ApiService.class);
                apiService.uploadFiles(buildMultipartBody(files))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserver<ResultBean<Map<String, String>>>(false) {
                            @Override
                            public void onNext(ResultBean<Map<String, String>> voidResultBean) {
                                handleResult(voidResultBean);
                            }

                            // Example: paths a, b and c where b failed give files [a, null, c]; a
                            // response of {a: u1, c: u3} yields [u1, u3]. Names missing from the
                            // map are dropped, so the list can be shorter than the input.
                            public void handleResult(ResultBean<Map<String, String>> voidResultBean) {
                                if (voidResultBean == null || voidResultBean.getData() == null) {
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                } else {
                                    List<String> uids = new ArrayList<>();
                                    for (File file : files) {
                                        if (file == null) {
                                            continue;
                                        }
                                        String name = file.getName();
                                        if (voidResultBean.getData().containsKey(name)) {
                                            uids.add(voidResultBean.getData().get(name));
                                        }
                                    }
                                    if (callback != null) {
                                        callback.onSuccess(uids);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Request errors report onFailure after the base observer's
                                // handling, and no partial ids are delivered.
                                super.onError(e);
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        });
            }
        }.execute(imagePaths);
    }

    private static MultipartBody buildMultipartBody(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : files) {
            if (file == null) {
                continue;
            }
            // Every part uses the field name file and the file's own name, which handleResult
            // later uses as the key into the response map.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("file", file.getName(), fileBody);
        }
        // FORM sets the multipart/form-data content type; without it the builder's default mixed
        // type would be sent.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * onSuccess receives ids, in input order, for the files the server named. onFailure covers
     * every compression failing, a missing response or data, and request errors.
     */
    public interface UploadCallback {
        void onSuccess(List<String> uids);

        void onFailure();
    }
}
