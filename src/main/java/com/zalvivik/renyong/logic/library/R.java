package com.zalvivik.renyong.logic.library;

/**
 * Wrapper class for accessing internally-defined resources in a library project
 * referenced by a main project.
 */
public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int btn_cancel = 2131099728;
        public static final int btn_ok = 2131099734;
        public static final int iv_close = 2131099896;

        public static final int tv_msg = 2131100549;
        public static final int webview_compontent = 2131100564;
        public static final int permissions_1 = 2131100221;
        public static final int permissions_2 = 2131100222;
        public static final int permissions_3 = 2131100223;

    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ok_btn_bg = 2131034524;
        public static final int tmpl_app_icon = 2131034529;
        public static final int cancel_btn_bg = 2131034267;
        public static final int btn_back = 2131034264;
        public static final int protocal_close = 2131034525;


    }

    public static final class layout {
        private layout() {
        }

        public static final int protocal_activity = 2131230901;
        public static final int dynamic_permissions_layout = 2131230807;

    }
}
