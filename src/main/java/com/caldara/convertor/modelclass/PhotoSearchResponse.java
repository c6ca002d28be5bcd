/*
 * Holds the parsed photo search reply: the outer photos object wraps the list of photo entries,
 * and each is read through its getter.
 */
package com.caldara.convertor.modelclass;

import java.util.List;

/**
 * Reply of the photo search, {"photos":{"photo":[...]}}.
 */
public class PhotoSearchResponse {

    private Photos photos;

    public Photos getPhotos() {
        return photos;
    }

    public class Photos {

        private List<Photo> photo;

        public List<Photo> getPhoto() {
            return photo;
        }
    }
}
