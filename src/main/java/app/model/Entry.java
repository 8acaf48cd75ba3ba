/*
 * Holds an int code plus title and summary text, both starting as empty strings.
 */
package app.model;

public class Entry {
    public int code;
    public String title = "";
    public String summary = "";
}
