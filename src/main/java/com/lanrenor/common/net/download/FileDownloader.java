/*
 * Downloads a URL to a file as an RxJava stream. A GET runs synchronously inside
 * Observable.create, and a successful body is passed on. The map step then copies its bytes to
 * dirPath plus fileName. The observer gets the resulting File or an error. The progress listener
 * is attached only as the request tag, and nothing in this class calls it.
 */
package com.lanrenor.common.net.download;

import com.lanrenor.common.net.ApiException;
import com.lanrenor.common.net.HttpClientManager;
import com.lanrenor.common.net.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {
    public static void download(final String url, final String dirPath, final String fileName, final ProgressListener listener,Observer<File> observer){
        Observable.create(new ObservableOnSubscribe<ResponseBody>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseBody> e) throws Exception {
                Headers headers = new Headers.Builder().add("NeedToken","false")
                        .build();

                // headers(headers) replaces the builder's header set, so at this point the request
                // carries only the NeedToken header, with the listener as its tag.
                Request request = new Request.Builder().headers(headers).tag(listener).url(url).get().build();
                // execute() blocks, so it runs on whatever thread the composed schedulers
                // subscribe on.
                Response response = HttpClientManager.getInstance().getOkHttpClient().newCall(request).execute();
                ResponseBody body = response.body();
                // A null body or an error status ends the stream with an ApiException instead of a saved file.
                if (body!=null && response.isSuccessful()){
                    e.onNext(body);
                    e.onComplete();
                }else {
                    if (body!=null){
                        // The body is closed here because it never reaches the map step that would
                        // read and close it.
                        body.close();
                    }
                    e.onError(new ApiException("00000","下载失败","下载失败"));
                }
            }
        })
        .map(new Function<ResponseBody, File>() {
            @Override
            public File apply( ResponseBody responseBody) throws Exception {
                return saveStream(responseBody.byteStream(),dirPath,fileName);
            }
        })
        .compose(RxSchedulers.<File>applySchedulers())
        .subscribe(observer);
    }

    private static File saveStream(InputStream is,String dirPath,String fileName){
         File files = new File(dirPath);
         // This parses as (exists && isDirectory) || mkdirs, so mkdirs is only tried when no
         // directory is there; if a plain file holds the path, mkdirs fails and null is returned.
         if (files.exists() && files.isDirectory() || files.mkdirs()){
             // The name is appended with no separator, so dirPath must end in one: "/data/dl/"
             // with "a.bin" gives "/data/dl/a.bin".
             File file = new File(dirPath+ fileName);
             FileOutputStream outputStream = null;
             try {
                 outputStream = new FileOutputStream(file);
                 byte[] byte1 = new byte[1024];
                 int len =0;
                // read returns -1 only at end of stream, and each pass writes just the len bytes
                // filled, which may be fewer than 1024.
                while((len =  is.read(byte1)) != -1){
                    outputStream.write(byte1,0,len);
                 }
                is.close();
                 outputStream.close();
                 return file;
             } catch (IOException e) {
                 return null;
             }
        }else {
            return null;
         }
    }
}
