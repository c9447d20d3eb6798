/*
 * Holds a note on a record: a fixed id, plus an icon name and a description that setters can
 * change in place, so every holder of the same object sees the change.
 */
package com.brabeza.spv.data.shadowData;

/**
 * A note on a record: an icon and a description.
 */
public class Annotation {
    private final long id;
    private String icon;
    private String description;

    public Annotation(long id, String icon, String description) {
        this.id = id;
        this.icon = icon;
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
