package ego.browser.Core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Process-wide holder for the app context and download listener.
 */
public final class AppState {
    private AppState() {}
    private static AppState INSTANCE = new AppState();

    public static AppState getInstance() {
        return INSTANCE;
    }

    public Context context;
    public HostsDownloadListener downloadListener;
    /**
     * Set when the hosts download has ended, for a listener that registers after that.
     */
    public boolean downloadFinished;

    /**
     * Reads the whole stream into memory and closes it. A 2500-byte stream is read as 1024, 1024
     * and 452 bytes. A read error closes the stream and is thrown on, so no partial bytes are
     * returned.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int n;
        try {
            while (-1 != (n = inputStream.read(buffer))) {
                output.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            inputStream.close();
            throw e;
        }

        inputStream.close();
        output.flush();
        output.close();

        return output.toByteArray();
    }
}
