// Stand-in for TakePhoto's TakePhotoOptions (not served): the choice of the maker's own gallery and of a turn by the photo's orientation, neither of which the stand-in rebuilds.
package org.devio.takephoto.model;

public class TakePhotoOptions {

    public static class Builder {

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
