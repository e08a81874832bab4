// Stand-in for the SuperKotlin PictureViewer library (not served): what the image viewer shows.
package com.SuperKotlin.pictureviewer;

import java.util.ArrayList;

public class PictureConfig {
    final ArrayList<String> list;
    final int position;
    final boolean showNumber;
    final int placeHolder;

    private PictureConfig(Builder b) {
        list = b.list;
        position = b.position;
        showNumber = b.showNumber;
        placeHolder = b.placeHolder;
    }

    public static class Builder {
        private ArrayList<String> list = new ArrayList<>();
        private int position;
        private boolean showNumber;
        private int placeHolder;

        public Builder setListData(ArrayList<String> list) {
            this.list = list;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /**
         * Ignored here; the library saves downloaded pictures under this path.
         */
        public Builder setDownloadPath(String downloadPath) {
            return this;
        }

        public Builder setIsShowNumber(boolean showNumber) {
            this.showNumber = showNumber;
            return this;
        }

        /**
         * Also ignored; in the library, true lets the viewer save pictures.
         */
        public Builder needDownload(boolean needDownload) {
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
