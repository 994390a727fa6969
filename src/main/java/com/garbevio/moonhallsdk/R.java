package com.garbevio.moonhallsdk;

public final class R {
    private R() {}
    public static final class anim {
        public static final int fade_in = 2130771996;
        public static final int fade_out = 2130771997;
        public static final int slide_in = 2130772015;
        public static final int slide_out = 2130772016;
        private anim() {}
    }
    public static final class color {
        public static final int black = 2131099711;
        public static final int blue = 2131099712;
        public static final int bottom_bar = 2131099713;
        public static final int bottom_bgr = 2131099714;
        public static final int disabled = 2131099784;
        public static final int green = 2131099789;
        public static final int grey = 2131099790;
        public static final int icons_blue = 2131099793;
        public static final int light_blue = 2131099794;
        public static final int light_grey = 2131099795;
        public static final int light_grey2 = 2131099796;
        public static final int light_white = 2131099797;
        public static final int logoblue = 2131099798;
        public static final int opacity = 2131100381;
        public static final int opacity_30 = 2131100382;
        public static final int pbblue = 2131100383;
        public static final int purple_200 = 2131100392;
        public static final int purple_500 = 2131100393;
        public static final int purple_700 = 2131100394;
        public static final int red = 2131100395;
        public static final int teal_200 = 2131100408;
        public static final int teal_700 = 2131100409;
        public static final int text_blue = 2131100410;
        public static final int text_gray = 2131100411;
        public static final int text_grey = 2131100412;
        public static final int transparent_background = 2131100415;
        public static final int white = 2131100470;
        private color() {}
    }
    public static final class drawable {
        public static final int att = 2131230984;
        public static final int blue_button = 2131230989;
        public static final int button_green_background = 2131231004;
        public static final int ic_att = 2131231050;
        public static final int ic_att_red = 2131231051;
        public static final int ic_push_clean = 2131231093;
        public static final int ic_rocket_svg = 2131231096;
        public static final int main_progress_green = 2131231116;
        public static final int main_progress_orange = 2131231117;
        public static final int main_progress_red = 2131231118;
        public static final int notify_button_shape = 2131231334;
        public static final int rounded_rect_white = 2131231341;
        public static final int t_bottob_action_button = 2131231343;
        private drawable() {}
    }
    public static final class id {
        public static final int big_button = 2131361973;
        public static final int big_icon = 2131361974;
        public static final int big_text = 2131361975;
        public static final int big_title = 2131361976;
        public static final int but = 2131362003;
        public static final int button_text = 2131362007;
        public static final int image = 2131362196;
        public static final int imageatt = 2131362199;
        public static final int layout = 2131362232;
        public static final int notifyButton = 2131362550;
        public static final int notifyTitle = 2131362551;
        public static final int notif_pb_green = 2131362542;
        public static final int notif_pb_orange = 2131362543;
        public static final int notif_pb_red = 2131362544;
        public static final int notif_tv_progress = 2131362546;
        public static final int push_button = 2131362599;
        public static final int textView = 2131362740;
        private id() {}
    }
    public static final class layout {
        public static final int custom_big_notification = 2131558451;
        public static final int custom_notification = 2131558453;
        public static final int deviceh_notification = 2131558469;
        public static final int deviceh_notification_s = 2131558470;
        public static final int t_push_layout_big = 2131558643;
        public static final int t_push_layout_big_xi = 2131558644;
        public static final int t_push_layout_headsup = 2131558645;
        public static final int t_push_layout_small = 2131558646;
        private layout() {}
    }
    public static final class string {
        public static final int hello_later_button = 2131951845;
        public static final int push_button_1 = 2131952017;
        public static final int push_button_10 = 2131952018;
        public static final int push_button_2 = 2131952019;
        public static final int push_button_3 = 2131952020;
        public static final int push_button_4 = 2131952021;
        public static final int push_button_5 = 2131952022;
        public static final int push_button_6 = 2131952023;
        public static final int push_button_7 = 2131952024;
        public static final int push_button_8 = 2131952025;
        public static final int push_button_9 = 2131952026;
        public static final int push_text_1 = 2131952027;
        public static final int push_text_10 = 2131952028;
        public static final int push_text_2 = 2131952029;
        public static final int push_text_3 = 2131952030;
        public static final int push_text_4 = 2131952031;
        public static final int push_text_5 = 2131952032;
        public static final int push_text_6 = 2131952033;
        public static final int push_text_7 = 2131952034;
        public static final int push_text_8 = 2131952035;
        public static final int push_text_9 = 2131952036;
        public static final int push_title_1 = 2131952037;
        public static final int push_title_10 = 2131952038;
        public static final int push_title_2 = 2131952039;
        public static final int push_title_3 = 2131952040;
        public static final int push_title_4 = 2131952041;
        public static final int push_title_5 = 2131952042;
        public static final int push_title_6 = 2131952043;
        public static final int push_title_7 = 2131952044;
        public static final int push_title_8 = 2131952045;
        public static final int push_title_9 = 2131952046;
        public static final int rec_battery_button = 2131952047;
        public static final int rec_battery_text = 2131952048;
        public static final int rec_battery_title = 2131952049;
        public static final int rec_install_button = 2131952050;
        public static final int rec_install_text = 2131952051;
        public static final int rec_install_title = 2131952052;
        public static final int rec_powercon_button = 2131952053;
        public static final int rec_powercon_text = 2131952054;
        public static final int rec_powercon_title = 2131952055;
        public static final int rec_powerdis_button = 2131952056;
        public static final int rec_powerdis_text = 2131952057;
        public static final int rec_powerdis_title = 2131952058;
        public static final int rec_remove_button = 2131952059;
        public static final int rec_remove_text = 2131952060;
        public static final int rec_remove_title = 2131952061;
        public static final int service_notif_hbutton = 2131952101;
        public static final int service_notif_lbutton = 2131952102;
        public static final int service_notif_title = 2131952103;
        private string() {}
    }
}
