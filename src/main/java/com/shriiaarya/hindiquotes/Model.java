package com.shriiaarya.hindiquotes;

/**
 * The entries read from the data file.
 */
public class Model {
    /** A category: its name and the URL of its image. */
    public static class CategoryModel {
        private final String name;
        private final String url;

        /**
         * Name and URL are stored exactly as given, null included.
         */
        public CategoryModel(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /** One quote. */
    public static class ViewModel {
        private final String hin;

        /**
         * The quote text exactly as read from the file.
         */
        public ViewModel(String hin) {
            this.hin = hin;
        }

        public String getHin() {
            return hin;
        }
    }
}
