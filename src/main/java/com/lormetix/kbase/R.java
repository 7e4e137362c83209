package com.lormetix.kbase;

public final class R {
  private R() {}

  public static final class anim {
    public static int ac_transition_fade_in = 2130771980;
    public static int ac_transition_fade_out = 2130771981;
    public static int add_score_anim = 2130771982;
    public static int focusview_show = 2130772029;
    public static int loading = 2130772033;
    public static int scale_in_enter = 2130772037;
    public static int scale_in_enter1 = 2130772038;
    public static int scale_out_exit1 = 2130772039;

    private anim() {}
  }

  public static final class array {
    public static int displaySize = 2130903040;
    public static int filterName = 2130903041;
    public static int filterType = 2130903042;
    public static int localWMFolder = 2130903043;
    public static int pref_entries_pixel_format = 2130903044;
    public static int pref_entries_player = 2130903045;
    public static int pref_entry_summaries_pixel_format = 2130903046;
    public static int pref_entry_summaries_player = 2130903047;
    public static int pref_entry_values_pixel_format = 2130903048;
    public static int pref_entry_values_player = 2130903049;

    private array() {}
  }

  public static final class attr {
    public static int aspectRatioX = 2130968631;
    public static int aspectRatioY = 2130968632;
    public static int border_color = 2130968678;
    public static int border_width = 2130968679;
    public static int dividerWidth = 2130968888;
    public static int fixAspectRatio = 2130968957;
    public static int focus_fail_id = 2130968978;
    public static int focus_focusing_id = 2130968979;
    public static int focus_success_id = 2130968980;
    public static int guidelines = 2130969000;
    public static int imageResource = 2130969036;
    public static int showBackButton = 2130969566;
    public static int showRightButton = 2130969571;
    public static int showRightImage = 2130969572;
    public static int titleText = 2130969793;

    private attr() {}
  }

  public static final class color {
    public static int E93B68 = 2131099648;
    public static int FF333333 = 2131099649;
    public static int FF999999 = 2131099650;
    public static int _000000 = 2131099651;
    public static int _1a73ea = 2131099652;
    public static int album_item_bg = 2131099680;
    public static int c7dcf7 = 2131099720;
    public static int clear = 2131099726;
    public static int colorWhite = 2131099730;
    public static int color_000000 = 2131099731;
    public static int color_161827 = 2131099732;
    public static int color_1A73EA = 2131099733;
    public static int color_242424 = 2131099734;
    public static int color_323232 = 2131099735;
    public static int color_434343 = 2131099736;
    public static int color_949494 = 2131099737;
    public static int color_F9F9F9 = 2131099738;
    public static int color_ffffff = 2131099739;
    public static int common_text_yellow = 2131099740;
    public static int common_title_bg = 2131099741;
    public static int common_title_text = 2131099742;
    public static int f7f7f7 = 2131099788;
    public static int ffffff = 2131099789;
    public static int main_color = 2131099830;
    public static int main_menu_bg = 2131099831;
    public static int primary_title_text_color = 2131099929;
    public static int res_color_common_C1 = 2131099934;
    public static int res_color_common_C11 = 2131099935;
    public static int res_color_common_C2 = 2131099936;
    public static int res_color_common_C3 = 2131099937;
    public static int res_color_common_C4 = 2131099938;
    public static int res_color_common_C5 = 2131099939;
    public static int res_color_common_C6 = 2131099940;
    public static int res_color_common_C7 = 2131099941;

    private color() {}
  }

  public static final class dimen {
    public static int activity_horizontal_margin = 2131165266;
    public static int activity_vertical_margin = 2131165267;
    public static int album_header_bar_height = 2131165268;
    public static int album_header_btn_width = 2131165269;
    public static int album_rooter_bar_height = 2131165270;
    public static int album_rooter_bar_text_size = 2131165271;
    public static int bottom_bar_height = 2131165310;
    public static int carmera_imagecrop_float_top = 2131165314;
    public static int filterName_layout_marginBottom = 2131165376;
    public static int filterName_textsize = 2131165377;
    public static int filter_item_height = 2131165378;
    public static int filter_item_layout_margin = 2131165379;
    public static int filter_item_width = 2131165380;
    public static int imageEditHeader_height = 2131165388;
    public static int image_edit_back_layout_marginLeft = 2131165389;
    public static int image_edit_content_marginLeftRight = 2131165390;
    public static int image_edit_next_layout_marginRight = 2131165391;
    public static int image_edit_next_textsize = 2131165392;
    public static int image_edit_title_layout_marginLeft = 2131165393;
    public static int image_edit_title_textsize = 2131165394;
    public static int shop_and_label_ll_layout_height = 2131165924;
    public static int shutter_bottom_size = 2131165925;
    public static int tab_padding = 2131165930;
    public static int tab_text_size = 2131165931;
    public static int tab_underline_eight = 2131165932;
    public static int tab_underline_widthoffset = 2131165933;
    public static int thumbnail_imageview_size = 2131165947;
    public static int title_view_left_back_padding_left = 2131165948;
    public static int title_view_left_back_padding_right = 2131165949;
    public static int top_menu_bar_height = 2131165958;
    public static int watermark_scale_one = 2131165964;
    public static int watermark_scale_singe = 2131165965;
    public static int watermark_scale_two = 2131165966;
    public static int wm_item_height = 2131165967;
    public static int wm_item_width = 2131165968;

    private dimen() {}
  }

  public static final class drawable {
    public static int bg_selected_day = 2131230932;
    public static int bg_today = 2131230933;
    public static int btn_bg = 2131230934;
    public static int btn_confirm_bg = 2131230939;
    public static int button_select = 2131230944;
    public static int camera_focus = 2131230945;
    public static int check_left_btn = 2131230946;
    public static int check_right_btn = 2131230947;
    public static int check_single_btn = 2131230948;
    public static int clip_point = 2131230949;
    public static int custom_dialog_bg = 2131230950;
    public static int day_bg = 2131230951;
    public static int delete = 2131230952;
    public static int dialog_bg = 2131230958;
    public static int dialog_custom = 2131230959;
    public static int dialog_privacy_bg = 2131230960;
    public static int dongwu = 2131230961;
    public static int ed_bg = 2131230962;
    public static int fz_bg = 2131230963;
    public static int huobi = 2131230967;
    public static int ic_feature_ai = 2131230969;
    public static int ic_feature_all = 2131230970;
    public static int ic_feature_batch = 2131230971;
    public static int ic_feature_cutout = 2131230972;
    public static int ic_feature_erase = 2131230973;
    public static int ic_feature_face = 2131230974;
    public static int ic_feature_hd = 2131230975;
    public static int ic_feature_magic = 2131230976;
    public static int intro_bg4_img = 2131230983;
    public static int intro_circle_img = 2131230984;
    public static int item_bg = 2131230985;
    public static int ji_bg = 2131230986;
    public static int left_btn = 2131231232;
    public static int left_btn_select = 2131231233;
    public static int loading_bg = 2131231236;
    public static int loading_body = 2131231237;
    public static int page_bg = 2131231271;
    public static int qita = 2131231272;
    public static int right_btn = 2131231273;
    public static int right_btn_select = 2131231274;
    public static int rotate = 2131231276;
    public static int scan_icon_scanline = 2131231277;
    public static int select_background = 2131231407;
    public static int select_day_bg = 2131231408;
    public static int selector_button_gregorian = 2131231409;
    public static int send_bg = 2131231410;
    public static int single_btn = 2131231411;
    public static int single_btn_select = 2131231412;
    public static int solar_item_bg = 2131231413;
    public static int splash_background = 2131231414;
    public static int splash_loading_line = 2131231415;
    public static int splash_loading_ll = 2131231416;
    public static int view_bg = 2131231576;
    public static int yi_bg = 2131231577;
    public static int zhiwu = 2131231578;
    public static int zwkp_bg = 2131231579;

    private drawable() {}
  }

  public static final class id {
    public static int action_settings = 2131296329;
    public static int article_video_layout = 2131296439;
    public static int article_video_window_layout = 2131296440;
    public static int back = 2131296447;
    public static int bg_node = 2131296455;
    public static int btn1 = 2131296464;
    public static int btn2 = 2131296465;
    public static int btn3 = 2131296466;
    public static int btn_cancel = 2131296468;
    public static int btn_confirm = 2131296469;
    public static int btn_enter = 2131296470;
    public static int btn_exit = 2131296471;
    public static int btn_generate = 2131296472;
    public static int btn_gregorian = 2131296473;
    public static int btn_lunar = 2131296474;
    public static int calendat_rv = 2131296481;
    public static int came_node = 2131296483;
    public static int camera_preview = 2131296484;
    public static int cancel_btn = 2131296486;
    public static int confirm_btn = 2131296512;
    public static int customToolbar = 2131296530;
    public static int custom_dialog_view_rl = 2131296531;
    public static int desc = 2131296542;
    public static int divider = 2131296556;
    public static int download_layout = 2131296557;
    public static int ed_phone = 2131296571;
    public static int et_content = 2131296579;
    public static int feedback_text = 2131296584;
    public static int flag = 2131296591;
    public static int imageEditHeader = 2131296620;
    public static int image_edit_back = 2131296621;
    public static int img = 2131296622;
    public static int img1 = 2131296623;
    public static int img3 = 2131296624;
    public static int img_back = 2131296625;
    public static int img_switch = 2131296626;
    public static int img_switch2 = 2131296627;
    public static int img_switch3 = 2131296628;
    public static int img_switch4 = 2131296629;
    public static int img_switch5 = 2131296630;
    public static int img_switch6 = 2131296631;
    public static int ip_name = 2131296638;
    public static int iv_icon = 2131296643;
    public static int iv_qr_code = 2131296645;
    public static int iv_result_image = 2131296646;
    public static int lLayout_bg = 2131297317;
    public static int l_bg = 2131297318;
    public static int l_dw = 2131297319;
    public static int l_hb = 2131297320;
    public static int l_qt = 2131297321;
    public static int l_zw = 2131297322;
    public static int layout = 2131297324;
    public static int layout_to_do = 2131297325;
    public static int line = 2131297330;
    public static int line_bottom = 2131297333;
    public static int line_center = 2131297334;
    public static int ll1 = 2131297339;
    public static int ll_bb = 2131297340;
    public static int ll_fk = 2131297342;
    public static int ll_kf = 2131297343;
    public static int ll_yh = 2131297344;
    public static int ll_zc = 2131297345;
    public static int ll_zx = 2131297346;
    public static int loadingBg = 2131297347;
    public static int loadingShow = 2131297348;
    public static int loading_txt = 2131297349;
    public static int mRecyclerView = 2131297350;
    public static int mSwipeRefreshLayout = 2131297351;
    public static int message = 2131297375;
    public static int name = 2131297411;
    public static int navBack = 2131297412;
    public static int navRightButton = 2131297413;
    public static int navRightImage = 2131297414;
    public static int navRightImagell = 2131297415;
    public static int navTitle = 2131297416;
    public static int neutral_btn = 2131297424;
    public static int np_day = 2131297438;
    public static int np_month = 2131297439;
    public static int np_year = 2131297440;
    public static int num_text = 2131297441;
    public static int off = 2131297445;
    public static int on = 2131297446;
    public static int onTouch = 2131297448;
    public static int photo_img = 2131297464;
    public static int progress_text = 2131297473;
    public static int r1 = 2131297474;
    public static int r10 = 2131297475;
    public static int r11 = 2131297476;
    public static int r12 = 2131297477;
    public static int r13 = 2131297478;
    public static int r14 = 2131297479;
    public static int r2 = 2131297480;
    public static int r3 = 2131297481;
    public static int r4 = 2131297482;
    public static int r5 = 2131297483;
    public static int r6 = 2131297484;
    public static int r7 = 2131297485;
    public static int r8 = 2131297486;
    public static int r9 = 2131297487;
    public static int r_main = 2131297488;
    public static int r_pz = 2131297489;
    public static int r_qg = 2131297490;
    public static int r_qr = 2131297491;
    public static int r_xc = 2131297492;
    public static int result = 2131297496;
    public static int rl1 = 2131297502;
    public static int rv = 2131297511;
    public static int rv_language = 2131297512;
    public static int s_btn = 2131297513;
    public static int second_line = 2131297802;
    public static int single_line = 2131297814;
    public static int splash_ad_show = 2131297825;
    public static int splash_image = 2131297828;
    public static int splash_loading_bg = 2131297829;
    public static int splash_loading_ll_bg = 2131297830;
    public static int splash_loading_ll_line = 2131297831;
    public static int status_view = 2131297857;
    public static int submit_btn = 2131297862;
    public static int t1 = 2131297864;
    public static int t10 = 2131297865;
    public static int t11 = 2131297866;
    public static int t12 = 2131297867;
    public static int t13 = 2131297868;
    public static int t14 = 2131297869;
    public static int t15 = 2131297870;
    public static int t16 = 2131297871;
    public static int t17 = 2131297872;
    public static int t18 = 2131297873;
    public static int t19 = 2131297874;
    public static int t2 = 2131297875;
    public static int t20 = 2131297876;
    public static int t21 = 2131297877;
    public static int t22 = 2131297878;
    public static int t23 = 2131297879;
    public static int t24 = 2131297880;
    public static int t25 = 2131297881;
    public static int t26 = 2131297882;
    public static int t27 = 2131297883;
    public static int t28 = 2131297884;
    public static int t29 = 2131297885;
    public static int t3 = 2131297886;
    public static int t30 = 2131297887;
    public static int t31 = 2131297888;
    public static int t32 = 2131297889;
    public static int t33 = 2131297890;
    public static int t34 = 2131297891;
    public static int t35 = 2131297892;
    public static int t36 = 2131297893;
    public static int t4 = 2131297894;
    public static int t5 = 2131297895;
    public static int t6 = 2131297896;
    public static int t7 = 2131297897;
    public static int t8 = 2131297898;
    public static int t9 = 2131297899;
    public static int t_j = 2131297900;
    public static int t_r = 2131297901;
    public static int t_result = 2131297902;
    public static int t_title = 2131297903;
    public static int tab = 2131297904;
    public static int title = 2131297940;
    public static int title_bar = 2131297942;
    public static int title_tv = 2131297944;
    public static int tv_agree = 2131297977;
    public static int tv_agreement_content = 2131297978;
    public static int tv_agreement_tip = 2131297979;
    public static int tv_agreement_title = 2131297980;
    public static int tv_auspicious = 2131297986;
    public static int tv_build = 2131297987;
    public static int tv_content = 2131297988;
    public static int tv_copy = 2131297989;
    public static int tv_day = 2131297990;
    public static int tv_desc = 2131297991;
    public static int tv_description = 2131297992;
    public static int tv_disagree = 2131297993;
    public static int tv_empty = 2131297994;
    public static int tv_lunar = 2131297996;
    public static int tv_month_year = 2131297997;
    public static int tv_name = 2131297998;
    public static int tv_note = 2131297999;
    public static int tv_privacy_tips = 2131298002;
    public static int tv_time = 2131298003;
    public static int tv_title = 2131298004;
    public static int tv_url = 2131298005;
    public static int v = 2131298011;
    public static int v1 = 2131298012;
    public static int v2 = 2131298013;
    public static int vp_main = 2131298027;
    public static int webView = 2131298028;
    public static int webView2 = 2131298029;
    public static int zxingview = 2131298039;

    private id() {}
  }

  public static final class layout {
    public static int activity_base_web = 2131492892;
    public static int activity_calendar_paizhaoshiwu = 2131492893;
    public static int activity_camera_image_with_camera_paizhaoshiwu = 2131492894;
    public static int activity_detail = 2131492895;
    public static int activity_erweima_result = 2131492896;
    public static int activity_feedbacks_paizhaoshiwu = 2131492897;
    public static int activity_main_paizhaoshiwu = 2131492898;
    public static int activity_permission_setting_paizhaoshiwu = 2131492899;
    public static int activity_privacy_setting_paizhaoshiwu = 2131492900;
    public static int activity_qr_generate = 2131492901;
    public static int activity_scan = 2131492902;
    public static int activity_setting_paizhaoshiwu = 2131492903;
    public static int activity_splash_paizhaoshiwu = 2131492904;
    public static int activity_web_paizhaoshiwu = 2131492905;
    public static int custom_toolbar_paizhaoshiwu = 2131492954;
    public static int dialog_agreement_paizhaoshiwu = 2131492970;
    public static int dialog_custom_paizhaoshiwu = 2131492971;
    public static int dialog_privacy_paizhaoshiwu = 2131492972;
    public static int dialog_recognition_result_paizhaoshiwu = 2131492973;
    public static int dialog_time_picker_paizhaoshiwu = 2131492974;
    public static int dialog_tip_paizhaoshiwu = 2131492975;
    public static int fragment_my_paizhaoshiwu = 2131492976;
    public static int fragment_recognition_result_paizhaoshiwu = 2131492977;
    public static int item_calendar_paizhaoshiwu = 2131492978;
    public static int item_content_paizhaoshiwu = 2131492979;
    public static int item_kepu_paizhaoshiwu = 2131492980;
    public static int item_recogntion_paizhaoshiwu = 2131492981;
    public static int layout_bottom_tab_item_view_paizhaoshiwu = 2131493168;
    public static int loading_layout_new_paizhaoshiwu = 2131493170;
    public static int main_fragment_paizhaoshiwu = 2131493172;
    public static int pop_language_paizhaoshiwu = 2131493232;
    public static int welcome_activity_paizhaoshiwu = 2131493379;

    private layout() {}
  }

  public static final class menu {
    public static int menu_main = 2131558400;

    private menu() {}
  }

  public static final class mipmap {
    public static int ai = 2131623936;
    public static int ai1 = 2131623937;
    public static int back = 2131623938;
    public static int back_black = 2131623939;
    public static int banner = 2131623940;
    public static int bg4 = 2131623941;
    public static int bg6 = 2131623942;
    public static int close = 2131623943;
    public static int compass = 2131623944;
    public static int d_back = 2131623945;
    public static int dongwu = 2131623946;
    public static int drop_down3 = 2131623947;
    public static int hl = 2131623948;
    public static int hl1 = 2131623949;
    public static int home1 = 2131623950;
    public static int home2 = 2131623951;
    public static int home_bg = 2131623952;
    public static int hua = 2131623953;
    public static int huacao = 2131623954;
    public static int huobi = 2131623955;
    public static int ic_launcher = 2131623956;
    public static int ic_switch_off = 2131623957;
    public static int ic_switch_on = 2131623958;
    public static int jump_more = 2131623959;
    public static int logo = 2131623962;
    public static int lubiao = 2131623963;
    public static int main_bg = 2131623964;
    public static int muyu = 2131623965;
    public static int my = 2131623966;
    public static int my1 = 2131623967;
    public static int other = 2131623968;
    public static int personal_center = 2131623969;
    public static int photo_x = 2131623970;
    public static int play_back = 2131623971;
    public static int q_close = 2131623972;
    public static int q_more = 2131623973;
    public static int q_open = 2131623974;
    public static int qiche = 2131623975;
    public static int qita = 2131623976;
    public static int record = 2131623979;
    public static int record1 = 2131623980;
    public static int sao = 2131623981;
    public static int sao1 = 2131623982;
    public static int segmentation1 = 2131623983;
    public static int shu = 2131623984;
    public static int shucai = 2131623985;
    public static int shuiguo = 2131623986;
    public static int swi_close = 2131623987;
    public static int swi_open = 2131623988;
    public static int t_back = 2131623989;
    public static int title_back = 2131623990;
    public static int xiangce = 2131623991;
    public static int xiangji = 2131623992;
    public static int zhiwu = 2131623993;

    private mipmap() {}
  }

  public static final class raw {
    public static int sagittarius = 2131755009;
    public static int taurus = 2131755010;

    private raw() {}
  }

  public static final class string {
    public static int Files = 2131820544;
    public static int Image = 2131820545;
    public static int Thumbnail = 2131820546;
    public static int Video = 2131820547;
    public static int action_settings = 2131820575;
    public static int album_enter_select = 2131820576;
    public static int album_message = 2131820577;
    public static int album_phoot_select_all = 2131820578;
    public static int album_phoot_unselect_all = 2131820579;
    public static int album_photo_select_tip = 2131820580;
    public static int album_title = 2131820581;
    public static int api_cancel = 2131820614;
    public static int app_name = 2131820615;
    public static int common_cut = 2131820628;
    public static int common_delete = 2131820629;
    public static int common_edit = 2131820630;
    public static int dialog_agree = 2131820631;
    public static int dialog_no_agree = 2131820632;
    public static int gd_String = 2131820637;
    public static int hello_world = 2131820638;
    public static int loading_str = 2131820684;
    public static int ocr_identify = 2131820740;
    public static int ocr_result = 2131820741;
    public static int pgcommon_share = 2131820747;
    public static int pref_key_enable_background_play = 2131820748;
    public static int pref_key_enable_detached_surface_texture = 2131820749;
    public static int pref_key_enable_no_view = 2131820750;
    public static int pref_key_enable_surface_view = 2131820751;
    public static int pref_key_enable_texture_view = 2131820752;
    public static int pref_key_last_directory = 2131820753;
    public static int pref_key_pixel_format = 2131820754;
    public static int pref_key_player = 2131820755;
    public static int pref_key_using_android_player = 2131820756;
    public static int pref_key_using_media_codec = 2131820757;
    public static int pref_key_using_media_codec_auto_rotate = 2131820758;
    public static int pref_key_using_opensl_es = 2131820759;
    public static int pref_summary_enable_background_play = 2131820760;
    public static int pref_summary_enable_detached_surface_texture = 2131820761;
    public static int pref_summary_enable_no_view = 2131820762;
    public static int pref_summary_enable_surface_view = 2131820763;
    public static int pref_summary_enable_texture_view = 2131820764;
    public static int pref_summary_using_android_player = 2131820765;
    public static int pref_summary_using_media_codec = 2131820766;
    public static int pref_summary_using_media_codec_auto_rotate = 2131820767;
    public static int pref_summary_using_opensl_es = 2131820768;
    public static int pref_title_enable_background_play = 2131820769;
    public static int pref_title_enable_detached_surface_texture = 2131820770;
    public static int pref_title_enable_no_view = 2131820771;
    public static int pref_title_enable_surface_view = 2131820772;
    public static int pref_title_enable_texture_view = 2131820773;
    public static int pref_title_general = 2131820774;
    public static int pref_title_ijkplayer_audio = 2131820775;
    public static int pref_title_ijkplayer_video = 2131820776;
    public static int pref_title_pixel_format = 2131820777;
    public static int pref_title_player = 2131820778;
    public static int pref_title_render_view = 2131820779;
    public static int pref_title_using_android_player = 2131820780;
    public static int pref_title_using_media_codec = 2131820781;
    public static int pref_title_using_media_codec_auto_rotate = 2131820782;
    public static int pref_title_using_opensl_es = 2131820783;
    public static int privacy_detail = 2131820784;
    public static int privacy_guidelines = 2131820785;
    public static int privacy_tip = 2131820786;
    public static int privacy_tips = 2131820787;
    public static int privacypolicy = 2131820788;
    public static int select_music = 2131820944;
    public static int str_card = 2131820963;
    public static int str_identify = 2131820964;
    public static int termsofuse = 2131820965;

    private string() {}
  }

  public static final class style {
    public static int AlertDialogStyle = 2131886082;
    public static int AppBaseTheme = 2131886090;
    public static int AppTheme = 2131886091;
    public static int AppTheme_Immersive = 2131886092;
    public static int CustomDialog = 2131886318;
    public static int CustomDialogStyle = 2131886319;
    public static int DialogAnimation = 2131886321;
    public static int LoadingDialog = 2131886338;
    public static int LoadingDialogTheme = 2131886339;
    public static int MatchMatch = 2131886340;
    public static int PrivacyThemeDialog = 2131886366;
    public static int Theme_Launcher = 2131886539;
    public static int Theme_MyApplication = 2131886589;
    public static int customDialogStyle = 2131886865;
    public static int custom_dialog2 = 2131886866;
    public static int result_pop_scroll = 2131886884;

    private style() {}
  }

  public static final class styleable {
    public static int BaseFocusImageView_focus_fail_id = 0;
    public static int BaseFocusImageView_focus_focusing_id = 1;
    public static int BaseFocusImageView_focus_success_id = 2;
    public static int CircleImageView_border_color = 0;
    public static int CircleImageView_border_width = 1;
    public static int CropImageView_aspectRatioX = 0;
    public static int CropImageView_aspectRatioY = 1;
    public static int CropImageView_fixAspectRatio = 2;
    public static int CropImageView_guidelines = 3;
    public static int CropImageView_imageResource = 4;
    public static int CustomToolbar_showBackButton = 0;
    public static int CustomToolbar_showRightButton = 1;
    public static int CustomToolbar_showRightImage = 2;
    public static int CustomToolbar_titleText = 3;
    public static int HorizontalListView_android_divider = 1;
    public static int HorizontalListView_android_fadingEdgeLength = 0;
    public static int HorizontalListView_android_requiresFadingEdge = 2;
    public static int HorizontalListView_dividerWidth = 3;
    public static int[] BaseFocusImageView = new int[] {
      2130968978, 2130968979, 2130968980
    };

    public static int[] CircleImageView = new int[] {
      2130968678, 2130968679
    };

    public static int[] CropImageView = new int[] {
      2130968631, 2130968632, 2130968957, 2130969000, 2130969036
    };

    public static int[] CustomToolbar = new int[] {
      2130969566, 2130969571, 2130969572, 2130969793
    };

    public static int[] HorizontalListView = new int[] {
      16842976, 16843049, 16843685, 2130968888
    };

    private styleable() {}
  }

  public static final class xml {
    public static int anythink_bk_gdt_file_path = 2132017152;
    public static int anythink_bk_tt_file_path = 2132017153;
    public static int backup_rules = 2132017154;
    public static int data_extraction_rules = 2132017156;
    public static int file_paths = 2132017157;
    public static int netconfig = 2132017160;
    public static int network_security_config = 2132017161;
    public static int provider_paths = 2132017162;

    private xml() {}
  }
}
