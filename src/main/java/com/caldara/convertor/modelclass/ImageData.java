/*
 * Holds one photo address for ImageAdapter, set once at construction.
 */
package com.caldara.convertor.modelclass;

public class ImageData {

    private String imageUrl;

    public ImageData(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
