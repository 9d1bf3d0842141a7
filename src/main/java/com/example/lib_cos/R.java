package com.example.lib_cos;

public final class R {
    private R() {}

    public static final class color {
        public static final int burlywood = 2131099739;
        public static final int translucent_background = 2131100705;
        private color() {}
    }

    public static final class drawable {
        public static final int ic_keyboard_arrow_left_white_36dp = 2131231845;
        public static final int ic_share_black_24dp = 2131231907;
        private drawable() {}
    }

    public static final class id {
        public static final int backId = 2131296385;
        public static final int item_list = 2131296998;
        public static final int noId = 2131297626;
        public static final int pathId = 2131297676;
        public static final int titleId = 2131298113;
        public static final int titleLayoutId = 2131298114;
        public static final int yesId = 2131298704;
        private id() {}
    }

    public static final class layout {
        public static final int activity_log = 2131492928;
        public static final int dialog_log = 2131493105;
        public static final int item_log = 2131493258;
        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131820627;
        public static final int dialog_title = 2131820959;
        public static final int no = 2131821474;
        public static final int yes = 2131822645;
        private string() {}
    }
}
