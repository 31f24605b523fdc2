package logs;

import android.content.Context;

import java.io.File;

/**
 * Where the app's debug log is kept: a file under the app's files directory.
 */
public final class LogStorage {
    public static final LogStorage DEFAULT = new LogStorage("logs/app.log");

    public final String path;

    public LogStorage(String path) {
        this.path = path;
    }

    /**
     * The log file to share, or null when there is no log yet.
     */
    public File exportFile(Context context) {
        File file = new File(context.getFilesDir(), path);
        return file.isFile() && file.length() > 0 ? file : null;
    }
}
