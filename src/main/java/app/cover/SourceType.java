/*
 * Names the two kinds of image source: a file or a URI.
 */
package app.cover;

public enum SourceType {
    FILE, URI;
}
