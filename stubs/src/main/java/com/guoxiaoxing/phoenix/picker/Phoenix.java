// Stand-in for Phoenix (com.guoxiaoxing.phoenix, not served here): Phoenix, starts a media pick and reads its result as MediaEntity list.
package com.guoxiaoxing.phoenix.picker;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Phoenix {

    private static Context sAppContext;
    private static int sMaxPickNumber = 1;

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    /** Called by PhoenixOption.start(): remembers what result() needs. */
    public static void onStart(Context context, int maxPickNumber) {
        sAppContext = context.getApplicationContext();
        sMaxPickNumber = maxPickNumber;
    }

    public static List<MediaEntity> result(Intent data) {
        // Builds the list from the URIs the picker returned, keeping at most the maximum pick
        // count from the last start(), unlike the library, which reads the entities its own picker
        // put in the result intent.
        List<MediaEntity> result = new ArrayList<>();
        if (data == null || sAppContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= sMaxPickNumber) {
                break;
            }
            String path = getPath(sAppContext, uri);
            if (path != null) {
                result.add(new MediaEntity(path, getDuration(path)));
            }
        }
        return result;
    }

    private static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    private static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index != -1 && cursor.getString(index) != null && new File(cursor.getString(index)).canRead()) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // the provider has no DATA column: copy below
        }
        String type = context.getContentResolver().getType(uri);
        String suffix = type != null && type.startsWith("video/") ? ".mp4" : ".jpg";
        File copy = new File(context.getCacheDir(), "picked_" + Math.abs(uri.toString().hashCode()) + suffix);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
