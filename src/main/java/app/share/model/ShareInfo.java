/*
 * Plain holder for a share's title, description and URL, all public and mutable.
 */
package app.share.model;

public class ShareInfo {
    public String title;
    public String description;
    public String url;
}
