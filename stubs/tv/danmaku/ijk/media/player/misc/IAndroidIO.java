// Stand-in for ijkplayer (tv.danmaku.ijk, not served): the app-side reader behind
// "ijkio:androidio:" urls.
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IAndroidIO {
    int open(String url) throws IOException;

    int read(byte[] buffer, int size) throws IOException;

    long seek(long offset, int whence) throws IOException;

    int close() throws IOException;
}
