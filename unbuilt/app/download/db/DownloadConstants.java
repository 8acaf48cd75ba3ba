/*
 * Media mode codes 1, 2 and 3, each one above the last.
 */
package app.download.db;

public class DownloadConstants {
    public final static int MODE_IMAGE = 1;
    public final static int MODE_VIDEO = MODE_IMAGE + 1;
    public final static int MODE_LOTTIE = MODE_VIDEO + 1;
}
