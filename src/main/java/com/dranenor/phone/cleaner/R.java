package com.dranenor.phone.cleaner;

public final class R {

    public static final class anim {
        public static final int fade_in = 2130771996;
        public static final int fade_out = 2130771997;
        public static final int rotating = 2130772014;
        public static final int slide_in = 2130772015;
        public static final int slide_out = 2130772016;
        public static final int smooth_rotating = 2130772017;
        public static final int wait_rotating = 2130772025;

        private anim() {
        }
    }

    public static final class array {
        public static final int battery_start = 2130903042;
        public static final int battery_step_1 = 2130903043;
        public static final int battery_step_10 = 2130903044;
        public static final int battery_step_2 = 2130903045;
        public static final int battery_step_3 = 2130903046;
        public static final int battery_step_4 = 2130903047;
        public static final int battery_step_5 = 2130903048;
        public static final int battery_step_6 = 2130903049;
        public static final int battery_step_7 = 2130903050;
        public static final int battery_step_8 = 2130903051;
        public static final int battery_step_9 = 2130903052;
        public static final int battery_steps = 2130903053;
        public static final int cache_start = 2130903054;
        public static final int cache_step_1 = 2130903055;
        public static final int cache_step_10 = 2130903056;
        public static final int cache_step_2 = 2130903057;
        public static final int cache_step_3 = 2130903058;
        public static final int cache_step_4 = 2130903059;
        public static final int cache_step_5 = 2130903060;
        public static final int cache_step_6 = 2130903061;
        public static final int cache_step_7 = 2130903062;
        public static final int cache_step_8 = 2130903063;
        public static final int cache_step_9 = 2130903064;
        public static final int cache_steps = 2130903065;
        public static final int cpu_start = 2130903066;
        public static final int cpu_step_1 = 2130903067;
        public static final int cpu_step_10 = 2130903068;
        public static final int cpu_step_2 = 2130903069;
        public static final int cpu_step_3 = 2130903070;
        public static final int cpu_step_4 = 2130903071;
        public static final int cpu_step_5 = 2130903072;
        public static final int cpu_step_6 = 2130903073;
        public static final int cpu_step_7 = 2130903074;
        public static final int cpu_step_8 = 2130903075;
        public static final int cpu_step_9 = 2130903076;
        public static final int cpu_steps = 2130903077;
        public static final int phone_optimization_start = 2130903078;
        public static final int phone_optimization_step_1 = 2130903079;
        public static final int phone_optimization_step_10 = 2130903080;
        public static final int phone_optimization_step_2 = 2130903081;
        public static final int phone_optimization_step_3 = 2130903082;
        public static final int phone_optimization_step_4 = 2130903083;
        public static final int phone_optimization_step_5 = 2130903084;
        public static final int phone_optimization_step_6 = 2130903085;
        public static final int phone_optimization_step_7 = 2130903086;
        public static final int phone_optimization_step_8 = 2130903087;
        public static final int phone_optimization_step_9 = 2130903088;
        public static final int phone_optimization_steps = 2130903089;

        private array() {
        }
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
        public static final int teal_200 = 2131100408;
        public static final int teal_700 = 2131100409;
        public static final int text_blue = 2131100410;
        public static final int text_gray = 2131100411;
        public static final int text_grey = 2131100412;
        public static final int white = 2131100470;

        private color() {
        }
    }

    public static final class dimen {
        public static final int banner_height = 2131165309;
        public static final int margin_l = 2131165682;
        public static final int margin_lm = 2131165683;
        public static final int margin_ls = 2131165684;
        public static final int margin_lxs = 2131165685;
        public static final int margin_m = 2131165686;
        public static final int margin_s = 2131165687;
        public static final int margin_xl = 2131165688;
        public static final int margin_xs = 2131165689;
        public static final int margin_xxl = 2131165690;
        public static final int margin_xxs = 2131165691;
        public static final int margin_xxsl = 2131165692;
        public static final int margin_xxxl = 2131165693;
        public static final int margin_xxxls = 2131165694;
        public static final int margin_xxxs = 2131165695;
        public static final int margin_xxxxl = 2131165696;
        public static final int text_size_l = 2131165957;
        public static final int text_size_m = 2131165958;
        public static final int text_size_s = 2131165959;
        public static final int text_size_xl = 2131165960;
        public static final int text_size_xs = 2131165961;
        public static final int text_size_xxl = 2131165962;
        public static final int text_size_xxs = 2131165963;
        public static final int text_size_xxxl = 2131165964;
        public static final int text_size_xxxs = 2131165965;
        public static final int text_size_xxxxl = 2131165966;
        public static final int text_size_xxxxxl = 2131165967;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int att = 2131230984;
        public static final int bar_background = 2131230987;
        public static final int bigfiles_search = 2131230988;
        public static final int blue_button = 2131230989;
        public static final int blue_rounded_rect = 2131230990;
        public static final int bottom_border = 2131230991;
        public static final int button_background = 2131231000;
        public static final int button_clean_background = 2131231001;
        public static final int button_disable_background = 2131231002;
        public static final int button_granted_background = 2131231003;
        public static final int button_green_background = 2131231004;
        public static final int button_later_background = 2131231005;
        public static final int button_more_background = 2131231006;
        public static final int close_round_button = 2131231007;
        public static final int cls = 2131231008;
        public static final int corner_left_side_background = 2131231028;
        public static final int corner_white_background = 2131231029;
        public static final int custom_progress_background = 2131231030;
        public static final int dnc_spinner = 2131231036;
        public static final int dnc_wait = 2131231037;
        public static final int done_green = 2131231038;
        public static final int done_white = 2131231039;
        public static final int folders_deleting = 2131231040;
        public static final int folders_searching = 2131231041;
        public static final int grid_background = 2131231044;
        public static final int health_item_pb = 2131231045;
        public static final int ic_apk = 2131231046;
        public static final int ic_apps_svg = 2131231047;
        public static final int ic_archive = 2131231048;
        public static final int ic_att = 2131231050;
        public static final int ic_audio = 2131231052;
        public static final int ic_back = 2131231053;
        public static final int ic_battery_blue = 2131231054;
        public static final int ic_bigfiles_white = 2131231055;
        public static final int ic_blue_clean = 2131231056;
        public static final int ic_blue_manager = 2131231057;
        public static final int ic_blue_messenger = 2131231058;
        public static final int ic_blue_rocket = 2131231059;
        public static final int ic_clean_blue = 2131231060;
        public static final int ic_clean_svg = 2131231061;
        public static final int ic_cpu_blue = 2131231064;
        public static final int ic_delete = 2131231065;
        public static final int ic_exclude = 2131231066;
        public static final int ic_file = 2131231067;
        public static final int ic_folder = 2131231068;
        public static final int ic_folders_blue = 2131231069;
        public static final int ic_folders_white = 2131231070;
        public static final int ic_gears_blue = 2131231071;
        public static final int ic_gears_light = 2131231072;
        public static final int ic_history_permission = 2131231073;
        public static final int ic_home_blue = 2131231074;
        public static final int ic_home_light = 2131231075;
        public static final int ic_image = 2131231076;
        public static final int ic_launcher_background = 2131231078;
        public static final int ic_launcher_foreground = 2131231079;
        public static final int ic_list_apps = 2131231080;
        public static final int ic_logo_svg = 2131231081;
        public static final int ic_mark = 2131231085;
        public static final int ic_messengers_svg = 2131231086;
        public static final int ic_push_app_manager = 2131231091;
        public static final int ic_push_boost = 2131231092;
        public static final int ic_push_clean = 2131231093;
        public static final int ic_push_messengers = 2131231094;
        public static final int ic_rocket_blue = 2131231095;
        public static final int ic_rocket_svg = 2131231096;
        public static final int ic_select = 2131231098;
        public static final int ic_trash_blue = 2131231099;
        public static final int ic_trash_white = 2131231100;
        public static final int ic_tumbler_on = 2131231101;
        public static final int ic_unit_select = 2131231102;
        public static final int ic_video = 2131231103;
        public static final int main_gradient_background = 2131231115;
        public static final int main_progress_green = 2131231116;
        public static final int main_progress_orange = 2131231117;
        public static final int main_progress_red = 2131231118;
        public static final int not_done = 2131231322;
        public static final int pb_loading = 2131231338;
        public static final int progress_bar_background = 2131231339;
        public static final int push_big = 2131231340;
        public static final int rounded_rect_white = 2131231341;
        public static final int splash_progress = 2131231342;

        private drawable() {
        }
    }

    public static final class font {
        public static final int saira_bold = 2131296257;
        public static final int saira_light = 2131296258;
        public static final int saira_medium = 2131296259;
        public static final int saira_regular = 2131296260;
        public static final int saira_thin = 2131296261;

        private font() {
        }
    }

    public static final class id {
        public static final int ad_view_container = 2131361866;
        public static final int animationView = 2131361920;
        public static final int app_count = 2131361923;
        public static final int app_icon = 2131361924;
        public static final int app_name = 2131361925;
        public static final int app_pb = 2131361928;
        public static final int bar = 2131361962;
        public static final int battery = 2131361965;
        public static final int battery_button = 2131361966;
        public static final int battery_imageatt = 2131361967;
        public static final int battery_imagedone = 2131361968;
        public static final int battery_pb = 2131361969;
        public static final int big_text = 2131361975;
        public static final int big_title = 2131361976;
        public static final int bigfiles_button = 2131361977;
        public static final int bottom_bar = 2131361980;
        public static final int bottom_con = 2131361981;
        public static final int btn = 2131361991;
        public static final int btn_apps = 2131361992;
        public static final int btn_back = 2131361993;
        public static final int btn_clean = 2131361994;
        public static final int btn_clean_device = 2131361995;
        public static final int btn_clean_selected = 2131361996;
        public static final int btn_continue = 2131361997;
        public static final int btn_delete = 2131361998;
        public static final int btn_grand_permission = 2131361999;
        public static final int btn_later = 2131362000;
        public static final int btn_messengers = 2131362001;
        public static final int btn_next = 2131362002;
        public static final int but_action = 2131362004;
        public static final int but_later = 2131362005;
        public static final int button_text = 2131362007;
        public static final int cache = 2131362008;
        public static final int cache_button = 2131362009;
        public static final int cache_imageatt = 2131362010;
        public static final int cache_imagedone = 2131362011;
        public static final int cache_pb = 2131362013;
        public static final int cb_select = 2131362017;
        public static final int checkbox = 2131362026;
        public static final int cl_bar = 2131362030;
        public static final int cl_item = 2131362031;
        public static final int clean_button = 2131362032;
        public static final int clean_image_1 = 2131362033;
        public static final int cls_button = 2131362039;
        public static final int cls_con = 2131362040;
        public static final int con_1 = 2131362043;
        public static final int con_2 = 2131362044;
        public static final int countdown = 2131362054;
        public static final int cpu = 2131362056;
        public static final int cpu_button = 2131362057;
        public static final int cpu_imageatt = 2131362058;
        public static final int cpu_imagedone = 2131362059;
        public static final int cpu_pb = 2131362060;
        public static final int device_health = 2131362080;
        public static final int dnc_progress = 2131362089;
        public static final int dnc_spinner = 2131362090;
        public static final int dnc_wait = 2131362091;
        public static final int done_image = 2131362092;
        public static final int done_image_2 = 2131362093;
        public static final int done_ll = 2131362094;
        public static final int done_text_1 = 2131362095;
        public static final int fcache = 2131362128;
        public static final int fcache_button = 2131362129;
        public static final int fcache_imagedone = 2131362130;
        public static final int fcache_pb = 2131362131;
        public static final int fclean = 2131362132;
        public static final int fclean_button = 2131362133;
        public static final int fclean_imagedone = 2131362134;
        public static final int fclean_pb = 2131362135;
        public static final int femptyfolders = 2131362136;
        public static final int femptyfolders_button = 2131362137;
        public static final int femptyfolders_imagedone = 2131362138;
        public static final int femptyfolders_pb = 2131362139;
        public static final int first_llayout = 2131362144;
        public static final int folders_button = 2131362156;
        public static final int fprocesses = 2131362158;
        public static final int fprocesses_button = 2131362159;
        public static final int fprocesses_imagedone = 2131362160;
        public static final int fprocesses_pb = 2131362161;
        public static final int fragment_container = 2131362162;
        public static final int func_icon = 2131362166;
        public static final int h1 = 2131362175;
        public static final int header = 2131362177;
        public static final int health_brand = 2131362179;
        public static final int health_hint = 2131362180;
        public static final int health_os = 2131362181;
        public static final int hello_activity_id = 2131362182;
        public static final int home_button = 2131362186;
        public static final int i_img = 2131362189;
        public static final int image = 2131362196;
        public static final int img_step_1 = 2131362200;
        public static final int img_step_2 = 2131362201;
        public static final int img_step_3 = 2131362202;
        public static final int img_step_4 = 2131362203;
        public static final int iv_app = 2131362215;
        public static final int iv_app_image = 2131362216;
        public static final int iv_apps = 2131362217;
        public static final int iv_boost = 2131362218;
        public static final int iv_clean = 2131362219;
        public static final int iv_clean_messenger = 2131362220;
        public static final int iv_manage = 2131362221;
        public static final int iv_message = 2131362222;
        public static final int iv_messenger = 2131362223;
        public static final int lav_cache = 2131362227;
        public static final int lav_clean = 2131362228;
        public static final int lav_done = 2131362229;
        public static final int lav_files = 2131362230;
        public static final int lav_folder = 2131362231;
        public static final int layout = 2131362232;
        public static final int list_button_viewfile = 2131362242;
        public static final int list_item_checkbox = 2131362244;
        public static final int list_item_icon = 2131362245;
        public static final int list_name = 2131362246;
        public static final int list_recycler_view = 2131362247;
        public static final int list_size = 2131362248;
        public static final int list_type = 2131362249;
        public static final int ll_apps = 2131362250;
        public static final int ll_boost = 2131362251;
        public static final int ll_cache = 2131362252;
        public static final int ll_files = 2131362253;
        public static final int ll_folder = 2131362254;
        public static final int ll_manager = 2131362255;
        public static final int ll_mid = 2131362256;
        public static final int ll_progress = 2131362257;
        public static final int ll_text = 2131362258;
        public static final int logo = 2131362259;
        public static final int main_progressbar = 2131362262;
        public static final int messenger_button = 2131362471;
        public static final int mrec_container = 2131362482;
        public static final int notif_description = 2131362541;
        public static final int notif_title = 2131362545;
        public static final int pb = 2131362571;
        public static final int pb_boost = 2131362572;
        public static final int pb_progress = 2131362573;
        public static final int pb_step_1 = 2131362574;
        public static final int pb_step_2 = 2131362575;
        public static final int pb_step_3 = 2131362576;
        public static final int perc = 2131362578;
        public static final int phone_optimization = 2131362580;
        public static final int phone_optimization_button = 2131362581;
        public static final int phone_optimization_imageatt = 2131362582;
        public static final int phone_optimization_imagedone = 2131362583;
        public static final int phone_optimization_pb = 2131362584;
        public static final int policy = 2131362586;
        public static final int popupBox = 2131362587;
        public static final int popupCloseButton = 2131362588;
        public static final int popupFileName = 2131362589;
        public static final int popupImageView = 2131362590;
        public static final int processes_button = 2131362595;
        public static final int progress_fl = 2131362597;
        public static final int push_button = 2131362599;
        public static final int recycler_apps = 2131362603;
        public static final int rv_list = 2131362619;
        public static final int second_llayout = 2131362654;
        public static final int sfunc_analyze_done_image = 2131362658;
        public static final int sfunc_analyze_done_text_2 = 2131362659;
        public static final int sfunc_analyze_done_text_3 = 2131362660;
        public static final int skip = 2131362670;
        public static final int splash_appname = 2131362683;
        public static final int splash_pb = 2131362684;
        public static final int start_button = 2131362699;
        public static final int steps_finished = 2131362703;
        public static final int sug_apps_button = 2131362708;
        public static final int sug_apps_con = 2131362709;
        public static final int sug_clean_button = 2131362710;
        public static final int sug_clean_con = 2131362711;
        public static final int sug_con = 2131362712;
        public static final int sug_messenger_button = 2131362713;
        public static final int sug_messenger_con = 2131362714;
        public static final int suggestions = 2131362715;
        public static final int test_button = 2131362732;
        public static final int text = 2131362733;
        public static final int text_splash_title = 2131362744;
        public static final int text_step_1 = 2131362745;
        public static final int text_step_2 = 2131362746;
        public static final int text_step_3 = 2131362747;
        public static final int text_step_4 = 2131362748;
        public static final int title = 2131362757;
        public static final int title2 = 2131362758;
        public static final int tools_button = 2131362762;
        public static final int tos = 2131362765;
        public static final int tv_app_name = 2131362777;
        public static final int tv_app_size = 2131362778;
        public static final int tv_bar_title = 2131362779;
        public static final int tv_boost = 2131362780;
        public static final int tv_clean = 2131362781;
        public static final int tv_clean_2 = 2131362782;
        public static final int tv_clean_messengers = 2131362783;
        public static final int tv_cleaned = 2131362784;
        public static final int tv_cleaner = 2131362785;
        public static final int tv_description = 2131362786;
        public static final int tv_manage = 2131362787;
        public static final int tv_mb = 2131362788;
        public static final int tv_phone = 2131362789;
        public static final int tv_phone_cleaner = 2131362790;
        public static final int tv_privacy = 2131362791;
        public static final int tv_progress = 2131362792;
        public static final int tv_recommendation = 2131362793;
        public static final int tv_remove = 2131362794;
        public static final int tv_screen_name = 2131362795;
        public static final int tv_terms = 2131362796;
        public static final int tv_title = 2131362797;
        public static final int tv_title_2 = 2131362798;
        public static final int videoView = 2131362805;
        public static final int webview = 2131362815;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_hello = 2131558428;
        public static final int activity_horn_ad = 2131558429;
        public static final int activity_main = 2131558430;
        public static final int apps_list_item = 2131558445;
        public static final int bigfiles_list_item = 2131558446;
        public static final int bottom_bar = 2131558447;
        public static final int custom_big_notification = 2131558451;
        public static final int custom_notification = 2131558453;
        public static final int f_analyze_done = 2131558471;
        public static final int f_analyze_splash = 2131558472;
        public static final int f_app_func_progress = 2131558473;
        public static final int f_app_func_start = 2131558474;
        public static final int f_app_main = 2131558475;
        public static final int f_app_manager = 2131558476;
        public static final int f_app_splash = 2131558477;
        public static final int f_app_start = 2131558478;
        public static final int f_app_tools = 2131558479;
        public static final int f_ask_tos = 2131558480;
        public static final int f_bigfiles_search = 2131558481;
        public static final int f_bigfiles_show = 2131558482;
        public static final int f_bigfiles_splash = 2131558483;
        public static final int f_bigfiles_start = 2131558484;
        public static final int f_cache_splash = 2131558485;
        public static final int f_cache_start = 2131558486;
        public static final int f_clean = 2131558487;
        public static final int f_clean_done = 2131558488;
        public static final int f_clean_splash = 2131558489;
        public static final int f_emptyfolders_splash = 2131558490;
        public static final int f_emptyfolders_start = 2131558491;
        public static final int f_gdpr_splash = 2131558492;
        public static final int f_main_menu = 2131558493;
        public static final int f_messenger_cleaner = 2131558494;
        public static final int f_messenger_cleaner_done = 2131558495;
        public static final int f_messenger_cleaner_splash = 2131558496;
        public static final int f_permissions = 2131558497;
        public static final int f_processes_splash = 2131558498;
        public static final int f_processes_start = 2131558499;
        public static final int f_sfunc_analyze_done = 2131558500;
        public static final int f_sfunc_analyze_splash = 2131558501;
        public static final int f_sfunc_app_cache_done = 2131558502;
        public static final int f_sfunc_app_cache_splash = 2131558503;
        public static final int f_sfunc_clean_done = 2131558504;
        public static final int f_sfunc_clean_splash = 2131558505;
        public static final int f_sfunc_processes_done = 2131558506;
        public static final int f_sfunc_processes_splash = 2131558507;
        public static final int f_sfunc_start = 2131558508;
        public static final int f_show_url = 2131558509;
        public static final int f_start_splash = 2131558510;
        public static final int f_test = 2131558511;
        public static final int info_notification = 2131558512;
        public static final int info_notification_s = 2131558513;
        public static final int item_apps = 2131558514;
        public static final int item_messenger_cleaner_list = 2131558515;
        public static final int suggestion_layout = 2131558641;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_background = 2131755009;
        public static final int ic_launcher_foreground = 2131755010;
        public static final int ic_launcher_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int battery1 = 2131886083;
        public static final int battery2 = 2131886084;
        public static final int battery3 = 2131886085;
        public static final int battery4 = 2131886086;
        public static final int battery5 = 2131886087;
        public static final int booster_splash = 2131886088;
        public static final int clean_done = 2131886089;
        public static final int cleaner_splash = 2131886090;
        public static final int cpu1 = 2131886093;
        public static final int cpu2 = 2131886094;
        public static final int cpu3 = 2131886095;
        public static final int cpu4 = 2131886096;
        public static final int cpu5 = 2131886097;
        public static final int cpu6 = 2131886098;
        public static final int cpu7 = 2131886099;
        public static final int loading_cleaner = 2131886102;
        public static final int main_menu = 2131886103;
        public static final int memory1 = 2131886104;
        public static final int memory2 = 2131886105;
        public static final int memory3 = 2131886106;
        public static final int memory6 = 2131886107;
        public static final int memory7 = 2131886108;
        public static final int memory8 = 2131886109;
        public static final int removing_files = 2131886111;
        public static final int removing_folders = 2131886112;
        public static final int rocket1 = 2131886113;
        public static final int rocket2 = 2131886114;
        public static final int rocket3 = 2131886115;
        public static final int rocket4 = 2131886116;
        public static final int rocket5 = 2131886117;
        public static final int rocket6 = 2131886118;
        public static final int search_files = 2131886121;
        public static final int start_splash = 2131886122;

        private raw() {
        }
    }

    public static final class string {
        public static final int action_required = 2131951644;
        public static final int analysis_complete = 2131951699;
        public static final int app_cache = 2131951701;
        public static final int app_manager = 2131951702;
        public static final int app_name = 2131951703;
        public static final int battery_could_work_longer = 2131951716;
        public static final int big_files_list_name = 2131951717;
        public static final int big_files_list_size = 2131951718;
        public static final int big_files_list_type = 2131951719;
        public static final int big_files_list_view = 2131951720;
        public static final int boost = 2131951721;
        public static final int boost_device = 2131951722;
        public static final int boost_done_title = 2131951723;
        public static final int boost_tap_button = 2131951724;
        public static final int boost_the_phone_to_make_is_faster = 2131951725;
        public static final int boost_your_phone = 2131951726;
        public static final int boost_your_phone_and_enhance_its_performance = 2131951727;
        public static final int boosting_your_device = 2131951728;
        public static final int btn_bigfiles = 2131951735;
        public static final int button_continue = 2131951736;
        public static final int channel_description = 2131951740;
        public static final int channel_name = 2131951741;
        public static final int channels_description = 2131951742;
        public static final int charging_is_slow = 2131951746;
        public static final int checking_recent_folders = 2131951747;
        public static final int checking_residuals = 2131951748;
        public static final int clean = 2131951749;
        public static final int clean_device = 2131951750;
        public static final int clean_done_title = 2131951751;
        public static final int clean_messenger_folder = 2131951752;
        public static final int clean_messenger_folders = 2131951753;
        public static final int clean_messengers = 2131951754;
        public static final int clean_now = 2131951755;
        public static final int clean_selected = 2131951756;
        public static final int clean_up_required = 2131951757;
        public static final int clean_your_device = 2131951758;
        public static final int cleaned = 2131951759;
        public static final int cleaner = 2131951760;
        public static final int cleaning_app_cache = 2131951761;
        public static final int cleaning_duplicated_files = 2131951762;
        public static final int cleaning_junk = 2131951763;
        public static final int cleaning_ram = 2131951764;
        public static final int cleaning_ram_now_to_enhance_its_perfomance = 2131951765;
        public static final int cleaning_temporary_files = 2131951766;
        public static final int cleaning_your_device = 2131951767;
        public static final int close_background_apps = 2131951769;
        public static final int closing_background_processes = 2131951770;
        public static final int default_notification_channel_id = 2131951790;
        public static final int default_web_client_id = 2131951791;
        public static final int delete_unused_files = 2131951793;
        public static final int deleted_apps_leave_residual_items = 2131951794;
        public static final int device_successfully_boosted = 2131951795;
        public static final int dnc_string = 2131951796;
        public static final int download_folder = 2131951797;
        public static final int emptyfolders_button = 2131951815;
        public static final int emptyfolders_not_found = 2131951816;
        public static final int filetype_image = 2131951835;
        public static final int filetype_video = 2131951836;
        public static final int free_up_memory_space = 2131951837;
        public static final int free_up_memory_space_by_cleaning_your_messenger_folders = 2131951838;
        public static final int gcm_defaultSenderId = 2131951839;
        public static final int google_api_key = 2131951840;
        public static final int google_app_id = 2131951841;
        public static final int google_crash_reporting_api_key = 2131951842;
        public static final int google_storage_bucket = 2131951843;
        public static final int grant_permission = 2131951844;
        public static final int i_will_do_it_later = 2131951847;
        public static final int install_action_required = 2131951849;
        public static final int junk_files = 2131951851;
        public static final int loading = 2131951852;
        public static final int low_battery = 2131951853;
        public static final int manage = 2131951871;
        public static final int manage_residual_apps = 2131951872;
        public static final int manage_your_files_and_apps_delete_unused_apps_and_get_more_space = 2131951873;
        public static final int menu_appcache = 2131951922;
        public static final int menu_bigfiles = 2131951923;
        public static final int menu_emptyfolders = 2131951924;
        public static final int menu_processes = 2131951925;
        public static final int messenger_cleaner = 2131951926;
        public static final int messenger_cleaner_title_2 = 2131951927;
        public static final int optimize = 2131952003;
        public static final int optimize_your_phone_to_extend_its_life = 2131952004;
        public static final int permission = 2131952010;
        public static final int permission_title = 2131952011;
        public static final int phone = 2131952012;
        public static final int phone_cleaner = 2131952013;
        public static final int phone_cleaner_lower = 2131952014;
        public static final int privacy_policy = 2131952015;
        public static final int project_id = 2131952016;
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
        public static final int recently_active_apps = 2131952062;
        public static final int remove_unused_apps = 2131952063;
        public static final int run_cleaning_to_get_rid = 2131952064;
        public static final int run_cleaning_to_get_rid_of_junk_files_and_trash = 2131952065;
        public static final int searching_for_residuals_and_trash = 2131952075;
        public static final int second_flow_battery_h1 = 2131952078;
        public static final int second_flow_battery_start_h1 = 2131952079;
        public static final int second_flow_battery_title = 2131952080;
        public static final int second_flow_cache_h1 = 2131952081;
        public static final int second_flow_cache_start_h1 = 2131952082;
        public static final int second_flow_cache_title = 2131952083;
        public static final int second_flow_cpu_h1 = 2131952084;
        public static final int second_flow_cpu_start_h1 = 2131952085;
        public static final int second_flow_cpu_title = 2131952086;
        public static final int second_flow_device_health = 2131952087;
        public static final int second_flow_fix = 2131952088;
        public static final int second_flow_health_hint_1 = 2131952089;
        public static final int second_flow_health_hint_2 = 2131952090;
        public static final int second_flow_health_hint_3 = 2131952091;
        public static final int second_flow_health_hint_4 = 2131952092;
        public static final int second_flow_health_hint_5 = 2131952093;
        public static final int second_flow_phone_optimization_h1 = 2131952094;
        public static final int second_flow_phone_optimization_start_h1 = 2131952095;
        public static final int second_flow_phone_optimization_title = 2131952096;
        public static final int second_flow_steps_executing = 2131952097;
        public static final int second_flow_steps_finished = 2131952098;
        public static final int second_flow_steps_next = 2131952099;
        public static final int second_flow_tools = 2131952100;
        public static final int sfunc_analyze_done_text_1 = 2131952104;
        public static final int sfunc_analyze_done_text_2 = 2131952105;
        public static final int sfunc_analyze_done_title = 2131952106;
        public static final int sfunc_analyze_splash_title = 2131952107;
        public static final int sfunc_app_cache_done_text = 2131952108;
        public static final int sfunc_app_cache_splash_title = 2131952109;
        public static final int sfunc_appcache_done_text = 2131952110;
        public static final int sfunc_appcache_splash_title = 2131952111;
        public static final int sfunc_appcache_start_title = 2131952112;
        public static final int sfunc_bigfiles_done_text = 2131952113;
        public static final int sfunc_bigfiles_done_title = 2131952114;
        public static final int sfunc_bigfiles_search_text = 2131952115;
        public static final int sfunc_bigfiles_search_title = 2131952116;
        public static final int sfunc_bigfiles_show_button_continue = 2131952117;
        public static final int sfunc_bigfiles_show_button_delete = 2131952118;
        public static final int sfunc_bigfiles_show_info = 2131952119;
        public static final int sfunc_bigfiles_show_preview = 2131952120;
        public static final int sfunc_bigfiles_show_select = 2131952121;
        public static final int sfunc_bigfiles_show_text = 2131952122;
        public static final int sfunc_bigfiles_show_title = 2131952123;
        public static final int sfunc_bigfiles_splash_text = 2131952124;
        public static final int sfunc_bigfiles_splash_title = 2131952125;
        public static final int sfunc_bigfiles_start_text = 2131952126;
        public static final int sfunc_bigfiles_start_text_2 = 2131952127;
        public static final int sfunc_bigfiles_start_title = 2131952128;
        public static final int sfunc_clean_done_text = 2131952129;
        public static final int sfunc_clean_done_text_2 = 2131952130;
        public static final int sfunc_clean_done_title = 2131952131;
        public static final int sfunc_clean_splash_text = 2131952132;
        public static final int sfunc_clean_splash_title = 2131952133;
        public static final int sfunc_emptyfolders_done_text = 2131952134;
        public static final int sfunc_emptyfolders_done_title = 2131952135;
        public static final int sfunc_emptyfolders_splash_text = 2131952136;
        public static final int sfunc_emptyfolders_splash_text_2 = 2131952137;
        public static final int sfunc_emptyfolders_start_text = 2131952138;
        public static final int sfunc_emptyfolders_start_text_2 = 2131952139;
        public static final int sfunc_emptyfolders_start_title = 2131952140;
        public static final int sfunc_processes_done_text = 2131952141;
        public static final int sfunc_processes_done_text_2 = 2131952142;
        public static final int sfunc_processes_done_title = 2131952143;
        public static final int sfunc_processes_splash_title = 2131952144;
        public static final int sfunc_processes_start_title = 2131952145;
        public static final int sfunc_start_title_2 = 2131952146;
        public static final int skip = 2131952149;
        public static final int start = 2131952150;
        public static final int sug_appcache = 2131952152;
        public static final int sug_bigfiles = 2131952153;
        public static final int sug_emptyfolders = 2131952154;
        public static final int sug_processes = 2131952155;
        public static final int terms_and_conditions = 2131952156;
        public static final int tos_agree = 2131952157;
        public static final int tos_and = 2131952158;
        public static final int tos_button_start = 2131952159;
        public static final int tos_title = 2131952160;
        public static final int we_analyze_your_device = 2131952313;
        public static final int we_recommend_doing = 2131952314;
        public static final int you_deleted_an_app = 2131952315;
        public static final int you_installed_an_app = 2131952316;
        public static final int your_device_will_worker_faster = 2131952317;

        private string() {
        }
    }

    public static final class style {
        public static final int AlphaAnimationActivity = 2132017154;
        public static final int FullScreenDialogTheme = 2132017471;
        public static final int Theme_PhoneCleanerJava = 2132017802;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148226;

        private xml() {
        }
    }

    private R() {
    }
}
