/*
 * Cache store named "drawCache" that maps draw resource URLs to local cache files.
 * FileNameGenerator turns a URL into a file name, and BaseSource is given it at construction.
 * getStoreResource rewrites each StoreSource whose path is not absolute to the matching cache
 * file's absolute path.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import com.pelmezo.android.stb.util.string.StringUtil;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.StoreSource;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class DrawCacheStore extends BaseSource<String> implements CacheStore {

    public static class FileNameGenerator implements NameGenerator<String> {

        @Override
        public String generateName(String r) {
            // A null or empty input gets a generated "dummy_" name in place of one from the URL.
            if (r == null || r.length() == 0) {
                return randomName();
            }

            Uri uri = Uri.parse(r);

            String name = uri.getLastPathSegment();
            if (name == null) {
                return randomName();
            } else if (name.length() >= 32) {
                return name;
            }

            String path = uri.getPath();
            // With a last segment present but no path, the segment itself is the name.
            if (path == null || path.length() <= 0) {
                return name;
            }
            String md5Name;
            try {
                MessageDigest messagedigest = MessageDigest.getInstance("MD5");
                messagedigest.update(path.getBytes("utf-8"));
                md5Name = StringUtil.bytesToHexString(messagedigest.digest());
            } catch (NoSuchAlgorithmException e) {
                // If the digest or UTF-8 encoding is unavailable, the plain last segment is used
                // instead.
                return name;
            } catch (UnsupportedEncodingException e) {
                return name;
            }
            return md5Name;
        }

        private String randomName() {
            StringBuilder builder = new StringBuilder();
            builder.append("dummy_");

            // Seeded with the uptime in milliseconds, so the six appended numbers depend on when
            // the call is made.
            Random r = new Random(SystemClock.uptimeMillis());
            for (int i = 0; i < 6; ++i) {
                // appends the numeric value, not a character
                builder.append(r.nextInt(26) + 97);
            }

            return builder.toString();
        }
    }


    public DrawCacheStore(Context context, SourceApi api,
                          SourceHelper helper, SourceStorage store) {
        super(context, api, helper, store, new FileNameGenerator());
    }


    @Override
    public String getCacheName() {
        return "drawCache";
    }


    @Override
    public Observable<StoreSource> getStoreResource(StoreSource storesource) {
        // The mapping runs on the io scheduler, and the passed StoreSource is changed in place and
        // emitted again. Its path must be non-null.
        return Observable.just(storesource).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<StoreSource, StoreSource>() {

					@Override
					public StoreSource apply(StoreSource source) throws Exception {
                        String path = source.path;
                        // Paths starting with "/" are taken as local already; any other path is
                        // looked up as a cache entry.
                        if (!path.startsWith("/")) {
                            String localPath = getCacheFile(path).getAbsolutePath();
                            source.path = localPath;
                        }
                        return source;
					}
					
				});
    }
}
