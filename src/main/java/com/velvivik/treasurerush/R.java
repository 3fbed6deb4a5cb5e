package com.velvivik.treasurerush;

public final class R {
    private R() {}

    public static final class mipmap {
        private mipmap() {}

        public static int app_icon = 0x7f0f0000;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f120024;
        public static int game_view_content_description = 0x7f1200df;
    }
}
