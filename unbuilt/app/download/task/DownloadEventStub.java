/*
 * No fields or methods, so it holds neither state nor behavior.
 */
package app.download.task;

public class DownloadEventStub {
}
