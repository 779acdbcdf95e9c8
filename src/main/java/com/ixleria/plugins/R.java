package com.ixleria.plugins;

public final class R {
    public static final class anim {
        public static final int dialog_enter_anim = 0x7f040000;
        public static final int dialog_exit_anim = 0x7f040001;
        public static final int fade = 0x7f040002;
        public static final int pull_arrow_down = 0x7f040003;
        public static final int pull_arrow_up = 0x7f040004;
        public static final int update_loading_progressbar_anim = 0x7f040005;
    }

    public static final class attr {
        public static final int layout_wyf_heightPercent = 0x7f010001;
        public static final int layout_wyf_marginBottomPercent = 0x7f010006;
        public static final int layout_wyf_marginEndPercent = 0x7f010008;
        public static final int layout_wyf_marginLeftPercent = 0x7f010003;
        public static final int layout_wyf_marginPercent = 0x7f010002;
        public static final int layout_wyf_marginRightPercent = 0x7f010005;
        public static final int layout_wyf_marginStartPercent = 0x7f010007;
        public static final int layout_wyf_marginTopPercent = 0x7f010004;
        public static final int layout_wyf_maxHeightPercent = 0x7f01000b;
        public static final int layout_wyf_maxWidthPercent = 0x7f01000a;
        public static final int layout_wyf_minHeightPercent = 0x7f01000d;
        public static final int layout_wyf_minWidthPercent = 0x7f01000c;
        public static final int layout_wyf_textSizePercent = 0x7f010009;
        public static final int layout_wyf_widthPercent = 0x7f010000;
    }

    public static final class color {
        public static final int black_overlay = 0x7f060000;
        public static final int vifrification = 0x7f060001;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
        public static final int ads_image_height = 0x7f070024;
        public static final int ads_image_width = 0x7f070023;
        public static final int ads_item_image_height = 0x7f070009;
        public static final int ads_item_image_marginleft = 0x7f07000a;
        public static final int ads_item_image_width = 0x7f070008;
        public static final int adspageview_gridview_horizontalSpacing = 0x7f070021;
        public static final int adspageview_gridview_left = 0x7f07001f;
        public static final int adspageview_gridview_top = 0x7f070020;
        public static final int adspageview_gridview_verticalSpacing = 0x7f070022;
        public static final int adspageview_height = 0x7f070025;
        public static final int button_margin = 0x7f070002;
        public static final int exchangecode_bg_height = 0x7f070028;
        public static final int exchangecode_bg_kuang_height = 0x7f07002a;
        public static final int exchangecode_bg_kuang_width = 0x7f070029;
        public static final int exchangecode_bg_width = 0x7f070027;
        public static final int exchangecode_exchangecode_btn_height = 0x7f07002f;
        public static final int exchangecode_exchangecode_btn_marginBottom = 0x7f070030;
        public static final int exchangecode_exchangecode_btn_width = 0x7f07002e;
        public static final int exchangecode_exit_btn_height = 0x7f07002c;
        public static final int exchangecode_exit_btn_marginTop = 0x7f07002d;
        public static final int exchangecode_exit_btn_width = 0x7f07002b;
        public static final int exchangecode_kuang_height = 0x7f070035;
        public static final int exchangecode_kuang_textSize = 0x7f070036;
        public static final int exchangecode_kuang_width = 0x7f070034;
        public static final int exchangecode_msg_marginBottom = 0x7f070039;
        public static final int exchangecode_msg_textSize = 0x7f070038;
        public static final int exchangecode_msg_width = 0x7f070037;
        public static final int exchangecode_qinshuru_bar_marginBottom = 0x7f070031;
        public static final int exchangecode_qinshuru_height = 0x7f070033;
        public static final int exchangecode_qinshuru_width = 0x7f070032;
        public static final int exitfullads_adsbanner_height = 0x7f07003d;
        public static final int exitfullads_border_width = 0x7f07003a;
        public static final int exitfullads_buttons_height = 0x7f07003b;
        public static final int exitfullads_buttons_text_size = 0x7f07003c;
        public static final int icon_item_back_widthandheight = 0x7f070043;
        public static final int icon_item_image_marginleft = 0x7f07000e;
        public static final int icon_item_image_marginright = 0x7f07000d;
        public static final int icon_item_image_margintop = 0x7f07000c;
        public static final int icon_item_image_widthandheight = 0x7f07000b;
        public static final int icon_item_image_widthandwidth = 0x7f070042;
        public static final int icon_item_name_margin_top = 0x7f07000f;
        public static final int icon_item_name_size = 0x7f070010;
        public static final int icon_item_new_marginleft = 0x7f070013;
        public static final int icon_item_new_margintop = 0x7f070012;
        public static final int icon_item_new_widthandheight = 0x7f070011;
        public static final int icon_item_text_height = 0x7f070040;
        public static final int moreapp_allow3G_text_size = 0x7f070041;
        public static final int moreapp_backbtn_marginleft = 0x7f070004;
        public static final int moreapp_backbtn_width_height = 0x7f070003;
        public static final int moreapp_mygridview_horizontalSpacing = 0x7f07001c;
        public static final int moreapp_mygridview_marginbotom = 0x7f070018;
        public static final int moreapp_mygridview_marginleftandright = 0x7f070019;
        public static final int moreapp_mygridview_marginleftandright_port = 0x7f070026;
        public static final int moreapp_mygridview_margintop = 0x7f070017;
        public static final int moreapp_mygridview_paddingbottom = 0x7f07001a;
        public static final int moreapp_mygridview_verticalSpacing = 0x7f07001b;
        public static final int moreapp_scollow_paddingtop = 0x7f070014;
        public static final int moreapp_scollowtop_paddingrightandleft = 0x7f070016;
        public static final int moreapp_scollowtop_paddingtopandbottom = 0x7f070015;
        public static final int moreapp_title_height = 0x7f070006;
        public static final int moreapp_title_width = 0x7f070005;
        public static final int moreapp_titlebar_height = 0x7f070007;
        public static final int pciture_view_pager_margin = 0x7f070044;
        public static final int picture_action_bar_button_margin = 0x7f070045;
        public static final int picture_action_bar_height = 0x7f070046;
        public static final int picture_action_bar_page_index_text_size = 0x7f070050;
        public static final int picture_album_column_margin = 0x7f07004d;
        public static final int picture_album_item_title_height = 0x7f07004f;
        public static final int picture_album_text_margin = 0x7f07004c;
        public static final int picture_album_title_text_size = 0x7f070048;
        public static final int picture_album_top_margin = 0x7f07004e;
        public static final int picture_album_view_margin = 0x7f07004a;
        public static final int picture_album_view_margin_bottom = 0x7f07004b;
        public static final int picture_count_text_size = 0x7f070049;
        public static final int picture_loading_text_top_margin = 0x7f070052;
        public static final int picture_pull_to_refresh_footer_height = 0x7f070056;
        public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f070054;
        public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f070055;
        public static final int picture_pull_to_refresh_loading_text_size = 0x7f070053;
        public static final int picture_reload_text_size = 0x7f070047;
        public static final int picture_user_guide_margin = 0x7f070051;
        public static final int productbar_barname_marginLeft = 0x7f07001d;
        public static final int productbar_barname_textSize = 0x7f07001e;
        public static final int springfullads_border_height = 0x7f07003f;
        public static final int springfullads_border_width = 0x7f07003e;
    }

    public static final class drawable {
        public static final int ads_ggw_default = 0x7f020000;
        public static final int ads_loading = 0x7f020001;
        public static final int button_style_focuse = 0x7f020003;
        public static final int button_style_nomal = 0x7f020004;
        public static final int default_ptr_rotate = 0x7f020005;
        public static final int donut_face = 0x7f020006;
        public static final int donut_hand = 0x7f020007;
        public static final int exchangecode_board = 0x7f020008;
        public static final int exchangecode_board_1 = 0x7f020009;
        public static final int exchangecode_close = 0x7f02000a;
        public static final int exchangecode_close2 = 0x7f02000b;
        public static final int exchangecode_duihuan = 0x7f02000c;
        public static final int exchangecode_duihuan2 = 0x7f02000d;
        public static final int exchangecode_exchange_btn = 0x7f02000e;
        public static final int exchangecode_exchange_btn_get = 0x7f02000f;
        public static final int exchangecode_exit_btn = 0x7f020010;
        public static final int exchangecode_kuang = 0x7f020011;
        public static final int exchangecode_lingqu = 0x7f020012;
        public static final int exchangecode_lingqu2 = 0x7f020013;
        public static final int exchangecode_zi = 0x7f020014;
        public static final int exit_banner_default = 0x7f020015;
        public static final int exit_line = 0x7f020016;
        public static final int exitfullads_btn_style = 0x7f020017;
        public static final int fullads_default = 0x7f020018;
        public static final int getexchangecode_board = 0x7f020019;
        public static final int getexchangecode_download = 0x7f02001a;
        public static final int getexchangecode_download2 = 0x7f02001b;
        public static final int getexchangecode_download_btn = 0x7f02001c;
        public static final int getexchangecode_get = 0x7f02001d;
        public static final int getexchangecode_get2 = 0x7f02001e;
        public static final int getexchangecode_get_btn = 0x7f02001f;
        public static final int getexchangecode_gift = 0x7f020020;
        public static final int getexchangecode_go = 0x7f020021;
        public static final int getexchangecode_go2 = 0x7f020022;
        public static final int getexchangecode_go_btn = 0x7f020023;
        public static final int getexchangecode_icon = 0x7f020024;
        public static final int ic_launcher = 0x7f020025;
        public static final int icon_default = 0x7f020027;
        public static final int icon_page_selected = 0x7f020028;
        public static final int icon_page_unselected = 0x7f020029;
        public static final int image_btn_press = 0x7f02002a;
        public static final int isnew = 0x7f02002b;
        public static final int more_bg = 0x7f02002c;
        public static final int more_home1 = 0x7f02002d;
        public static final int more_home2 = 0x7f02002e;
        public static final int more_iconbg = 0x7f02002f;
        public static final int more_label = 0x7f020030;
        public static final int more_product_download_flag = 0x7f020031;
        public static final int more_product_download_start_flag = 0x7f020032;
        public static final int more_scrolle_bg = 0x7f020033;
        public static final int more_title = 0x7f020034;
        public static final int more_title_bar = 0x7f020035;
        public static final int more_title_bg = 0x7f020036;
        public static final int more_title_port = 0x7f020037;
        public static final int more_tuijian = 0x7f020038;
        public static final int moreapp_numbred = 0x7f020039;
        public static final int moreapp_redpoint = 0x7f02003a;
        public static final int repeat_bg = 0x7f02003b;
        public static final int spring_exit_btn = 0x7f02003c;
        public static final int spring_exit_btn2 = 0x7f02003d;
        public static final int spring_fullads_exit_btn = 0x7f02003e;
        public static final int ui_full_ads_exit = 0x7f020040;
        public static final int winlayer_tohome = 0x7f020041;
        public static final int xsearch_msg_pull_arrow_down = 0x7f020042;
    }

    public static final class id {
        public static final int ads_description = 0x7f0a0019;
        public static final int ads_image = 0x7f0a0018;
        public static final int adspage_viewGroup = 0x7f0a0015;
        public static final int adspage_viewPager = 0x7f0a0014;
        public static final int adspageview_gridview = 0x7f0a001a;
        public static final int bg_layout = 0x7f0a0032;
        public static final int dummy_button = 0x7f0a0008;
        public static final int exchange_code_cancle_btn = 0x7f0a0000;
        public static final int exchange_code_get_btn = 0x7f0a0005;
        public static final int exchange_code_ok_btn = 0x7f0a0001;
        public static final int exchangecode_dialog_msg = 0x7f0a0003;
        public static final int exchangecode_editText = 0x7f0a0002;
        public static final int exchangecode_progressbar = 0x7f0a0004;
        public static final int exit_fullads_cancle_btn = 0x7f0a0022;
        public static final int exit_fullads_context = 0x7f0a001e;
        public static final int exit_fullads_givefive_btn = 0x7f0a0021;
        public static final int exit_fullads_gridview = 0x7f0a0023;
        public static final int exit_fullads_ok_btn = 0x7f0a0020;
        public static final int exit_fullads_upbanner = 0x7f0a001f;
        public static final int full_ads_exit = 0x7f0a0026;
        public static final int full_ads_image = 0x7f0a0024;
        public static final int full_ads_timer = 0x7f0a0025;
        public static final int fullscreen_content = 0x7f0a0006;
        public static final int fullscreen_content_controls = 0x7f0a0007;
        public static final int get_exchange_code_cancle_btn = 0x7f0a000c;
        public static final int get_exchange_code_download_btn = 0x7f0a0009;
        public static final int get_exchange_code_get_btn = 0x7f0a000a;
        public static final int get_exchange_code_go_btn = 0x7f0a000b;
        public static final int head_arrowImageView = 0x7f0a0039;
        public static final int head_contentLayout = 0x7f0a0038;
        public static final int head_lastUpdatedTextView = 0x7f0a003c;
        public static final int head_progressBar = 0x7f0a003a;
        public static final int head_rootLayout = 0x7f0a0037;
        public static final int head_tipsTextView = 0x7f0a003b;
        public static final int img_duona = 0x7f0a0033;
        public static final int img_duona_sou = 0x7f0a0034;
        public static final int more_ads_table = 0x7f0a000f;
        public static final int more_product_table = 0x7f0a0010;
        public static final int moreapp_ads_items_table = 0x7f0a0017;
        public static final int moreapp_ads_scrollview = 0x7f0a0016;
        public static final int moreapp_allow3G = 0x7f0a0013;
        public static final int moreapp_back_btn = 0x7f0a0011;
        public static final int moreapp_globleLayout = 0x7f0a000d;
        public static final int moreapp_icon_canopen = 0x7f0a0029;
        public static final int moreapp_icon_image = 0x7f0a0027;
        public static final int moreapp_icon_name = 0x7f0a002a;
        public static final int moreapp_icon_new = 0x7f0a0028;
        public static final int moreapp_scrollview = 0x7f0a000e;
        public static final int moreapp_title = 0x7f0a0012;
        public static final int product_layout_bar_name = 0x7f0a0035;
        public static final int product_layout_gridview = 0x7f0a0036;
    }

    public static final class layout {
        public static final int activity_exchangecode = 0x7f030000;
        public static final int activity_fullscreen = 0x7f030001;
        public static final int activity_getexchangecode = 0x7f030002;
        public static final int activity_more = 0x7f030003;
        public static final int ads_layout = 0x7f030004;
        public static final int adsitem = 0x7f030005;
        public static final int adspageview_item = 0x7f030006;
        public static final int exitfullads_layout = 0x7f030008;
        public static final int fulladsitem = 0x7f030009;
        public static final int iconitem = 0x7f03000a;
        public static final int productbar_layout = 0x7f03000d;
        public static final int pull_to_refresh_header = 0x7f03000e;
        public static final int springfulladsitem = 0x7f03000f;
    }

    public static final class string {
        public static final int app_name = 0x7f080015;
        public static final int dummy_button = 0x7f080016;
        public static final int dummy_content = 0x7f080017;
        public static final int exchangecode_error = 0x7f08001f;
        public static final int exchangecode_invalid = 0x7f08001d;
        public static final int exchangecode_negativeBtn = 0x7f080019;
        public static final int exchangecode_notexits = 0x7f08001e;
        public static final int exchangecode_positiveBtn = 0x7f080018;
        public static final int exchangecode_success = 0x7f08001b;
        public static final int exchangecode_used = 0x7f08001c;
        public static final int full_ads_exit = 0x7f080021;
        public static final int full_ads_timer = 0x7f080020;
        public static final int network_allow_3g = 0x7f080023;
        public static final int network_allow_3g_4g = 0x7f080024;
        public static final int network_isok = 0x7f080022;
        public static final int picture_image_loading = 0x7f080008;
        public static final int picture_load_image_failed = 0x7f080007;
        public static final int picture_next_album = 0x7f080013;
        public static final int picture_previous_album = 0x7f080014;
        public static final int picture_save_fail = 0x7f080012;
        public static final int picture_save_succeed = 0x7f080011;
        public static final int plase_exchangecode = 0x7f080025;
        public static final int pull_to_refresh_footer_hint_ready = 0x7f08000e;
        public static final int pull_to_refresh_header_hint_loading = 0x7f08000c;
        public static final int pull_to_refresh_header_hint_normal = 0x7f080009;
        public static final int pull_to_refresh_header_hint_normal2 = 0x7f08000a;
        public static final int pull_to_refresh_header_hint_ready = 0x7f08000b;
        public static final int pull_to_refresh_header_last_time = 0x7f08000d;
        public static final int pull_to_refresh_network_error = 0x7f080010;
        public static final int pull_to_refresh_no_more_data = 0x7f08000f;
        public static final int pushmsg_center_load_more_ongoing_text = 0x7f080005;
        public static final int pushmsg_center_no_more_msg = 0x7f080000;
        public static final int pushmsg_center_pull_down_text = 0x7f080002;
        public static final int pushmsg_center_pull_down_update_time = 0x7f080004;
        public static final int pushmsg_center_pull_release_text = 0x7f080003;
        public static final int pushmsg_center_pull_up_text = 0x7f080001;
        public static final int str_duihuamma = 0x7f08001a;
        public static final int xsearch_loading = 0x7f080006;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090001;
        public static final int ButtonBar = 0x7f090003;
        public static final int ButtonBarButton = 0x7f090004;
        public static final int FullscreenActionBarStyle = 0x7f090008;
        public static final int FullscreenTheme = 0x7f090002;
        public static final int dialog = 0x7f090005;
        public static final int dialogWindowAnim = 0x7f090007;
        public static final int dialogexit = 0x7f090006;
    }

    public static final class styleable {
        public static final int[] PercentLayout_wyf_Layout = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        public static final int PercentLayout_wyf_Layout_layout_wyf_heightPercent = 1;
        public static final int PercentLayout_wyf_Layout_layout_wyf_marginBottomPercent = 6;
        public static final int PercentLayout_wyf_Layout_layout_wyf_marginEndPercent = 8;
        public static final int PercentLayout_wyf_Layout_layout_wyf_marginLeftPercent = 3;
        public static final int PercentLayout_wyf_Layout_layout_wyf_marginPercent = 2;
        public static final int PercentLayout_wyf_Layout_layout_wyf_marginRightPercent = 5;
        public static final int PercentLayout_wyf_Layout_layout_wyf_marginStartPercent = 7;
        public static final int PercentLayout_wyf_Layout_layout_wyf_marginTopPercent = 4;
        public static final int PercentLayout_wyf_Layout_layout_wyf_maxHeightPercent = 11;
        public static final int PercentLayout_wyf_Layout_layout_wyf_maxWidthPercent = 10;
        public static final int PercentLayout_wyf_Layout_layout_wyf_minHeightPercent = 13;
        public static final int PercentLayout_wyf_Layout_layout_wyf_minWidthPercent = 12;
        public static final int PercentLayout_wyf_Layout_layout_wyf_textSizePercent = 9;
        public static final int PercentLayout_wyf_Layout_layout_wyf_widthPercent = 0;
    }
}
