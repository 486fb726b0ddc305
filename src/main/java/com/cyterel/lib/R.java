package com.cyterel.lib;

public final class R {
	public static final class anim {
		public static final int loading_animation = 0x7f040004;
		public static final int slide_in_from_bottom = 0x7f040007;
		public static final int slide_in_from_top = 0x7f040008;
		public static final int slide_out_to_bottom = 0x7f040009;
		public static final int slide_out_to_top = 0x7f04000a;
	}
	
	public static final class attr {
		public static final int ptrRefreshableViewBackground = 0x7f010009;
		public static final int ptrHeaderBackground = 0x7f01000a;
		public static final int ptrHeaderTextColor = 0x7f01000b;
		public static final int ptrHeaderSubTextColor = 0x7f01000c;
		public static final int ptrMode = 0x7f01000d;
		public static final int ptrShowIndicator = 0x7f01000e;
		public static final int ptrDrawable = 0x7f01000f;
		public static final int ptrDrawableStart = 0x7f010010;
		public static final int ptrDrawableEnd = 0x7f010011;
		public static final int ptrOverScroll = 0x7f010012;
		public static final int ptrHeaderTextAppearance = 0x7f010013;
		public static final int ptrSubHeaderTextAppearance = 0x7f010014;
		public static final int ptrAnimationStyle = 0x7f010015;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010016;
		public static final int ptrListViewExtrasEnabled = 0x7f010017;
		public static final int ptrRotateDrawableWhilePulling = 0x7f010018;
		public static final int ptrAdapterViewBackground = 0x7f010019;
		public static final int ptrDrawableTop = 0x7f01001a;
		public static final int ptrDrawableBottom = 0x7f01001b;
		// CircleFlowIndicator
		public static final int activeColor = 0x7f01001d;
		public static final int inactiveColor = 0x7f01001e;
		public static final int radius = 0x7f01001f;
		public static final int centered = 0x7f010020;
		public static final int fadeOut = 0x7f010021;
		public static final int inactiveType = 0x7f010022;
		public static final int activeType = 0x7f010023;
		public static final int circleSeparation = 0x7f010024;
		public static final int sidebuffer = 0x7f01001c;
		public static final int activeRadius = 0x7f010025;
		// swipelistviewstyle
		public static final int right_width = 0x7f010026;
		
		public static final int switchTextAppearance = 0x7f010003;
		public static final int textOn = 0x7f010000;
		public static final int textOff = 0x7f010001;
		public static final int thumbTextPadding = 0x7f010002;
		public static final int switchMinWidth = 0x7f010004;
		public static final int switchPadding = 0x7f010005;
		public static final int thumb = 0x7f010006;
		public static final int track = 0x7f010007;
		public static final int textAllCaps = 0x7f010008;
	}
	
	public static final class color {
		public static final int bocop_dialog_bg = 0x7f070000;
		public static final int base_action_bar_title_color = 0x7f070001;
		public static final int night_base_action_bar_title_color = 0x7f070002;
		public static final int base_list_tag_color = 0x7f070003;
		public static final int night_base_list_tag_color = 0x7f070004;
		public static final int base_list_desc_color = 0x7f070005;
		public static final int night_base_list_desc_color = 0x7f070006;
		public static final int base_list_title_readed_color = 0x7f070007;
		public static final int night_base_list_title_readed_color = 0x7f070008;
		public static final int base_top_image_title_color = 0x7f070009;
		public static final int night_base_top_image_title_color = 0x7f07000a;
		public static final int base_main_title_color = 0x7f07000b;
		public static final int night_base_main_title_color = 0x7f07000c;
		public static final int base_list_title_color = 0x7f07000d;
		public static final int night_base_list_title_color = 0x7f07000e;
		public static final int base_list_item_color = 0x7f07000f;
		public static final int base_tip_color = 0x7f070010;
		public static final int base_pager_strip_indicator_color = 0x7f070011;
		public static final int night_base_pager_strip_indicator_color = 0x7f070012;
		public static final int base_list_header_title_color = 0x7f070013;
		public static final int night_base_list_header_title_color = 0x7f070014;
		public static final int base_main_bg_color = 0x7f070015;
		public static final int night_base_main_bg_color = 0x7f070016;
		public static final int night_biz_netease_recommend_color = 0x7f070017;
		public static final int base_edittext_hint_color = 0x7f070064;
		public static final int night_base_edittext_hint_color = 0x7f070065;
		public static final int base_black = 0x7f070066;
		public static final int night_base_black = 0x7f070067;
		public static final int base_white = 0x7f070068;
		public static final int base_red = 0x7f070069;
		public static final int biz_navigation_tab_focus_bg_pressed = 0x7f070018;// 导航栏背景选中色
		public static final int biz_navigation_tab_local_news_bg_pressed = 0x7f070019;// 导航栏（同城）选中色
		public static final int biz_navigation_tab_micro_bg_pressed = 0x7f07001a;// 导航栏（微言）选中色
		public static final int biz_navigation_tab_news_bg_pressed = 0x7f07001b;// 导航栏（新闻）选中色
		public static final int biz_navigation_tab_read_bg_pressed = 0x7f07001c;// 导航栏（阅读）选中色
		public static final int biz_navigation_tab_pics_bg_pressed = 0x7f07001d;// 导航栏（图片）选中色
		public static final int biz_navigation_tab_ties_bg_pressed = 0x7f07001e;// 导航栏（再看）选中色
		public static final int biz_navigation_tab_ugc_bg_pressed = 0x7f07001f;// 导航栏（我的）选中色
		public static final int biz_navigation_tab_voted_bg_pressed = 0x7f070020;// 导航栏（投票）选中色
		// account
		public static final int biz_account_head_selector_title_color = 0x7f070021;
		public static final int night_biz_account_head_selector_title_color = 0x7f070022;
		public static final int biz_account_head_selector_sns_color = 0x7f070023;
		public static final int night_biz_account_head_selector_sns_color = 0x7f070024;
		public static final int biz_account_plugin_notice = 0x7f070025;
		public static final int night_biz_account_plugin_notice = 0x7f070026;
		public static final int biz_account_plugin_notice_dark = 0x7f070027;
		public static final int biz_account_plugin_notice_for_update = 0x7f070028;
		public static final int night_biz_account_plugin_notice_for_update = 0x7f070029;
		public static final int biz_account_nickname = 0x7f07002a;
		public static final int night_biz_account_nickname = 0x7f07002b;
		public static final int biz_account_nickname_dark = 0x7f07002c;
		public static final int biz_account_nickname_desc_dark = 0x7f07002d;
		public static final int biz_account_plugin_title = 0x7f07002e;
		public static final int night_biz_account_plugin_title = 0x7f07002f;
		public static final int biz_account_plugin_title_dark = 0x7f070030;
		public static final int biz_account_profile_split = 0x7f070031;
		public static final int night_biz_account_profile_split = 0x7f070032;

		// 推荐关注
		public static final int biz_subscribe_media_recommend_name = 0x7f0700c5;
		public static final int night_biz_subscribe_media_recommend_name = 0x7f0700c6;
		public static final int biz_subscribe_media_recommend_alias = 0x7f0700c7;
		public static final int night_biz_subscribe_media_recommend_alias = 0x7f0700c8;
		public static final int biz_subscribe_media_recommend_subscribe = 0x7f0700c9;
		public static final int night_biz_subscribe_media_recommend_subscribe = 0x7f0700ca;
		public static final int biz_subscribe_media_recommend_subscribed = 0x7f0700cb;
		public static final int night_biz_subscribe_media_recommend_subscribed = 0x7f0700cc;
		public static final int biz_subscribe_guide_bg = 0x7f0700cd;
		public static final int night_biz_subscribe_guide_bg = 0x7f0700ce;
		public static final int biz_subscribe_guide_tip = 0x7f0700cf;
		public static final int night_biz_subscribe_guide_tip = 0x7f0700d0;

		// 首页二级菜单热点话题
		public static final int biz_topic_vote_datetime = 0x7f070083;
		public static final int night_biz_topic_vote_datetime = 0x7f070084;
		public static final int biz_topic_vote_submit_digest = 0x7f070081;
		public static final int night_biz_topic_vote_submit_digest = 0x7f070082;
		public static final int biz_topic_vote_type = 0x7f070085;
		public static final int night_biz_topic_vote_type = 0x7f070086;
		public static final int biz_topic_vote_header_title = 0x7f070087;
		public static final int night_biz_topic_vote_header_title = 0x7f070088;
		public static final int biz_topic_vote_submit_date = 0x7f070089;
		public static final int night_biz_topic_vote_submit_date = 0x7f07008a;
		// 随报随签
		public static final int biz_blog_tag = 0x7f07007f;
		public static final int night_biz_blog_tag = 0x7f070080;
		// 微言
		public static final int biz_topic_micro_digest = 0x7f070096;
		public static final int night_biz_topic_micro_digest = 0x7f070097;
		public static final int biz_topic_micro_head_name = 0x7f070094;
		public static final int night_biz_topic_micro_head_name = 0x7f070095;
		public static final int biz_topic_micro_des_name = 0x7f070098;
		public static final int night_biz_topic_micro_des_name = 0x7f070099;
		public static final int biz_recommend_item_title = 0x7f07009a;// 重设value字体颜色
		public static final int night_biz_recommend_item_title = 0x7f07009b;// 重设value字体颜色
		public static final int biz_apprecommend_title = 0x7f070090;
		public static final int night_biz_apprecommend_title = 0x7f070091;
		// 大事件话题
		public static final int biz_topic_micro_mianhead_name = 0x7f07008d;
		public static final int biz_topic_micro_transmit_text = 0x7f07008b;
		public static final int night_biz_topic_micro_transmit_text = 0x7f07008c;
		// 专辑
		public static final int biz_special_media_title = 0x7f07008e;
		public static final int night_biz_special_media_title = 0x7f07008f;
		public static final int biz_special_intor_text = 0x7f070092;
		public static final int night_biz_special_intor_text = 0x7f070093;
		public static final int biz_special_intro_bg = 0x7f07009c;
		public static final int night_biz_special_intro_bg = 0x7f07009d;
		public static final int biz_special_group_title = 0x7f07009e;
		public static final int night_biz_special_group_title = 0x7f07009f;
		public static final int biz_special_group_bg = 0x7f0700a0;

		// LIVE
		public static final int biz_live_live_title_text = 0x7f07006a;
		public static final int biz_live_content_title_text = 0x7f07006b;
		public static final int biz_live_item_time = 0x7f07006c;
		public static final int biz_live_vs = 0x7f0700a2;
		public static final int night_biz_live_vs = 0x7f0700a3;
		public static final int biz_live_title_scores = 0x7f0700a4;
		public static final int night_biz_live_title_scores = 0x7f0700a5;

		// 专题评论列表
		public static final int biz_tie_top_title = 0x7f0700a6;
		public static final int night_biz_tie_top_title = 0x7f0700a7;
		public static final int biz_tie_top_content = 0x7f0700a8;
		public static final int night_biz_tie_top_content = 0x7f0700a9;
		public static final int biz_tie_top_author = 0x7f0700aa;
		public static final int biz_tie_rank_title = 0x7f0700ae;
		public static final int biz_tie_rank_replycount = 0x7f0700ac;
		public static final int night_biz_tie_rank_title = 0x7f0700af;
		public static final int night_biz_tie_rank_replycount = 0x7f0700ad;
		public static final int night_biz_tie_top_author = 0x7f0700ab;

		// 专题改版
		public static final int biz_news_detailpage_action_comment_text = 0x7f0700b1;
		public static final int night_biz_news_detailpage_action_comment_text = 0x7f0700b2;
		public static final int night_biz_pc_maing_bg = 0x7f0700b0;
		public static final int biz_news_column_edit = 0x7f0700b5;
		public static final int night_biz_news_column_edit = 0x7f0700b6;
		public static final int biz_news_column_edit_finish = 0x7f0700b7;
		public static final int night_biz_news_column_edit_finish = 0x7f0700b8;
		public static final int biz_news_column_edit_subscribe = 0x7f0700b3;
		public static final int night_biz_news_column_edit_subscribe = 0x7f0700b4;
		public static final int biz_news_column_subscribe_item_text = 0x7f0700b9;
		public static final int night_biz_news_column_subscribe_item_text = 0x7f0700ba;
		public static final int biz_news_column_subscribe_item_showtype_text = 0x7f0700bb;
		public static final int night_biz_news_column_subscribe_item_showtype_text = 0x7f0700bc;
		public static final int biz_news_column_subscribe_item_search_text = 0x7f0700bd;
		public static final int biz_news_subscribed_item_text_headline_color = 0x7f0700be;
		public static final int night_biz_news_subscribed_item_text_headline_color = 0x7f0700bf;
		public static final int biz_news_subscribed_item_text_color = 0x7f0700c0;
		public static final int night_biz_news_subscribed_item_text_color = 0x7f0700c1;
		public static final int biz_news_subscribe_tab_text_color = 0x7f0700c2;
		public static final int biz_news_subscribe_tab_text_color_selected = 0x7f0700c3;
		public static final int night_biz_news_subscribe_tab_text_color = 0x7f0700c4;
		public static final int biz_news_subscribe_tab_color1 = 0x7f0700d1;
		public static final int biz_news_subscribe_tab_color2 = 0x7f0700d2;
		public static final int biz_news_subscribe_tab_color3 = 0x7f0700d3;
		public static final int biz_news_subscribe_tab_color4 = 0x7f0700d4;
		public static final int biz_news_subscribe_tab_color5 = 0x7f0700d5;
		public static final int biz_news_subscribe_tab_color6 = 0x7f0700d6;
		public static final int biz_news_subscribe_tab_color7 = 0x7f0700d7;
		public static final int biz_news_subscribe_tab_color8 = 0x7f0700d8;
		public static final int biz_news_subscribe_tab_color9 = 0x7f0700d9;
		public static final int biz_news_subscribe_tab_color10 = 0x7f0700da;
		public static final int biz_news_subscribe_tab_color11 = 0x7f0700db;
		public static final int biz_news_subscribe_tab_color12 = 0x7f0700dc;
		public static final int biz_news_subscribe_tab_color13 = 0x7f0700dd;
		public static final int biz_news_subscribe_tab_color14 = 0x7f0700de;
		public static final int biz_news_subscribe_tab_color15 = 0x7f0700df;
		public static final int biz_news_subscribe_tab_color16 = 0x7f0700e0;
		public static final int biz_news_subscribe_tab_color17 = 0x7f0700e1;
		public static final int biz_news_subscribe_tab_color18 = 0x7f0700e2;
		public static final int biz_news_subscribe_tab_color19 = 0x7f0700e3;
		public static final int biz_news_subscribe_tab_color20 = 0x7f0700e4;

		public static final int biz_tie_comment_date = 0x7f070073;
		public static final int night_biz_tie_comment_date = 0x7f070074;
		public static final int biz_tie_comment_floor_content = 0x7f07006d;
		public static final int night_biz_tie_comment_floor_content = 0x7f07006e;
		public static final int biz_tie_comment_last_floor_content = 0x7f07006f;
		public static final int night_biz_tie_comment_last_floor_content = 0x7f070070;
		public static final int biz_tie_hidden_comment = 0x7f070071;
		public static final int night_biz_tie_hidden_comment = 0x7f070072;
		public static final int biz_tie_comment_floor_my_content = 0x7f070075;
		public static final int night_biz_tie_my_comment__floor = 0x7f070076;
		public static final int biz_tie_comment_username = 0x7f070077;
		public static final int night_biz_tie_comment_username = 0x7f070078;
		public static final int biz_tie_reply = 0x7f070079;
		public static final int night_biz_tie_reply = 0x7f07007a;
		public static final int biz_tie_comment_orig = 0x7f07007b;
		public static final int night_biz_tie_comment_orig = 0x7f07007c;
		public static final int biz_tie_mycomment_orig = 0x7f07007d;
		public static final int night_biz_tie_mycomment_orig = 0x7f07007e;

		// 新闻列表 其他财经标签
		public static final int biz_news_list_other_finance_header_item_down_bg = 0x7f0700f6;
		public static final int night_biz_news_list_other_finance_header_item_down_bg = 0x7f0700f7;

		public static final int biz_news_list_other_finance_header_item_up_bg = 0x7f0700f8;
		public static final int night_biz_news_list_other_finance_header_item_up_bg = 0x7f0700f9;
		public static final int biz_news_list_other_finance_header_item_text1 = 0x7f0700fa;
		public static final int night_biz_news_list_other_finance_header_item_text1 = 0x7f0700fb;
		public static final int biz_news_list_other_finance_header_item_text2 = 0x7f0700fc;
		public static final int night_biz_news_list_other_finance_header_item_text2 = 0x7f0700fd;
		public static final int biz_news_list_other_finance_details_group_item_text1 = 0x7f0700fe;
		public static final int night_biz_news_list_other_finance_details_group_item_text1 = 0x7f0700ff;
		public static final int biz_news_list_header_indicator_color = 0x7f070062;

		// 再看
		public static final int biz_pc_score_title_business_bg_color = 0x7f070046;
		public static final int night_biz_pc_score_title_business_bg_color = 0x7f070047;
		public static final int biz_pc_score_title_level_info_color = 0x7f070044;

		public static final int night_biz_pc_score_title_level_info_color = 0x7f070045;
		public static final int biz_pc_score_title_content_color = 0x7f070042;
		public static final int night_biz_pc_score_title_content_color = 0x7f070043;

		public static final int biz_pc_score_title_business_money_color = 0x7f07004a;
		public static final int night_biz_pc_score_title_business_money_color = 0x7f07004b;

		public static final int biz_pc_score_update_version_normal_color = 0x7f07004c;
		public static final int night_biz_pc_score_update_version_normal_color = 0x7f07004d;
		public static final int biz_pc_score_update_version_pressed_color = 0x7f07004e;
		public static final int night_biz_pc_score_update_version_pressed_color = 0x7f07004f;
		public static final int biz_pc_score_add_color = 0x7f070050;
		public static final int night_biz_pc_score_add_color = 0x7f070051;
		public static final int biz_pc_score_step_color = 0x7f070052;
		public static final int night_biz_pc_score_step_color = 0x7f070053;
		public static final int biz_pc_score_step_color1 = 0x7f070054;
		public static final int night_biz_pc_score_step_color1 = 0x7f070055;
		public static final int biz_pc_profile_pressed_color = 0x7f070056;
		public static final int biz_pc_profile_gold_color = 0x7f070057;
		public static final int night_biz_pc_profile_gold_color = 0x7f070058;
		public static final int biz_pc_score_undone_color = 0x7f070059;
		public static final int biz_pc_profile_business_title_status_content = 0x7f07003a;
		public static final int night_biz_pc_profile_business_title_status_content = 0x7f07003b;
		public static final int biz_pc_profile_business_title_status_content_undone = 0x7f07003c;
		public static final int night_biz_pc_profile_business_title_status_content_undone = 0x7f07003d;

		public static final int biz_pc_score_list_pressed = 0x7f07005e;
		public static final int night_biz_pc_score_list_pressed = 0x7f07005f;

		public static final int biz_pc_score_rule = 0x7f070060;
		public static final int night_biz_pc_score_rule = 0x7f070061;
		public static final int biz_pc_list_offline_processbar = 0x7f0700a1;

		// 我的
		public static final int biz_my_profile_title_color = 0x7f070122;
		public static final int night_biz_my_profile_title_color = 0x7f070123;
		public static final int biz_my_profile_text_color = 0x7f070124;
		public static final int night_biz_my_profile_text_color = 0x7f070125;
		public static final int biz_sns_manager_title_enable = 0x7f070128;
		public static final int night_biz_sns_manager_title_enable = 0x7f070129;
		public static final int biz_sns_select_divider = 0x7f070126;
		public static final int night_biz_sns_select_divider = 0x7f070127;
		public static final int biz_sns_manager_title_disable = 0x7f07012a;
		public static final int night_biz_sns_manager_title_disable = 0x7f07012b;
		public static final int biz_pic_item_line_color = 0x7f0700f4;
		public static final int night_biz_pic_item_line_color = 0x7f0700f5;// 辅助色
		// 阅读模式
		public static final int biz_pread_item_title = 0x7f07010b;
		public static final int night_biz_pread_item_title = 0x7f07010c;
		public static final int biz_pread_item_digest = 0x7f07010d;
		public static final int night_biz_pread_item_digest = 0x7f07010e;
		public static final int biz_pread_item_source = 0x7f07010f;
		public static final int night_biz_pread_item_source = 0x7f070110;
		// 图片墙
		public static final int biz_polymeric_tag_text_color_1 = 0x7f070106;
		public static final int night_biz_polymeric_tag_text_color_1 = 0x7f070107;
		public static final int biz_polymeric_tag_text_color_2 = 0x7f070108;
		public static final int night_biz_polymeric_tag_text_color_2 = 0x7f070109;
		public static final int biz_polymeric_page_tag_color_1 = 0x7f070100;
		public static final int night_biz_polymeric_page_tag_color_1 = 0x7f070101;// 辅助色为主色

		public static final int biz_polymeric_page_tag_color_2 = 0x7f070102;// 辅助色
		public static final int night_biz_polymeric_page_tag_color_2 = 0x7f070103;
		public static final int biz_polymeric_page_tag_color_3 = 0x7f070104;
		public static final int night_biz_polymeric_page_tag_color_3 = 0x7f070105;
		public static final int biz_polymeric_list_header_bg = 0x7f07010a;

		// 设置
		public static final int biz_setting_category = 0x7f070111;
		public static final int night_biz_setting_category = 0x7f070112;
		public static final int biz_setting_list_item = 0x7f070113;
		public static final int night_biz_setting_list_item = 0x7f070114;
		public static final int biz_setting_about_color = 0x7f07011e;
		public static final int night_biz_setting_about_color = 0x7f07011f;
		public static final int biz_setting_line_color = 0x7f070120;
		public static final int night_biz_setting_line_color = 0x7f070121;
		public static final int biz_pc_info_item_color = 0x7f07011b;
		public static final int night_biz_pc_info_item_color = 0x7f07011c;
		// 登录注册
		public static final int biz_pc_profile_login_btn_color = 0x7f070115;
		public static final int night_biz_pc_profile_login_btn_color = 0x7f070116;
		public static final int biz_pc_profile_login_edit_color = 0x7f070117;
		public static final int night_biz_pc_profile_login_edit_color = 0x7f070118;
		public static final int biz_pc_profile_register_btn_color = 0x7f070119;
		public static final int night_biz_pc_profile_register_btn_color = 0x7f07011a;
		// 字体
		public static final int biz_font_use = 0x7f070138;
		public static final int night_biz_font_use = 0x7f070139;
		public static final int biz_font_using = 0x7f070136;
		public static final int night_biz_font_using = 0x7f070137;
		// 反馈
		public static final int biz_feedback_replylist_item_time = 0x7f07012c;
		public static final int night_biz_feedback_replylist_item_time = 0x7f07012d;
		// 提现
		public static final int biz_pc_score_detail_title = 0x7f07003e;
		public static final int night_biz_pc_score_detail_title = 0x7f07003f;
		public static final int biz_pc_score_detail_important_msg = 0x7f070040;
		public static final int night_biz_pc_score_detail_important_msg = 0x7f070041;

		public static final int biz_pic_action_comment_text = 0x7f07012e;
		public static final int night_pic_action_comment_text = 0x7f07012f;
		public static final int biz_pic_set_text = 0x7f070130;
		public static final int night_biz_pic_set_text = 0x7f070131;
		public static final int biz_pic_sum_text = 0x7f070132;
		public static final int night_biz_pic_sum_text = 0x7f070133;
		public static final int biz_pic_title_text = 0x7f070134;
		public static final int night_biz_pic_title_text = 0x7f070135;

		// 安装包管理
		public static final int biz_plugin_manage_category_title = 0x7f07005a;
		public static final int night_biz_plugin_manage_category_title = 0x7f07005b;
		public static final int biz_plugin_manage_bg = 0x7f07005c;
		public static final int night_biz_plugin_manage_bg = 0x7f07005d;
		// 欢迎界面 插件显示
		public static final int biz_pc_info_item_color_dark = 0x7f07011d;
		public static final int biz_pc_profile_score_dark = 0x7f070035;
		public static final int biz_pc_profile_score = 0x7f070033;
		public static final int night_biz_pc_profile_score = 0x7f070034;
		// 我的收藏
		public static final int biz_pc_profile_business_title_content = 0x7f070038;
		public static final int night_biz_pc_profile_business_title_content = 0x7f070039;

		public static final int biz_pc_score_title_gold_mall_color = 0x7f070048;
		public static final int night_biz_pc_score_title_gold_mall_color = 0x7f070049;
		public static final int biz_plugin_weather_text1 = 0x7f0700e5;
		public static final int night_biz_plugin_weather_text1 = 0x7f0700e6;
		public static final int biz_plugin_weather_text2 = 0x7f0700e7;
		public static final int night_biz_plugin_weather_text2 = 0x7f0700e8;

		public static final int biz_plugin_weather_white = 0x7f0700e9;
		public static final int night_biz_plugin_weather_white = 0x7f0700ea;
		public static final int biz_plugin_weather_white_temp = 0x7f0700eb;
		public static final int night_biz_plugin_weather_white_temp = 0x7f0700ec;
		public static final int biz_plugin_weather_data_source = 0x7f0700ed;
		public static final int biz_plugin_weather_indicator_color = 0x7f070063;

		public static final int biz_plugin_searchnews_text1 = 0x7f0700ee;
		public static final int night_biz_plugin_searchnews_text1 = 0x7f0700ef;
		public static final int biz_plugin_searchnews_text2 = 0x7f0700f0;
		public static final int night_biz_plugin_searchnews_text2 = 0x7f0700f1;
		public static final int biz_plugin_searchnews_text3 = 0x7f0700f2;
		public static final int night_biz_plugin_searchnews_text3 = 0x7f0700f3;

		// 基础库
		public static final int biz_pc_profile_title_content = 0x7f070036;
		public static final int night_biz_pc_profile_title_content = 0x7f070037;

		public static final int biz_audio_progress_first = 0x7f07013a;
		public static final int biz_audio_progress_second = 0x7f07013b;
		public static final int biz_audio_progress_bg = 0x7f07013c;
		public static final int biz_audio_source_textcolor = 0x7f07013d;
		public static final int biz_audio_title_textcolor = 0x7f07013e;
		public static final int biz_audio_time_textcolor = 0x7f07013f;
		public static final int biz_audio_list_textcolor = 0x7f070140;
	}
	
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f080005;
		public static final int indicator_corner_radius = 0x7f080001;
		public static final int indicator_internal_padding = 0x7f080002;
		public static final int indicator_right_padding = 0x7f080000;
		
		public static final int header_footer_top_bottom_padding = 0x7f080004;
		public static final int header_footer_left_right_padding = 0x7f080003;
	}
	
	public static final class drawable {
		
		public static final int ll_btn_delete_normal = 0x7f0203e5;// 删除按钮
		public static final int ll_btn_delete_pressed = 0x7f0203e6;// 删除按钮
		
		public static final int ic_launcher = 0x7f0203c2;
		public static final int circle_message = 0x7f020041;
		public static final int clearedittext_delete_selector = 0x7f020042;
		
		public static final int transparent = 0x7f02044b;
		public static final int switch_track_holo_light = 0x7f02041a;
		public static final int switch_thumb_activated_holo_light = 0x7f020412;
		public static final int switch_thumb_disabled_holo_light = 0x7f020414;
		public static final int switch_thumb_pressed_holo_light = 0x7f020418;
		public static final int switch_bg_holo_light = 0x7f02040e;
		public static final int switch_thumb_holo_light = 0x7f020416;
		public static final int switch_inner_holo_light = 0x7f020410;
		public static final int switch_bg_focused_holo_light = 0x7f02040c;
		public static final int switch_bg_disabled_holo_light = 0x7f02040a;
		
		public static final int switch_track_holo_dark = 0x7f020419;
		public static final int switch_thumb_disabled_holo_dark = 0x7f020413;
		public static final int switch_thumb_pressed_holo_dark = 0x7f020417;
		public static final int switch_bg_disabled_holo_dark = 0x7f020409;
		public static final int switch_thumb_activated_holo_dark = 0x7f020411;
		public static final int switch_bg_holo_dark = 0x7f02040d;
		public static final int switch_thumb_holo_dark = 0x7f020415;
		public static final int switch_inner_holo_dark = 0x7f02040f;
		public static final int switch_bg_focused_holo_dark = 0x7f02040b;
		
		public static final int newslist_item_background = 0x7f02044a;// 新闻列表item背景
		
		public static final int refresh_loading = 0x7f0203fd;
		
		public static final int indicator_bg_top = 0x7f0203c9;
		public static final int indicator_bg_bottom = 0x7f0203c8;
		public static final int default_ptr_rotate = 0x7f020052;
		public static final int default_ptr_flip = 0x7f020051;
		public static final int indicator_arrow = 0x7f0203c7;
		public static final int image_placeholder_wait_for_image = 0x7f0203c6;
		public static final int ic_pulltorefresh_arrow = 0x7f0203c3;
		public static final int ic_pulltorefresh_arrow_up = 0x7f0203c4;
		public static final int refresh_ok = 0x7f0203fe;
		
		public static final int common_progress = 0x7f020045;
		public static final int common_progress_src = 0x7f020046;
		public static final int btn_progress_dialog = 0x7f020023;// 对话框按钮
		public static final int btn_dialog_shap = 0x7f020018;// 对话框背景
	}
	
	public static final class id {
		public static final int scrollview = 0x7f06000d;
		public static final int webview = 0x7f06000c;
		public static final int gridview = 0x7f06000b;
		
		public static final int arrow = 0x7f0600d8;
		public static final int image_view = 0x7f060022;
		public static final int progress_bar = 0x7f060023;
		public static final int progress_img = 0x7f06004c;
		public static final int tv_calendar = 0x7f060024;
		
		public static final int both = 0x7f060003;
		public static final int disabled = 0x7f060000;
		public static final int manualOnly = 0x7f060004;
		public static final int pullDownFromTop = 0x7f060005;
		public static final int pullFromEnd = 0x7f060002;
		public static final int pullFromStart = 0x7f060001;
		public static final int pullUpFromBottom = 0x7f060006;
		public static final int rotate = 0x7f060007;
		public static final int flip = 0x7f060008;
		public static final int fill = 0x7f06000a;
		public static final int stroke = 0x7f060009;
		
		public static final int action_settings = 0x7f0600f2;
		
		public static final int pull_to_refresh_head = 0x7f0600d7;
		public static final int pull_to_refresh_header = 0x7f0600e0;
		public static final int pull_to_refresh_text = 0x7f0600de;
		public static final int pull_to_refresh_image = 0x7f0600dc;
		public static final int pull_to_refresh_progress = 0x7f0600dd;
		public static final int description = 0x7f0600d9;
		public static final int updated_at = 0x7f0600da;
		public static final int fl_inner = 0x7f0600db;
		public static final int pull_to_refresh_sub_text = 0x7f0600df;
		public static final int refresh_texts = 0x7f0600e4;
		public static final int pull_to_load_image = 0x7f0600e3;
		public static final int pull_to_load_progress = 0x7f0600e1;
		public static final int pull_to_load_text = 0x7f0600e2;
		public static final int pull_to_refresh_updated_at = 0x7f0600e5;
		
		public static final int common_progress_content = 0x7f06004d;
	}
	
	public static final class layout {
		public static final int image_upload = 0x7f030002;
		public static final int item_calendar = 0x7f030003;
		public static final int layout_dialog = 0x7f03000e;
		
		public static final int pull_to_refresh = 0x7f030035;
		public static final int pull_to_refresh_header_horizontal = 0x7f030036;
		public static final int pull_to_refresh_header_vertical = 0x7f030037;
		public static final int refresh_footer = 0x7f030038;
		public static final int refresh_header = 0x7f030039;
	}
	
	public static final class menu {
		public static final int main = 0x7f0b0001;
	}
	
	public static final class raw {
		public static final int access_sample = 0x7f050000;
	}
	
	public static final class string {
		public static final int app_name = 0x7f090000;
		
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f090001;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f090003;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f090002;
		public static final int pull_to_refresh_pull_label = 0x7f090004;
		public static final int pull_to_refresh_refreshing_label = 0x7f090006;
		public static final int pull_to_refresh_release_label = 0x7f090005;
		
		public static final int pull_to_refresh_footer_pull_label = 0x7f090008;
		public static final int pull_to_refresh_footer_refreshing_label = 0x7f090009;
		public static final int pull_to_refresh_footer_release_label = 0x7f090007;
		
		public static final int pull_to_refresh = 0x7f09000a;
		public static final int release_to_refresh = 0x7f09000b;
		public static final int refreshing = 0x7f09000c;
		public static final int not_updated_yet = 0x7f09000d;
		
		public static final int updated_at = 0x7f09000e;
		public static final int updated_just_now = 0x7f09000f;
		public static final int time_error = 0x7f090010;
	}
	
	public static final class style {
		public static final int AppBaseTheme = 0x7f0a0003;
		public static final int AppTheme = 0x7f0a0004;
		
		public static final int common_dialog = 0x7f0a0005;
		
		public static final int Switch = 0x7f0a0000;
		public static final int Switch_Light = 0x7f0a0001;
		public static final int Switch_Dark = 0x7f0a0002;
	}
	
	public static final class styleable {
		/**
		 * Attributes that can be used with a CircleFlowIndicator.
		 * <p>
		 * Includes the following attributes:
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleFlowIndicator_activeColor com.cyterel.lib:activeColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleFlowIndicator_activeRadius com.cyterel.lib:activeRadius}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleFlowIndicator_activeType com.cyterel.lib:activeType}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleFlowIndicator_centered com.cyterel.lib:centered}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleFlowIndicator_circleSeparation com.cyterel.lib:circleSeparation}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleFlowIndicator_fadeOut com.cyterel.lib:fadeOut}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleFlowIndicator_inactiveColor com.cyterel.lib:inactiveColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleFlowIndicator_inactiveType com.cyterel.lib:inactiveType}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #CircleFlowIndicator_radius com.cyterel.lib:radius}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #CircleFlowIndicator_activeColor
		 * @see #CircleFlowIndicator_activeRadius
		 * @see #CircleFlowIndicator_activeType
		 * @see #CircleFlowIndicator_centered
		 * @see #CircleFlowIndicator_circleSeparation
		 * @see #CircleFlowIndicator_fadeOut
		 * @see #CircleFlowIndicator_inactiveColor
		 * @see #CircleFlowIndicator_inactiveType
		 * @see #CircleFlowIndicator_radius
		 */
		public static final int[] CircleFlowIndicator = { 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
				0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025 };
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#activeColor}
		 * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		 *
		 * @attr name com.cyterel.lib:activeColor
		 */
		public static final int CircleFlowIndicator_activeColor = 0;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#activeRadius}
		 * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		 *
		 * @attr name com.cyterel.lib:activeRadius
		 */
		public static final int CircleFlowIndicator_activeRadius = 8;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#activeType}
		 * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		 *
		 * @attr name com.cyterel.lib:activeType
		 */
		public static final int CircleFlowIndicator_activeType = 6;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#centered}
		 * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		 *
		 * @attr name com.cyterel.lib:centered
		 */
		public static final int CircleFlowIndicator_centered = 3;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#circleSeparation}
		 * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		 *
		 * @attr name com.cyterel.lib:circleSeparation
		 */
		public static final int CircleFlowIndicator_circleSeparation = 7;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#fadeOut}
		 * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		 *
		 * @attr name com.cyterel.lib:fadeOut
		 */
		public static final int CircleFlowIndicator_fadeOut = 4;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#inactiveColor}
		 * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		 *
		 * @attr name com.cyterel.lib:inactiveColor
		 */
		public static final int CircleFlowIndicator_inactiveColor = 1;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#inactiveType}
		 * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		 *
		 * @attr name com.cyterel.lib:inactiveType
		 */
		public static final int CircleFlowIndicator_inactiveType = 5;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#radius}
		 * attribute's value can be found in the {@link #CircleFlowIndicator} array.
		 *
		 * @attr name com.cyterel.lib:radius
		 */
		public static final int CircleFlowIndicator_radius = 2;
		/**
		 * Attributes that can be used with a Switch.
		 * <p>
		 * Includes the following attributes:
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #Switch_switchMinWidth com.cyterel.lib:switchMinWidth}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #Switch_switchPadding com.cyterel.lib:switchPadding}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #Switch_switchTextAppearance com.cyterel.lib:switchTextAppearance}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #Switch_textOff com.cyterel.lib:textOff}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #Switch_textOn com.cyterel.lib:textOn}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #Switch_thumb com.cyterel.lib:thumb}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #Switch_thumbTextPadding com.cyterel.lib:thumbTextPadding}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #Switch_track com.cyterel.lib:track}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #Switch_switchMinWidth
		 * @see #Switch_switchPadding
		 * @see #Switch_switchTextAppearance
		 * @see #Switch_textOff
		 * @see #Switch_textOn
		 * @see #Switch_thumb
		 * @see #Switch_thumbTextPadding
		 * @see #Switch_track
		 */
		public static final int[] Switch = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
				0x7f010006, 0x7f010007 };
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#switchMinWidth}
		 * attribute's value can be found in the {@link #Switch} array.
		 *
		 * @attr name com.cyterel.lib:switchMinWidth
		 */
		public static final int Switch_switchMinWidth = 4;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#switchPadding}
		 * attribute's value can be found in the {@link #Switch} array.
		 *
		 * @attr name com.cyterel.lib:switchPadding
		 */
		public static final int Switch_switchPadding = 5;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#switchTextAppearance}
		 * attribute's value can be found in the {@link #Switch} array.
		 *
		 * @attr name com.cyterel.lib:switchTextAppearance
		 */
		public static final int Switch_switchTextAppearance = 3;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#textOff}
		 * attribute's value can be found in the {@link #Switch} array.
		 *
		 * @attr name com.cyterel.lib:textOff
		 */
		public static final int Switch_textOff = 1;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#textOn}
		 * attribute's value can be found in the {@link #Switch} array.
		 *
		 * @attr name com.cyterel.lib:textOn
		 */
		public static final int Switch_textOn = 0;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#thumb}
		 * attribute's value can be found in the {@link #Switch} array.
		 *
		 * @attr name com.cyterel.lib:thumb
		 */
		public static final int Switch_thumb = 6;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#thumbTextPadding}
		 * attribute's value can be found in the {@link #Switch} array.
		 *
		 * @attr name com.cyterel.lib:thumbTextPadding
		 */
		public static final int Switch_thumbTextPadding = 2;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#track}
		 * attribute's value can be found in the {@link #Switch} array.
		 *
		 * @attr name com.cyterel.lib:track
		 */
		public static final int Switch_track = 7;
		/**
		 * Attributes that can be used with a TextAppearance.
		 * <p>
		 * Includes the following attributes:
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #TextAppearance_android_textColor android:textColor}</code></td>
		 * <td>Color of the text.</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #TextAppearance_android_textColorHighlight android:textColorHighlight}</code></td>
		 * <td>Color of the text selection highlight.</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #TextAppearance_android_textColorHint android:textColorHint}</code></td>
		 * <td>Color of the hint text.</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #TextAppearance_android_textColorLink android:textColorLink}</code></td>
		 * <td>Color of the link text.</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #TextAppearance_android_textSize android:textSize}</code></td>
		 * <td>Size of the text.</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #TextAppearance_android_textStyle android:textStyle}</code></td>
		 * <td>Style (bold, italic, bolditalic) for the text.</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #TextAppearance_android_typeface android:typeface}</code></td>
		 * <td>Typeface (normal, sans, serif, monospace) for the text.</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #TextAppearance_textAllCaps com.cyterel.lib:textAllCaps}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #TextAppearance_android_textColor
		 * @see #TextAppearance_android_textColorHighlight
		 * @see #TextAppearance_android_textColorHint
		 * @see #TextAppearance_android_textColorLink
		 * @see #TextAppearance_android_textSize
		 * @see #TextAppearance_android_textStyle
		 * @see #TextAppearance_android_typeface
		 * @see #TextAppearance_textAllCaps
		 */
		public static final int[] TextAppearance = { 0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x01010099,
				0x0101009a, 0x0101009b, 0x7f010008 };
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link android.R.attr#textColor} attribute's value can be found in the
		 * {@link #TextAppearance} array.
		 * 
		 * @attr name android:textColor
		 */
		public static final int TextAppearance_android_textColor = 3;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link android.R.attr#textColorHighlight} attribute's value can be found
		 * in the {@link #TextAppearance} array.
		 * 
		 * @attr name android:textColorHighlight
		 */
		public static final int TextAppearance_android_textColorHighlight = 4;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link android.R.attr#textColorHint} attribute's value can be found in
		 * the {@link #TextAppearance} array.
		 * 
		 * @attr name android:textColorHint
		 */
		public static final int TextAppearance_android_textColorHint = 5;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link android.R.attr#textColorLink} attribute's value can be found in
		 * the {@link #TextAppearance} array.
		 * 
		 * @attr name android:textColorLink
		 */
		public static final int TextAppearance_android_textColorLink = 6;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link android.R.attr#textSize} attribute's value can be found in the
		 * {@link #TextAppearance} array.
		 * 
		 * @attr name android:textSize
		 */
		public static final int TextAppearance_android_textSize = 0;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link android.R.attr#textStyle} attribute's value can be found in the
		 * {@link #TextAppearance} array.
		 * 
		 * @attr name android:textStyle
		 */
		public static final int TextAppearance_android_textStyle = 2;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link android.R.attr#typeface} attribute's value can be found in the
		 * {@link #TextAppearance} array.
		 * 
		 * @attr name android:typeface
		 */
		public static final int TextAppearance_android_typeface = 1;
		
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.cyterel.lib.R.attr#textAllCaps}
		 * attribute's value can be found in the {@link #TextAppearance} array.
		 *
		 * @attr name com.cyterel.lib:textAllCaps
		 */
		public static final int TextAppearance_textAllCaps = 7;
		/**
		 * Attributes that can be used with a ViewFlow.
		 * <p>
		 * Includes the following attributes:
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ViewFlow_sidebuffer com.cyterel.lib:sidebuffer}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #ViewFlow_sidebuffer
		 */
		public static final int[] ViewFlow = { 0x7f01001c };
		
		public static final int ViewFlow_sidebuffer = 0;
		
		// ==========================
		// PtrAndroid Attribute
		// ==========================
		public static final int[] PullToRefresh = { R.attr.ptrRefreshableViewBackground, R.attr.ptrHeaderBackground,
				R.attr.ptrHeaderTextColor, R.attr.ptrHeaderSubTextColor, R.attr.ptrMode, R.attr.ptrShowIndicator,
				R.attr.ptrDrawable, R.attr.ptrDrawableStart, R.attr.ptrDrawableEnd, R.attr.ptrOverScroll,
				R.attr.ptrHeaderTextAppearance, R.attr.ptrSubHeaderTextAppearance, R.attr.ptrAnimationStyle,
				R.attr.ptrScrollingWhileRefreshingEnabled, R.attr.ptrListViewExtrasEnabled,
				R.attr.ptrRotateDrawableWhilePulling, R.attr.ptrAdapterViewBackground, R.attr.ptrDrawableTop,
				R.attr.ptrDrawableBottom };
		/**
		 * The animation style of the Pull-to-Refresh View. eg: Flip or Rotate.
		 */
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		/**
		 * Whether the user can scroll while the View is Refreshing. true means
		 * the Scrolling won't be disabled when Refreshing, false means
		 * Scrolling is disabled when Refreshing.
		 */
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		/**
		 * Whether Android's built-in Over Scroll should be utilized for
		 * Pull-to-Refresh.
		 */
		public static final int PullToRefresh_ptrOverScroll = 9;
		/** The Drawable to use as the Background of the Refreshable View */
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		/** The Drawable to use as the Background of the Header and Footer Loading Views */
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		/**
		 * The Drawable to use as the Background of the Adapter View.
		 */
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		/** Drawable to display the Direction Indicator */
		public static final int PullToRefresh_ptrDrawable = 6;
		/** Drawable to display the Direction Indicator at the Start */
		public static final int PullToRefresh_ptrDrawableStart = 7;
		/** Drawable to display the Direction Indicator at the End */
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		/** Drawable to display the Direction Indicator at the Top */
		public static final int PullToRefresh_ptrDrawableTop = 17;
		/** Drawable to display the Direction Indicator at the Bottom */
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		/**
		 * The type of Pull-to-Refresh Mode that is allowed.
		 */
		public static final int PullToRefresh_ptrMode = 4;
		/**
		 * Whether Pull-to-Refresh should automatically display the Loading Views relevant to where the user is scrolling.
		 */
		public static final int PullToRefresh_ptrShowIndicator = 5;
		/** The Color of the Text used in the Pull-to-Refresh Header */
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		/**
		 * The Color of the Sub Header Text used in the Pull-to-Refresh Header
		 */
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		/** The Theme Style of the Pull-to-Refresh Header Text */
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		/**
		 * The Theme Style of the Pull-to-Refresh Sub Header Text
		 */
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		/**
		 * Whether the Drawable should be continuously rotated as the View is
		 * pulled.
		 */
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		/**
		 * Whether or not extras are enabled for the ListView. This allows
		 * Head-Views and Foot-Views to be added.
		 */
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		
		// ===============================
		// right width of swipelist item
		// ===============================
		public static final int[] swipelistviewstyle = { R.attr.right_width };
		
		public static final int swipelistviewstyle_right_width = 0;
	}
}
