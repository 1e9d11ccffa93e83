/*
 * Decodes a source into a wrapper that holds either a bitmap resource or an animated GIF resource,
 * with the other side left null. The public decode borrows a byte array, routes the source by
 * whether it carries an InputStream, and hands the array back in a finally block. With a stream,
 * the stream is wrapped around that array and its header is read and rewound. GIFs go to the GIF
 * decoder, and anything else, or a GIF the GIF decoder returns null for, falls through to the
 * bitmap decoder. Sources without a stream go straight to the bitmap decoder.
 */
package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.k;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.n;

import java.io.IOException;
import java.io.InputStream;

public class c implements com.bumptech.glide.load.e<com.bumptech.glide.load.c.g, com.bumptech.glide.load.resource.d.a_2> {
   /**
    * Shared default header parser and stream factory used by the public constructor; the
    * package-private constructor accepts replacements for both.
    */
   private static final b a = new b();
   private static final a_2 b = new a_2();
   private final com.bumptech.glide.load.e<com.bumptech.glide.load.c.g, Bitmap> c;
   private final com.bumptech.glide.load.b.a.c e;
   private final com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.c.b> d;
   /**
    * Cached id, built on the first call to a() and reused afterwards.
    */
   private String h;
   private final a_2 g;
   private final b f;

   public c(com.bumptech.glide.load.e<com.bumptech.glide.load.c.g, Bitmap> bitmapDecoder, com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.c.b> gifDecoder, com.bumptech.glide.load.b.a.c bitmapPool) {
      this(bitmapDecoder, gifDecoder, bitmapPool, a, b);
   }

   c(com.bumptech.glide.load.e<com.bumptech.glide.load.c.g, Bitmap> bitmapDecoder, com.bumptech.glide.load.e<InputStream, com.bumptech.glide.load.resource.c.b> gifDecoder, com.bumptech.glide.load.b.a.c bitmapPool, b typeParser, a_2 streamFactory) {
      this.c = bitmapDecoder;
      this.d = gifDecoder;
      this.e = bitmapPool;
      this.f = typeParser;
      this.g = streamFactory;
   }

   /**
    * Bitmap-only path: a null from the bitmap decoder yields null rather than an empty wrapper.
    */
   private com.bumptech.glide.load.resource.d.a_2 b(com.bumptech.glide.load.c.g source, int width, int height) throws IOException {
      k<Bitmap> bitmapResource = this.c.a(source, width, height);
      return bitmapResource != null?new com.bumptech.glide.load.resource.d.a_2(bitmapResource, null):null;
   }

   private com.bumptech.glide.load.resource.d.a_2 a(InputStream stream, int width, int height) throws IOException {
      k<com.bumptech.glide.load.resource.c.b> gifResource = this.d.a(stream, width, height);
      com.bumptech.glide.load.resource.d.a_2 wrapper;
      if(gifResource != null) {
         com.bumptech.glide.load.resource.c.b gif = gifResource.b();
         // When gif.e() is more than 1 the GIF resource is kept; otherwise the bitmap from gif.b()
         // is wrapped together with the bitmap pool.
         if(gif.e() > 1) {
            wrapper = new com.bumptech.glide.load.resource.d.a_2(null, gifResource);
         } else {
            // a single-frame GIF is handled as a plain bitmap
            com.bumptech.glide.load.resource.bitmap.c firstFrame = new com.bumptech.glide.load.resource.bitmap.c(gif.b(), this.e);
            wrapper = new com.bumptech.glide.load.resource.d.a_2(firstFrame, null);
         }
      } else {
         wrapper = null;
      }

      return wrapper;
   }

   private com.bumptech.glide.load.resource.d.a_2 b(com.bumptech.glide.load.c.g source, int width, int height, byte[] bytes) throws IOException {
      // The stream factory receives the borrowed byte array, which the caller hands back only
      // after this method returns.
      InputStream stream = this.g.a(source.a(), bytes);
      // read the header to detect the image type, then rewind the stream
      stream.mark(2048);
      ImageHeaderParser.ImageType type = this.f.a(stream);
      stream.reset();
      com.bumptech.glide.load.resource.d.a_2 result;
      if(type == ImageHeaderParser.ImageType.GIF) {
         result = this.a(stream, width, height);
      } else {
         result = null;
      }

      // Reached both for non-GIF types and when the GIF decoder returns null; the bitmap decoder
      // then gets a new source built from the wrapped stream plus source.b().
      if(result == null) {
         result = this.b(new com.bumptech.glide.load.c.g(stream, source.b()), width, height);
      }

      return result;
   }

   private com.bumptech.glide.load.resource.d.a_2 a(com.bumptech.glide.load.c.g source, int width, int height, byte[] bytes) throws IOException {
      com.bumptech.glide.load.resource.d.a_2 result;
      // A null stream from source.a() selects the bitmap-only path, which skips header detection.
      if(source.a() != null) {
         result = this.b(source, width, height, bytes);
      } else {
         result = this.b(source, width, height);
      }

      return result;
   }

   @Override
   public k<com.bumptech.glide.load.resource.d.a_2> a(com.bumptech.glide.load.c.g source, int width, int height) throws IOException {
      com.bumptech.glide.h.a_2 bytePool = com.bumptech.glide.h.a_2.a();
      byte[] bytes = bytePool.b();

      com.bumptech.glide.load.resource.d.a_2 wrapper;
      try {
         wrapper = this.a(source, width, height, bytes);
      } finally {
         // Releasing in finally hands the array back even when a decoder throws IOException.
         bytePool.a(bytes);
      }

      k<com.bumptech.glide.load.resource.d.a_2> resource;
      if(wrapper != null) {
         // A null wrapper means neither decoder produced a result, and the caller receives null.
         resource = new com.bumptech.glide.load.resource.d.b(wrapper);
      } else {
         resource = null;
      }

      return resource;
   }

   @Override
   public String a() {
      // Example: if the GIF decoder's id is "G" and the bitmap decoder's id is "B", the id is
      // "GB"; the GIF id always comes first.
      if(this.h == null) {
         this.h = this.d.a() + this.c.a();
      }

      return this.h;
   }

   static class b {
      public ImageHeaderParser.ImageType a(InputStream stream) throws IOException {
         return (new ImageHeaderParser(stream)).b();
      }
   }

   static class a_2 {
      public InputStream a(InputStream stream, byte[] bytes) {
         return new n(stream, bytes);
      }
   }
}
