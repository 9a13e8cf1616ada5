package com.dalterex.news.common.entry;

import java.io.Serializable;

/**
 * A picture on the phone (or, with id 0, one from the web). Two images are the same picture when
 * their paths are equal.
 */
public class Image implements Serializable {

    private long id;
    private String name;
    private String path;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Image)) return false;
        String other = ((Image) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
