package com.velratra.taxizoneclients.model;

/**
 * An image stored for a trip (e.g. a delivery photo); img_path is relative to the image host.
 */
public class Image extends BaseModel {
    private String img_path;

    public String getImgPath() {
        return img_path;
    }
}
