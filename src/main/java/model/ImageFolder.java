package model;

import com.dalterex.news.common.entry.Image;

import java.util.ArrayList;

/** A folder of pictures on the phone; the first folder the loader gives holds all of them. */
public class ImageFolder {

    private final ArrayList<Image> images = new ArrayList<>();

    public ArrayList<Image> getImages() {
        return images;
    }
}
