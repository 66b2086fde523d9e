package com.zalvivik.renyong.logic.lib;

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

        public static final int btn_banner;
        public static final int btn_cancel = 2131099728;
        public static final int btn_icon;
        public static final int btn_inter;
        public static final int btn_intervideo;
        public static final int btn_native;
        public static final int btn_ok = 2131099734;
        public static final int btn_pay;
        public static final int btn_reward;
        public static final int game_lib_form_show_item_iv_1 = 2131099872;
        public static final int game_lib_form_show_item_iv_2 = 2131099873;
        public static final int game_lib_form_show_item_iv_3 = 2131099874;
        public static final int game_lib_form_show_item_tv_1 = 2131099875;
        public static final int game_lib_form_show_item_tv_2 = 2131099876;
        public static final int game_lib_form_show_item_tv_3 = 2131099877;
        public static final int game_lib_from_dialog_content = 2131099878;
        public static final int game_lib_from_shop_item_1 = 2131099879;
        public static final int game_lib_from_shop_item_2 = 2131099880;
        public static final int game_lib_from_shop_item_3 = 2131099881;
        public static final int iv_close = 2131099896;

        public static final int tv_msg = 2131100549;
        public static final int webview_compontent = 2131100564;
        public static final int permissions_1 = 2131100221;
        public static final int permissions_2 = 2131100222;
        public static final int permissions_3 = 2131100223;

        static {
            btn_banner = 2131099727;
            btn_icon = 2131099730;
            btn_inter = 2131099731;
            btn_intervideo = 2131099732;
            btn_native = 2131099733;
            btn_pay = 2131099735;
            btn_reward = 2131099737;
        }

    }

    public static final class drawable {
        private drawable() {
        }

        public static final int app_banner = 2131034249;
        public static final int app_icon = 2131034250;
        public static final int ok_btn_bg = 2131034524;
        public static final int tmpl_app_icon = 2131034529;
        public static final int cancel_btn_bg = 2131034267;
        public static final int btn_back = 2131034264;
        public static final int protocal_close = 2131034525;


    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_logic;
        public static final int protocal_activity = 2131230901;
        public static final int dynamic_permissions_layout = 2131230807;
        public static final int game_lib_shop_dialog_layout = 2131230808;

        static {
            activity_logic = 2131230766;
        }

    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131427330;
    }

    public static final class xml {
        private xml() {
        }

        public static final int network_security_config = 2131623946;
    }
}
