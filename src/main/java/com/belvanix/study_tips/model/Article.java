package com.belvanix.study_tips.model;

/**
 * One bundled article: its title, its HTML detail and the asset image shown with it.
 */
public class Article {
    private String title;
    private String detail;
    private String image;

    /**
     * detail holds HTML markup. image is a bare file name under assets/image, such as "focus.png".
     */
    public Article(String title, String detail, String image) {
        this.title = title;
        this.detail = detail;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getImage() {
        return image;
    }
}
