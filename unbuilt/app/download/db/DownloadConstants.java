package app.download.db;

public class DownloadConstants {
    public final static int MODE_FIRST = 1;
    public final static int MODE_SECOND = MODE_FIRST + 1;
    public final static int MODE_THIRD = MODE_SECOND + 1;
}
