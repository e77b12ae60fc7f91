/*
 * Serializable holder for one step's popup text. The title and description stay mutable, while the
 * button, label and icon (a resource id or a URL) are fixed at construction.
 */
package app.sdk.lib.ui.model;

import java.io.Serializable;

/** One text of a scene popup: a title and its description, with the step's label. */
public class PopupText implements Serializable {
    /**
     * Public and non-final, so callers may assign it directly as well as through setTitle.
     */
    public String title;
    public String description;
    public final String button;
    public final String label;
    public final int iconRes;
    public final String iconUrl;

    public PopupText(String title, String description, String button, String label, int iconRes, String iconUrl) {
        this.title = title;
        this.description = description;
        this.button = button;
        this.label = label;
        this.iconRes = iconRes;
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
