package com.belvanix.study_tips.model;

/**
 * One bundled image: the asset file under assets/image and the name it is saved under.
 */
public class ImageItem {
    private String image;
    private String name;

    /**
     * image is read from assets/image. name is the file name used when saving, such as
     * study_tips_focus.png.
     */
    public ImageItem(String image, String name) {
        this.image = image;
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
