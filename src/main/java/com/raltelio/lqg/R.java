package com.raltelio.lqg;

public final class R {
	/**
	 * Animation IDs for AnimationUtils.loadAnimation or overridePendingTransition. All share the
	 * 0x7f04 prefix, and the low 16 bits of the first ten run 0 to 9 in name order. R itself declares
	 * no ID, so every ID is reached through nested classes such as this one.
	 */
	public static final class anim {

		public static final int lq_anim_out=0x7f040000;

		public static final int lq_anim_putin=0x7f040001;

		public static final int lq_in_animation=0x7f040002;

		public static final int lq_out_animation=0x7f040003;

		public static final int lq_push_left_in=0x7f040004;

		public static final int lq_spinner=0x7f040005;

		public static final int lq_translate_in=0x7f040006;

		public static final int lq_translate_out=0x7f040007;

		public static final int pop_enter=0x7f040008;

		public static final int pop_out=0x7f040009;

		public static final int activity_translate_in=0x7f04000a;

		public static final int activity_translate_out=0x7f04000b;
	}

	/**
	 * Custom attribute IDs in this package's 0x7f01 range. textColor and textSize here are separate
	 * from the framework attributes of the same names.
	 */
	public static final class attr {

		/**
		 * borderRadius and type are read through R$styleable.RoundImageViewByXfermode, and the
		 * other nine through R$styleable.MyView.
		 */
		public static final int borderRadius=0x7f010000;
		public static final int type=0x7f010001;
		
		public static final int textColor=0x7f010002;
		
		public static final int textSize=0x7f010003;
		
		
		public static final int textWordMargin=0x7f010004;
		
		public static final int textLineMargin=0x7f010005;
		
		public static final int textBackground=0x7f010006;
		
		public static final int textPaddingLeft=0x7f010007;
		
		public static final int textPaddingRight=0x7f010008;
		
		public static final int textPaddingTop=0x7f010009;
		
		public static final int textPaddingBottom=0x7f01000a;
	}

	/**
	 * These are color resource IDs, not colors. Resolve one with getResources().getColor(id) before
	 * passing it to setTextColor or setBackgroundColor. Those methods take an ARGB value and would
	 * treat the ID itself as a color.
	 */
	public static final class color {

		public static final int black=0x7f070001;

		public static final int d7_gray=0x7f070011;

		public static final int d9_gray=0x7f070012;

		public static final int dan_gray=0x7f07001c;

		public static final int e4_gray=0x7f070016;
		
		public static final int e9_gray=0x7f070013;
		
		public static final int g79_gray=0x7f070015;
		
		public static final int gray=0x7f070010;
		
		public static final int grayblack=0x7f070003;
		
		public static final int graywhite=0x7f070002;
		
		public static final int line_bg=0x7f070024;
		
		public static final int lq_dark_black=0x7f07001e;
		
		public static final int lq_dark_gray=0x7f070020;
		
		public static final int lq_f2_color=0x7f070027;
		
		public static final int lq_f5_gray=0x7f07001f;
		
		public static final int lq_fa_gray=0x7f070023;
		
		public static final int lq_g2_gray=0x7f070021;
		
		public static final int lq_g3_gray=0x7f070022;
		
		public static final int lq_red_color=0x7f070028;
		
		public static final int lq_redtext_color=0x7f070025;
		
		public static final int lq_redtextmoney_color=0x7f070026;
		
		public static final int main_bottom_bg=0x7f070017;
		
		public static final int main_bottom_textcolor=0x7f070019;
		
		public static final int main_bottom_textcolor_selected=0x7f070018;
		
		public static final int orange=0x7f070004;

		public static final int orange_home=0x7f07000e;
		
		public static final int province_line_border=0x7f07001d;

		public static final int red_home=0x7f07000f;

		public static final int tans_black=0x7f07001a;

		public static final int top_red=0x7f070014;

		public static final int transparent=0x7f07001b;

		public static final int transparent_white_80=0x7f07000d;
		
		/**
		 * The entries jump here (0x05 to 0x0c, then 0x29 and 0x2a below), so no ID can be worked
		 * out from its neighbour's.
		 */
		public static final int vpi__background_holo_dark=0x7f070005;
		public static final int vpi__background_holo_light=0x7f070006;
		public static final int vpi__bright_foreground_disabled_holo_dark=0x7f070009;
		public static final int vpi__bright_foreground_disabled_holo_light=0x7f07000a;
		public static final int vpi__bright_foreground_holo_dark=0x7f070007;
		public static final int vpi__bright_foreground_holo_light=0x7f070008;
		public static final int vpi__bright_foreground_inverse_holo_dark=0x7f07000b;
		public static final int vpi__bright_foreground_inverse_holo_light=0x7f07000c;
		public static final int vpi__dark_theme=0x7f070029;
		public static final int vpi__light_theme=0x7f07002a;

		/**
		 * white holds entry 0 and black entry 1 although they sit at opposite ends of the list.
		 * The 43 colors fill 0x00 to 0x2a with no gap, in an order unrelated to their names.
		 */
		public static final int white=0x7f070000;

		public static final int alum_bg=0x7f07002b;

		public static final int bg=0x7f07002c;

		public static final int btmBlue=0x7f07002d;

		public static final int btmTxt=0x7f07002e;

		public static final int color_1d1d1d=0x7f07002f;

		public static final int color_696969=0x7f070030;

		public static final int color_8a8a8a=0x7f070031;

		public static final int color_high_red=0x7f070032;

		public static final int line_gray=0x7f070033;

		public static final int login_bg=0x7f070034;

		public static final int red_btu_no_pressed=0x7f070035;

		public static final int text_gray=0x7f070036;

		public static final int text_red=0x7f070037;

		public static final int time_color=0x7f070038;

		public static final int title_nor=0x7f070039;

		public static final int title_red=0x7f07003a;

		public static final int transparent_more=0x7f07003b;

		public static final int value_orange=0x7f07003c;
	}

	/**
	 * Dimension IDs. getDimensionPixelSize or getDimension converts the value to pixels for the
	 * current screen density, so the stored number is not a pixel count.
	 */
	public static final class dimen {

		public static final int activity_horizontal_margin=0x7f080000;

		public static final int activity_vertical_margin=0x7f080001;
	}

	/**
	 * Drawable IDs in name order, with entries rising by one from 0x7f020000 to 0x7f0200fe (255
	 * drawables). Adding a name in the middle shifts every later value, so an ID kept in storage or a
	 * bundle can point at a different image later. Refer to drawables by field, never by number.
	 */
	public static final class drawable {

		public static final int add_new_address=0x7f020000;

		public static final int add_new_yeaddress=0x7f020001;

		public static final int add_picture=0x7f020002;

		public static final int address_bg=0x7f020003;

		public static final int address_bg2=0x7f020004;

		public static final int address_delete=0x7f020005;

		public static final int address_edit=0x7f020006;

		public static final int address_number=0x7f020007;

		public static final int address_qq=0x7f020008;

		public static final int addshopcart_bg=0x7f020009;

		public static final int all_bg=0x7f02000a;

		public static final int already_receive=0x7f02000b;

		public static final int apple=0x7f02000c;

		public static final int bar_color=0x7f02000d;

		public static final int base_tabpager_indicator_selected=0x7f02000e;

		public static final int bt_lqdb_nobgd=0x7f02000f;

		public static final int btn_lqdb_deep_red_shape=0x7f020010;

		public static final int btn_lqdb_mi_gray_stroke_shape=0x7f020011;

		public static final int btn_lqdb_red_selector=0x7f020012;

		public static final int btn_lqdb_red_shape=0x7f020013;

		public static final int btn_lqdb_trans_gray_shape=0x7f020014;

		public static final int btn_lqdb_white_shape=0x7f020015;

		public static final int button_normal=0x7f020016;

		public static final int button_press=0x7f020017;

		public static final int buynow_bg=0x7f020018;

		public static final int card_down=0x7f020019;

		public static final int card_gray=0x7f02001a;

		public static final int card_red=0x7f02001b;

		public static final int card_up=0x7f02001c;

		public static final int card_white=0x7f02001d;

		public static final int card_yellow=0x7f02001e;

		public static final int chenggong=0x7f02001f;

		public static final int choose=0x7f020020;

		public static final int circle_black=0x7f020021;

		public static final int circle_gray=0x7f020022;

		/**
		 * close (0x7f020023) and colse (0x7f020024) are separate drawables, so using one in place
		 * of the other changes the image shown.
		 */
		public static final int close=0x7f020023;

		public static final int colse=0x7f020024;

		public static final int com_lqdb_dialog_shape_bg=0x7f020025;

		public static final int com_lqdb_dialog_submit=0x7f020026;

		/**
		 * The progress frames sort as strings, so progress10 (0x29) and progress11 (0x2a) come
		 * right after progress1 (0x28), and progress2 is 0x2b. A frame sequence must list the
		 * fields in numeric order rather than step through IDs.
		 */
		public static final int com_lqdb_progress0=0x7f020027;

		public static final int com_lqdb_progress1=0x7f020028;

		public static final int com_lqdb_progress10=0x7f020029;

		public static final int com_lqdb_progress11=0x7f02002a;

		public static final int com_lqdb_progress2=0x7f02002b;

		public static final int com_lqdb_progress3=0x7f02002c;

		public static final int com_lqdb_progress4=0x7f02002d;

		public static final int com_lqdb_progress5=0x7f02002e;

		public static final int com_lqdb_progress6=0x7f02002f;

		public static final int com_lqdb_progress7=0x7f020030;

		public static final int com_lqdb_progress8=0x7f020031;

		public static final int com_lqdb_progress9=0x7f020032;

		public static final int com_lqdb_update_dialog_shape_bg=0x7f020033;

		public static final int com_lqdb_user_back=0x7f020034;

		public static final int coupon_bg=0x7f020035;

		public static final int coupon_bg_bottom=0x7f020036;

		public static final int coupon_close_bg=0x7f020037;

		public static final int dalianmao_btn_check=0x7f020038;

		public static final int default_pic_loopin=0x7f020039;

		public static final int del=0x7f02003a;

		public static final int del_tw=0x7f02003b;

		public static final int delet_normal=0x7f02003c;

		public static final int delet_press=0x7f02003d;

		public static final int dialog_bg=0x7f02003e;

		public static final int dot_gray=0x7f02003f;

		public static final int dot_yellow=0x7f020040;

		public static final int duobaojilv=0x7f020041;

		public static final int empty=0x7f020042;

		public static final int empty_lqdb_picture_list=0x7f020043;

		public static final int fanhui2=0x7f020044;

		public static final int fifty=0x7f020045;

		public static final int friend_loopin_circle=0x7f020046;

		public static final int get_coupun_button=0x7f020047;

		public static final int getcode_bg=0x7f020048;

		public static final int goodsdetai_title_bg=0x7f020049;

		public static final int goodsdetail_bg=0x7f02004a;

		public static final int goodstime_bg=0x7f02004b;

		public static final int gray_lqdb_shape_bg=0x7f02004c;

		public static final int head_bg=0x7f02004d;

		public static final int home_icon_notice=0x7f02004e;

		public static final int hongbao=0x7f02004f;

		public static final int hongbao2=0x7f020050;

		public static final int hundred=0x7f020051;

		public static final int huodong=0x7f020052;

		public static final int huojiangzhe=0x7f020053;

		public static final int ic_launcher=0x7f020054;

		public static final int ic_lqdb_pulltorefresh_arrow=0x7f020055;

		public static final int ic_share_qq=0x7f020056;

		public static final int ic_share_qzone=0x7f020057;

		public static final int ic_share_wx=0x7f020058;

		public static final int ic_share_wx_friend=0x7f020059;

		public static final int icon_back_default=0x7f02005a;

		public static final int icon_duobao=0x7f02005b;

		public static final int icon_kong=0x7f02005c;

		public static final int icon_photograph_loopin=0x7f02005d;

		public static final int icon_point=0x7f02005e;

		public static final int icon_point_pre=0x7f02005f;

		public static final int icon_shaidan=0x7f020060;

		public static final int icon_stub=0x7f020061;

		public static final int icon_zhongjiang=0x7f020062;

		public static final int item_bg=0x7f020063;

		public static final int item_border=0x7f020064;

		public static final int item_border_selected=0x7f020065;

		public static final int item_lqdb_share_click=0x7f020066;

		public static final int item_lqdb_trans_transgray_selected=0x7f020067;

		public static final int item_lqdbhave_white_gray_selected=0x7f020068;

		public static final int iv_loopin_photo=0x7f020069;

		public static final int jijiang_left=0x7f02006a;

		public static final int jujue=0x7f02006b;

		public static final int jump_page=0x7f02006c;

		public static final int list_bg=0x7f02006d;

		public static final int list_selector=0x7f02006e;

		/**
		 * This name is also used by R$id.loading (0x7f06010d) and R$string.loading (0x7f09000f),
		 * but each is a different int. Passing the wrong one to a setter fails or shows another
		 * resource.
		 */
		public static final int loading=0x7f02006f;

		public static final int login_add_nor=0x7f020070;

		public static final int login_edit_bg=0x7f020071;

		public static final int login_logo=0x7f020072;

		public static final int login_qq_nor=0x7f020073;

		public static final int login_text_bg=0x7f020074;

		public static final int login_weixin_nor=0x7f020075;

		public static final int logo_coins=0x7f020076;

		public static final int lq_inputmobile=0x7f020077;

		public static final int lq_red_dialog_bg=0x7f020078;

		public static final int lq_red_item_bg=0x7f020079;

		public static final int lq_sharedetail_bg=0x7f02007a;

		public static final int me_bg=0x7f02007b;

		public static final int me_head_bg=0x7f02007c;

		public static final int me_right=0x7f02007d;

		public static final int mecenter_levelname=0x7f02007e;

		public static final int minus=0x7f02007f;

		public static final int more_btn=0x7f020080;

		public static final int more_report=0x7f020081;

		public static final int my_money=0x7f020082;

		public static final int my_record_of_lucky_draw_congratulation=0x7f020083;

		public static final int nickname_submit_bg=0x7f020084;

		public static final int no_address_bg=0x7f020085;

		public static final int no_getcode_bg=0x7f020086;

		public static final int notice=0x7f020087;

		public static final int off=0x7f020088;

		public static final int on=0x7f020089;

		public static final int other=0x7f02008a;

		public static final int over_pay=0x7f02008b;

		public static final int overdue=0x7f02008c;

		public static final int password=0x7f02008d;

		public static final int pay=0x7f02008e;

		public static final int pay_bg=0x7f02008f;

		public static final int pay_click_bg=0x7f020090;

		public static final int pay_selected=0x7f020091;

		public static final int pay_text_bg=0x7f020092;

		public static final int pay_text_bg_selected=0x7f020093;

		public static final int pay_unchoose=0x7f020094;

		public static final int picker_tv_bg=0x7f020095;

		public static final int plugin_loopin_camera_del_state=0x7f020096;

		public static final int plugin_lqdb_camera=0x7f020097;

		public static final int plugin_lqdb_camera_choosed=0x7f020098;

		public static final int plugin_lqdb_camera_del_focused=0x7f020099;

		public static final int plus=0x7f02009a;

		public static final int pm_arrow_left=0x7f02009b;

		public static final int pm_icon_notice=0x7f02009c;

		public static final int popover_01=0x7f02009d;

		public static final int popover_02=0x7f02009e;

		public static final int privilege_crown=0x7f02009f;

		public static final int privilege_flash=0x7f0200a0;

		public static final int privilege_give=0x7f0200a1;

		public static final int progressbar_loopin_bg=0x7f0200a2;

		public static final int push=0x7f0200a3;

		public static final int quest=0x7f0200a4;

		public static final int register_text_bg=0x7f0200a5;

		public static final int rule=0x7f0200a6;

		public static final int search_bg=0x7f0200a7;

		public static final int search_text_bg=0x7f0200a8;

		public static final int select_bg=0x7f0200a9;

		public static final int selector_butn_toggle=0x7f0200aa;

		public static final int selector_tabtext=0x7f0200ab;

		public static final int set_about=0x7f0200ac;

		public static final int set_chong=0x7f0200ad;

		public static final int set_hongbao=0x7f0200ae;

		public static final int set_jiang=0x7f0200af;

		public static final int set_jilv=0x7f0200b0;

		public static final int set_phone=0x7f0200b1;

		public static final int set_qiandao=0x7f0200b2;

		public static final int set_setting=0x7f0200b3;

		public static final int set_shai=0x7f0200b4;

		public static final int set_shou=0x7f0200b5;

		public static final int set_shouji=0x7f0200b6;

		public static final int set_wenti=0x7f0200b7;

		public static final int set_xiaoxi=0x7f0200b8;

		public static final int set_yijian=0x7f0200b9;

		public static final int shangpin=0x7f0200ba;

		public static final int shanwen=0x7f0200bb;

		public static final int share_bg=0x7f0200bc;

		public static final int share_btn=0x7f0200bd;

		public static final int shopping_cartadd_bg=0x7f0200be;

		public static final int sign_bg=0x7f0200bf;

		public static final int sign_colse=0x7f0200c0;

		public static final int sign_coupon_bg=0x7f0200c1;

		public static final int sign_coupon_use=0x7f0200c2;

		public static final int sign_get_bg=0x7f0200c3;

		public static final int sign_item_bg=0x7f0200c4;

		/**
		 * splash_1 to splash_3 are consecutive (0xc5, 0xc6, 0xc7) only because of name order. A
		 * new drawable named between them would break any arithmetic on these values.
		 */
		public static final int splash_1=0x7f0200c5;

		public static final int splash_2=0x7f0200c6;

		public static final int splash_3=0x7f0200c7;

		public static final int ssdk_oks_classic_qq=0x7f0200c8;

		public static final int ssdk_oks_classic_qzone=0x7f0200c9;

		public static final int ssdk_oks_classic_wechat=0x7f0200ca;

		public static final int ssdk_oks_classic_wechatmoments=0x7f0200cb;

		public static final int ssdk_oks_ptr_ptr=0x7f0200cc;

		public static final int state_finish=0x7f0200cd;

		public static final int state_perfect_information=0x7f0200ce;

		public static final int state_shipments=0x7f0200cf;

		public static final int state_waitting=0x7f0200d0;

		public static final int state_warning=0x7f0200d1;

		public static final int tab_indicator=0x7f0200d2;

		public static final int tap_daojishi=0x7f0200d3;

		public static final int tap_jinxingzhong=0x7f0200d4;

		public static final int tap_yijiexiao=0x7f0200d5;

		public static final int ten=0x7f0200d6;

		public static final int text_bg=0x7f0200d7;

		public static final int text_selector=0x7f0200d8;

		public static final int three_hundred=0x7f0200d9;

		public static final int trailer_bg=0x7f0200da;

		public static final int tuijian=0x7f0200db;

		public static final int tv_bg=0x7f0200dc;

		public static final int tv_phone_lock=0x7f0200dd;

		public static final int twenty=0x7f0200de;

		public static final int unregistered=0x7f0200df;

		public static final int unselect_bg=0x7f0200e0;

		public static final int user=0x7f0200e1;

		public static final int user_coupon_bg=0x7f0200e2;

		/**
		 * vpi__tab_indicator (0xe3) and tab_indicator (0xd2) are different drawables.
		 */
		public static final int vpi__tab_indicator=0x7f0200e3;

		public static final int vpi__tab_selected_focused_holo=0x7f0200e4;

		public static final int vpi__tab_selected_holo=0x7f0200e5;

		public static final int vpi__tab_selected_pressed_holo=0x7f0200e6;

		public static final int vpi__tab_unselected_focused_holo=0x7f0200e7;

		public static final int vpi__tab_unselected_holo=0x7f0200e8;

		public static final int vpi__tab_unselected_pressed_holo=0x7f0200e9;

		public static final int wechat_pay=0x7f0200ea;

		public static final int weichongzhi=0x7f0200eb;

		public static final int wheel_bg=0x7f0200ec;

		public static final int wheel_val=0x7f0200ed;

		public static final int white_bg=0x7f0200ee;

		public static final int wy_discovery_normal=0x7f0200ef;

		public static final int wy_discovery_selected=0x7f0200f0;

		public static final int wy_find_normal=0x7f0200f1;

		public static final int wy_find_selected=0x7f0200f2;

		public static final int wy_news_normal=0x7f0200f3;

		public static final int wy_news_pressed=0x7f0200f4;

		public static final int wy_read_normal=0x7f0200f5;

		public static final int wy_read_selected=0x7f0200f6;

		public static final int wy_self_normal=0x7f0200f7;

		public static final int wy_self_selected=0x7f0200f8;

		public static final int xiaoxi=0x7f0200f9;

		public static final int xinren=0x7f0200fa;

		public static final int xitong=0x7f0200fb;

		public static final int yanzhengma=0x7f0200fc;

		public static final int zheng=0x7f0200fd;

		public static final int zhiding=0x7f0200fe;

		public static final int album_icon_takephoto_pre=0x7f0200ff;

		public static final int alyz_bg=0x7f020100;

		public static final int alyz_bgno=0x7f020101;

		public static final int bg_default=0x7f020102;

		public static final int bg_loading1=0x7f020103;

		public static final int button_back_bg=0x7f020104;

		public static final int button_background=0x7f020105;

		public static final int default_image=0x7f020106;

		public static final int default_loading=0x7f020107;

		public static final int default_null=0x7f020108;

		public static final int default_picture_square=0x7f020109;

		public static final int default_user=0x7f02010a;

		public static final int defaulthead=0x7f02010b;

		public static final int feedback_photo=0x7f02010c;

		public static final int holder=0x7f02010d;

		public static final int ic_pic_back_ground_small=0x7f02010e;

		public static final int icon_btm_discover=0x7f02010f;

		public static final int icon_btm_discover_small=0x7f020110;

		public static final int icon_btm_listener=0x7f020111;

		public static final int icon_btm_listener_small=0x7f020112;

		public static final int icon_btm_me=0x7f020113;

		public static final int icon_btm_me_small=0x7f020114;

		public static final int icon_btm_news=0x7f020115;

		public static final int icon_btm_news_small=0x7f020116;

		public static final int icon_btm_read=0x7f020117;

		public static final int icon_btm_read_small=0x7f020118;

		public static final int icon_default_details=0x7f020119;

		public static final int icon_welcome_splash1=0x7f02011a;

		public static final int icon_welcome_splash2=0x7f02011b;

		public static final int iv_default_parthead=0x7f02011c;

		public static final int iv_default_shareorder=0x7f02011d;

		public static final int landingdefault=0x7f02011e;

		public static final int logo=0x7f02011f;

		public static final int nav_icon_gray=0x7f020120;

		public static final int no_find_small_product=0x7f020121;

		public static final int pictures_no=0x7f020122;

		public static final int profile_radio_focus=0x7f020123;

		public static final int shape_hongbao=0x7f020124;

		public static final int shape_hongbao_hui=0x7f020125;

		public static final int status1=0x7f020126;

		public static final int status2=0x7f020127;

		public static final int status3=0x7f020128;

		public static final int yaoyiyao2x175=0x7f020129;

		public static final int badge_bg=0x7f02012a;

		public static final int welcome_btn_bg=0x7f02012b;
	}

	/**
	 * View IDs, used with findViewById and when comparing View.getId() in click handlers. The 590
	 * entries fill 0x7f060000 to 0x7f06024d with no gap, but in no name order: ImageView01 is 0x20e
	 * while accounttype_listview is 0x00c. These fields are static final constants, so they may be
	 * used as switch case labels. Their values are also inlined into the classes that use them, so a
	 * changed value takes effect only in classes compiled against it.
	 */
	public static final class id {

		public static final int ImageView01=0x7f06020e;

		public static final int TextView03=0x7f060076;

		public static final int accounttype_listview=0x7f06000c;

		public static final int action_settings=0x7f06024d;

		public static final int ad_rl=0x7f060227;

		public static final int ad_view=0x7f0600dd;

		public static final int announce_listview=0x7f060030;

		public static final int apple_listview=0x7f06003b;

		public static final int back=0x7f0601a3;

		public static final int bg=0x7f0601a1;

		public static final int bodys=0x7f060040;

		public static final int bottom_layout=0x7f0601a5;

		public static final int bt_submit=0x7f0601bf;

		/**
		 * button1 and button2 rise (0x41, 0x42), but button3 to button5 fall (0x49, 0x48, 0x47).
		 * Never derive one button's ID from another's by adding an offset.
		 */
		public static final int button1=0x7f060041;

		public static final int button2=0x7f060042;

		public static final int button3=0x7f060049;

		public static final int button4=0x7f060048;

		public static final int button5=0x7f060047;

		public static final int cancle=0x7f0601a4;

		public static final int choosedbg=0x7f0601b2;

		public static final int choosedbt=0x7f0601b3;

		public static final int circle=0x7f060000;

		public static final int clv_listview=0x7f060092;

		public static final int current=0x7f06010e;

		public static final int datepicker=0x7f060195;

		public static final int detail_container=0x7f060134;

		public static final int et_address=0x7f0601ec;

		public static final int et_code=0x7f06018c;

		public static final int et_content=0x7f0601bd;

		public static final int et_feedcontent=0x7f060087;

		public static final int et_feedmobile=0x7f06008a;

		public static final int et_mobile=0x7f0600fa;

		public static final int et_nickname=0x7f06008f;

		public static final int et_otheramount=0x7f060181;

		public static final int et_pass=0x7f060128;

		public static final int et_passagain=0x7f0601e0;

		public static final int et_phone=0x7f06018a;

		public static final int et_phonenumber=0x7f0601cc;

		public static final int et_search=0x7f0601d3;

		public static final int et_username=0x7f060127;

		public static final int et_viracount=0x7f0601f2;

		public static final int exp_tv=0x7f060244;

		public static final int exp_view_line=0x7f060245;

		public static final int frameLayout1=0x7f06013d;

		public static final int frameLayout_container=0x7f06000f;

		public static final int frame_headImage=0x7f060211;

		public static final int frame_view=0x7f0601ae;

		public static final int gallery01=0x7f0601ad;

		public static final int gallery_back=0x7f0601aa;

		public static final int gallery_del=0x7f0601ab;

		public static final int getui_big_bigtext_defaultView=0x7f0600b9;

		public static final int getui_big_bigview_defaultView=0x7f0600b8;

		public static final int getui_big_defaultView=0x7f0600b0;

		public static final int getui_big_default_Content=0x7f0600af;

		public static final int getui_big_imageView_headsup=0x7f0600ad;

		public static final int getui_big_imageView_headsup2=0x7f0600a8;

		public static final int getui_big_notification=0x7f0600b4;

		public static final int getui_big_notification_content=0x7f0600b7;

		public static final int getui_big_notification_date=0x7f0600b2;

		public static final int getui_big_notification_icon=0x7f0600b1;

		public static final int getui_big_notification_icon2=0x7f0600b3;

		public static final int getui_big_notification_title=0x7f0600b5;

		public static final int getui_big_notification_title_center=0x7f0600b6;

		public static final int getui_big_text_headsup=0x7f0600ae;

		public static final int getui_bigview_banner=0x7f0600a5;

		public static final int getui_bigview_expanded=0x7f0600a4;

		public static final int getui_headsup_banner=0x7f0600a7;

		public static final int getui_icon_headsup=0x7f0600a9;

		public static final int getui_message_headsup=0x7f0600ac;

		public static final int getui_notification_L=0x7f0600c2;

		public static final int getui_notification_L_context=0x7f0600c7;

		public static final int getui_notification_L_icon=0x7f0600bb;

		public static final int getui_notification_L_line1=0x7f0600bf;

		public static final int getui_notification_L_line2=0x7f0600c3;

		public static final int getui_notification_L_line3=0x7f0600c6;

		public static final int getui_notification_L_right_icon=0x7f0600c8;

		public static final int getui_notification_L_time=0x7f0600c5;

		public static final int getui_notification__style2_title=0x7f06009e;

		public static final int getui_notification_bg=0x7f060096;

		public static final int getui_notification_date=0x7f060098;

		public static final int getui_notification_download_L=0x7f0600bc;

		public static final int getui_notification_download_content=0x7f0600a2;

		public static final int getui_notification_download_content_L=0x7f0600c0;

		public static final int getui_notification_download_info_L=0x7f0600c1;

		public static final int getui_notification_download_progressBar_L=0x7f0600be;

		public static final int getui_notification_download_progressbar=0x7f0600a3;

		public static final int getui_notification_download_title_L=0x7f0600bd;

		public static final int getui_notification_headsup=0x7f0600a6;

		public static final int getui_notification_icon=0x7f060097;

		public static final int getui_notification_icon2=0x7f060099;

		public static final int getui_notification_l_layout=0x7f0600ba;

		public static final int getui_notification_style1=0x7f06009a;

		public static final int getui_notification_style1_content=0x7f06009c;

		public static final int getui_notification_style1_title=0x7f06009b;

		public static final int getui_notification_style2=0x7f06009d;

		public static final int getui_notification_style3=0x7f06009f;

		public static final int getui_notification_style3_content=0x7f0600a0;

		public static final int getui_notification_style4=0x7f0600a1;

		public static final int getui_notification_title_L=0x7f0600c4;

		public static final int getui_root_view=0x7f060095;

		public static final int getui_time_headsup=0x7f0600ab;

		public static final int getui_title_headsup=0x7f0600aa;

		public static final int goodsdetail_listview=0x7f0600d5;

		public static final int goodslist_listview=0x7f0600f2;

		public static final int gridview=0x7f0601b7;

		public static final int gv_list=0x7f0600c9;

		public static final int head_arrowImageView=0x7f060121;

		public static final int head_contentLayout=0x7f060120;

		public static final int head_lastUpdatedTextView=0x7f060124;

		public static final int head_progressBar=0x7f060122;

		public static final int head_tipsTextView=0x7f060123;

		public static final int headlines_listview=0x7f0601b6;

		public static final int headview=0x7f0601a2;

		public static final int homepage_listview=0x7f060108;

		public static final int hot_tv=0x7f06023e;

		public static final int hot_view_line=0x7f06023f;

		public static final int id_city=0x7f06019b;

		public static final int id_district=0x7f06019c;

		public static final int id_gallery=0x7f0601d6;

		public static final int id_province=0x7f06019a;

		/**
		 * Same name as R$string.image (0x7f09000e) but a different int. findViewById needs this
		 * one, and getString needs the other.
		 */
		public static final int image=0x7f06010c;

		public static final int imageView1=0x7f060067;

		public static final int imageView2=0x7f060151;

		public static final int imageView3=0x7f06014e;

		public static final int imageView4=0x7f06014b;

		public static final int image_cover=0x7f0601b0;

		public static final int image_view=0x7f0601af;

		public static final int indicator=0x7f060110;

		public static final int item_grida_image=0x7f06011e;

		public static final int item_popupwindows_Photo=0x7f06011c;

		public static final int item_popupwindows_camera=0x7f06011b;

		public static final int item_popupwindows_cancel=0x7f06011d;

		public static final int iv_add=0x7f0601ba;

		public static final int iv_addimg=0x7f060024;

		public static final int iv_arrow=0x7f060142;

		/**
		 * iv_arrow1 to iv_arrow4 are spaced unevenly (0x218, 0x21b, 0x21d, 0x221), so a loop over
		 * them needs an explicit array of the four fields.
		 */
		public static final int iv_arrow1=0x7f060218;

		public static final int iv_arrow2=0x7f06021b;

		public static final int iv_arrow3=0x7f06021d;

		public static final int iv_arrow4=0x7f060221;

		public static final int iv_back=0x7f060082;

		public static final int iv_close=0x7f0600f9;

		public static final int iv_con=0x7f060113;

		public static final int iv_content=0x7f0601e4;

		public static final int iv_cut=0x7f0601b9;

		public static final int iv_delete=0x7f0601da;

		public static final int iv_getcoupon=0x7f06020d;

		public static final int iv_headImage=0x7f060212;

		public static final int iv_header=0x7f06008d;

		public static final int iv_icon=0x7f06002f;

		public static final int iv_icon2=0x7f060055;

		public static final int iv_icon3=0x7f060058;

		public static final int iv_icon4=0x7f06005b;

		public static final int iv_icon5=0x7f06005e;

		public static final int iv_image=0x7f060003;

		public static final int iv_image1=0x7f0601fd;

		public static final int iv_image2=0x7f060036;

		public static final int iv_images=0x7f060200;

		public static final int iv_info=0x7f06004f;

		public static final int iv_logo=0x7f0601b5;

		public static final int iv_news=0x7f06013f;

		public static final int iv_next=0x7f060025;

		public static final int iv_official=0x7f060213;

		public static final int iv_overpay_selected=0x7f060204;

		public static final int iv_photo=0x7f060088;

		public static final int iv_popimage=0x7f060137;

		public static final int iv_qqlogin=0x7f06012f;

		public static final int iv_receinfo=0x7f06006a;

		public static final int iv_search=0x7f0601b4;

		public static final int iv_shareinfo=0x7f06007d;

		public static final int iv_top=0x7f0600d6;

		public static final int iv_warning=0x7f060073;

		public static final int iv_wecahtlogin=0x7f06012e;

		public static final int iv_wechatpay_selected=0x7f06017d;

		public static final int iv_zx_selected=0x7f06017f;

		public static final int lastImage=0x7f060133;

		public static final int layout=0x7f06004b;

		public static final int layoutTab=0x7f060011;

		public static final int layout_txtDiscover=0x7f060018;

		public static final int layout_txtListen=0x7f060016;

		public static final int layout_txtMe=0x7f06001b;

		public static final int layout_txtNews=0x7f060012;

		public static final int layout_txtRead=0x7f060014;

		public static final int line=0x7f060010;

		public static final int lineRights=0x7f060234;

		public static final int linearLayout2=0x7f06020f;

		public static final int linearLayout3=0x7f06021e;

		public static final int listView=0x7f060155;

		public static final int listview=0x7f060027;

		public static final int ll_account=0x7f0601f1;

		public static final int ll_addre=0x7f0601e7;

		public static final int ll_address=0x7f06001d;

		public static final int ll_addrevirtual=0x7f060020;

		public static final int ll_all=0x7f060053;

		public static final int ll_announced=0x7f06015b;

		public static final int ll_bootom=0x7f060023;

		public static final int ll_bottom=0x7f0600d7;

		public static final int ll_bottom2=0x7f0600db;

		public static final int ll_check=0x7f06018d;

		public static final int ll_country=0x7f0601c8;

		public static final int ll_data=0x7f0601fb;

		public static final int ll_exists=0x7f0601e8;

		public static final int ll_exp=0x7f060243;

		public static final int ll_hadshared=0x7f060163;

		public static final int ll_hot=0x7f06023d;

		public static final int ll_indiana=0x7f060100;

		public static final int ll_inprogress=0x7f060158;

		public static final int ll_inputcode=0x7f0601ce;

		public static final int ll_inputphone=0x7f0601cb;

		public static final int ll_item=0x7f060031;

		public static final int ll_item2=0x7f060035;

		public static final int ll_layout=0x7f0601c1;

		public static final int ll_login_log=0x7f06012d;

		public static final int ll_new=0x7f060240;

		public static final int ll_norecord=0x7f060093;

		public static final int ll_noshared=0x7f060160;

		public static final int ll_parent=0x7f060002;

		public static final int ll_pay_title=0x7f0600e5;

		public static final int ll_people=0x7f060167;

		public static final int ll_people2=0x7f060171;

		public static final int ll_pickerscrlllview=0x7f060199;

		public static final int ll_popitem=0x7f060136;

		public static final int ll_popup=0x7f06011a;

		public static final int ll_quick=0x7f06023a;

		public static final int ll_searchlist=0x7f0601d9;

		public static final int ll_select=0x7f0600e0;

		public static final int ll_sharerecord=0x7f060105;

		public static final int ll_shop=0x7f0600d8;

		public static final int ll_shopcard_item=0x7f060207;

		public static final int ll_third_login=0x7f06012c;

		public static final int ll_time=0x7f06016b;

		public static final int ll_time2=0x7f06016e;

		public static final int ll_viraddre=0x7f060189;

		public static final int ll_winrecord=0x7f060103;

		public static final int load_more=0x7f060126;

		/**
		 * Distinct from R$drawable.loading and R$string.loading. Only this value identifies a
		 * view.
		 */
		public static final int loading=0x7f06010d;

		public static final int lv_searchlist=0x7f0601db;

		public static final int mHorizontalScrollView=0x7f0601d5;

		public static final int message=0x7f06013a;

		public static final int myGrid=0x7f0601a8;

		public static final int myText=0x7f0601a9;

		public static final int mygold_listview=0x7f06015e;

		public static final int myshared_listview=0x7f060166;

		public static final int new_tv=0x7f060241;

		public static final int new_view_line=0x7f060242;

		public static final int noScrollgridview=0x7f060089;

		public static final int ok_button=0x7f0601a7;

		public static final int pager=0x7f06010f;

		public static final int pager_banner=0x7f060228;

		public static final int parent=0x7f060119;

		public static final int pastann_listview=0x7f06017a;

		public static final int payfinish_listview=0x7f060183;

		public static final int payrecord_listview=0x7f060184;

		public static final int pb_bar=0x7f060033;

		public static final int pb_bar2=0x7f060038;

		public static final int picker_birth_no=0x7f060194;

		public static final int picker_birth_rel=0x7f060192;

		public static final int picker_birth_yes=0x7f060193;

		public static final int picker_home_no=0x7f060198;

		public static final int picker_home_rel=0x7f060196;

		public static final int picker_home_yes=0x7f060197;

		public static final int picker_no=0x7f06019f;

		public static final int picker_rel=0x7f06019d;

		public static final int picker_yes=0x7f06019e;

		public static final int pickerscrlllview=0x7f0601a0;

		public static final int pm_start_image=0x7f060131;

		public static final int pop_gridview=0x7f060135;

		/**
		 * Same name as R$string.preview, which has a different value.
		 */
		public static final int preview=0x7f0601a6;

		public static final int progress=0x7f06011f;

		public static final int pull_to_refresh_progress=0x7f060125;

		public static final int quick_tv=0x7f06023b;

		public static final int quick_view_line=0x7f06023c;

		public static final int randomGridView=0x7f0601d8;

		public static final int re_birth=0x7f060222;

		public static final int re_home=0x7f06021f;

		public static final int re_id=0x7f060214;

		public static final int re_logout=0x7f060226;

		public static final int re_nickname=0x7f060216;

		public static final int re_phone=0x7f06021c;

		public static final int re_sex=0x7f060219;

		public static final int re_sign=0x7f060224;

		public static final int re_user=0x7f060210;

		public static final int relativeLayout1=0x7f0600e7;

		public static final int relativeLayout2=0x7f0600ef;

		public static final int rl_allneed=0x7f0600de;

		public static final int rl_buynum=0x7f0600d0;

		public static final int rl_canvers=0x7f06015f;

		public static final int rl_choose=0x7f06004e;

		public static final int rl_commpro=0x7f06014c;

		public static final int rl_conn=0x7f06014f;

		public static final int rl_daifahuo=0x7f06006e;

		public static final int rl_detail=0x7f0601e2;

		public static final int rl_feedtype=0x7f060084;

		public static final int rl_goann=0x7f0600cb;

		public static final int rl_guoqi=0x7f060066;

		public static final int rl_idea=0x7f060149;

		public static final int rl_indiana=0x7f060111;

		public static final int rl_item=0x7f06002e;

		public static final int rl_item1=0x7f0601fc;

		public static final int rl_item2=0x7f0601ff;

		public static final int rl_logout=0x7f060153;

		public static final int rl_makesureadd=0x7f06006f;

		public static final int rl_me=0x7f0600fe;

		public static final int rl_noaddress=0x7f060072;

		public static final int rl_noshopcart=0x7f0601fa;

		public static final int rl_parent=0x7f0601b8;

		public static final int rl_pay=0x7f0601f8;

		public static final int rl_phone=0x7f060078;

		public static final int rl_picturelist=0x7f0600e1;

		public static final int rl_qqbi=0x7f06007a;

		public static final int rl_red=0x7f060205;

		public static final int rl_sharedorder=0x7f06007c;

		public static final int rl_shopcart=0x7f0601f6;

		public static final int rl_top=0x7f060081;

		public static final int rl_type=0x7f0601ef;

		public static final int rl_vcode=0x7f06018b;

		public static final int rl_winner=0x7f0600e6;

		public static final int rl_yifahuo=0x7f060069;

		public static final int round=0x7f060001;

		public static final int search_listview=0x7f0601dc;

		public static final int send_button=0x7f0601ac;

		public static final int shareorder_listview=0x7f06017b;

		public static final int shoppingcart_listview=0x7f0601f7;

		public static final int sp_listitem=0x7f0601c9;

		public static final int spinner1=0x7f0601e9;

		public static final int spinner2=0x7f0601ea;

		public static final int spinner3=0x7f0601eb;

		public static final int spinnerImageView=0x7f060139;

		public static final int sv_random=0x7f0601d7;

		public static final int tempValue=0x7f060118;

		public static final int textView1=0x7f060177;

		public static final int textViewName=0x7f060116;

		public static final int textViewPcode=0x7f060117;

		public static final int tglSound=0x7f0601ed;

		public static final int tglVirSound=0x7f0601f3;

		public static final int toggle_button=0x7f0601b1;

		public static final int top=0x7f06013c;

		public static final int tsv_text=0x7f060233;

		public static final int tv_aboutme=0x7f060152;

		public static final int tv_accountname=0x7f06000e;

		public static final int tv_add=0x7f060026;

		public static final int tv_add2=0x7f060039;

		public static final int tv_address=0x7f06001e;

		public static final int tv_addrevirtual=0x7f060021;

		public static final int tv_addshopcart=0x7f0600d9;

		public static final int tv_all=0x7f060156;

		public static final int tv_all_type=0x7f0601c5;

		public static final int tv_allneed=0x7f060065;

		public static final int tv_allneeds=0x7f0600ec;

		public static final int tv_amount=0x7f060180;

		public static final int tv_ann=0x7f06016c;

		public static final int tv_ann2=0x7f06016f;

		public static final int tv_announced=0x7f06015c;

		public static final int tv_anntime=0x7f0601e5;

		public static final int tv_apple=0x7f060236;

		public static final int tv_appraise=0x7f060008;

		public static final int tv_bind=0x7f060148;

		public static final int tv_bir=0x7f060223;

		public static final int tv_buynow=0x7f0600da;

		public static final int tv_cancle=0x7f06004d;

		public static final int tv_changephone=0x7f060191;

		public static final int tv_changesubmit=0x7f060190;

		public static final int tv_changesubmit0=0x7f06018f;

		public static final int tv_checkdetail=0x7f0600fd;

		public static final int tv_choosered=0x7f060206;

		public static final int tv_close=0x7f0600ca;

		public static final int tv_code=0x7f0601cf;

		public static final int tv_commpro=0x7f06014d;

		public static final int tv_company=0x7f060006;

		public static final int tv_con=0x7f06020a;

		public static final int tv_confirm=0x7f06004c;

		public static final int tv_conn=0x7f060150;

		public static final int tv_content=0x7f060032;

		public static final int tv_content2=0x7f060037;

		public static final int tv_count=0x7f0600f3;

		public static final int tv_countdown=0x7f0600ce;

		public static final int tv_countdown2=0x7f060170;

		public static final int tv_coupon=0x7f060182;

		public static final int tv_danhao=0x7f06006c;

		public static final int tv_datenum=0x7f060063;

		public static final int tv_datenum2=0x7f06016d;

		public static final int tv_datenum_time=0x7f060178;

		public static final int tv_delete=0x7f060029;

		public static final int tv_detail=0x7f0600f1;

		public static final int tv_detail2=0x7f0600cf;

		public static final int tv_details=0x7f0601e3;

		public static final int tv_empty=0x7f060109;

		public static final int tv_enter=0x7f060064;

		public static final int tv_enternum=0x7f0600d1;

		public static final int tv_enternumnotice=0x7f0600d2;

		public static final int tv_feedtype=0x7f060086;

		public static final int tv_flag=0x7f06002c;

		public static final int tv_forget=0x7f06012b;

		public static final int tv_get=0x7f0600fb;

		public static final int tv_getcode=0x7f060129;

		public static final int tv_getcoupon=0x7f06020b;

		public static final int tv_getgold=0x7f060094;

		public static final int tv_go=0x7f06010a;

		public static final int tv_gold=0x7f060140;

		public static final int tv_goldanme=0x7f060208;

		public static final int tv_goldnum=0x7f0601f9;

		public static final int tv_goldnum_name=0x7f060202;

		public static final int tv_goldrecord=0x7f0600e3;

		public static final int tv_goon=0x7f060231;

		public static final int tv_goquick=0x7f0600dc;

		public static final int tv_gotopay=0x7f0600fc;

		public static final int tv_haddel=0x7f06006b;

		public static final int tv_hadrece=0x7f06007e;

		public static final int tv_hadshared=0x7f060164;

		public static final int tv_header=0x7f060179;

		public static final int tv_help=0x7f060009;

		public static final int tv_home=0x7f060220;

		public static final int tv_id=0x7f060215;

		public static final int tv_idea=0x7f06014a;

		public static final int tv_iknow=0x7f060091;

		public static final int tv_indiana=0x7f060101;

		public static final int tv_inprogress=0x7f060159;

		public static final int tv_inputnotice=0x7f060074;

		public static final int tv_intro=0x7f060209;

		public static final int tv_itemname=0x7f0600f8;

		public static final int tv_jiexiao=0x7f0600cd;

		public static final int tv_know=0x7f06020c;

		public static final int tv_lastnum=0x7f06022d;

		public static final int tv_lave=0x7f0601de;

		public static final int tv_left=0x7f060085;

		public static final int tv_listrecord=0x7f060143;

		public static final int tv_listrecord2=0x7f06022f;

		public static final int tv_login=0x7f060130;

		public static final int tv_logout=0x7f060154;

		public static final int tv_lucknum=0x7f06010b;

		public static final int tv_makesureaccount=0x7f060050;

		public static final int tv_makesureaddre=0x7f060070;

		public static final int tv_makesurerece=0x7f06006d;

		public static final int tv_makesureshare=0x7f060080;

		public static final int tv_mobile=0x7f06002d;

		public static final int tv_money_icon=0x7f0601c3;

		public static final int tv_mynum=0x7f0600d4;

		public static final int tv_name=0x7f060062;

		public static final int tv_newsnum=0x7f06013e;

		public static final int tv_nickname=0x7f060217;

		public static final int tv_no=0x7f060188;

		public static final int tv_nonews=0x7f060176;

		public static final int tv_noshared=0x7f060161;

		public static final int tv_notice=0x7f06008c;

		public static final int tv_notice2=0x7f060175;

		public static final int tv_num=0x7f06003d;

		public static final int tv_num_name=0x7f060201;

		public static final int tv_numa=0x7f06022e;

		public static final int tv_numb=0x7f06022a;

		public static final int tv_numlist=0x7f0600d3;

		public static final int tv_opinion=0x7f060007;

		public static final int tv_over=0x7f0600df;

		public static final int tv_over_pay=0x7f060203;

		public static final int tv_parttime=0x7f0600f7;

		public static final int tv_pay=0x7f060237;

		public static final int tv_paychannel=0x7f060185;

		public static final int tv_paymoney=0x7f060186;

		public static final int tv_payrecord=0x7f060147;

		public static final int tv_paytime=0x7f0600f5;

		public static final int tv_phone=0x7f06003e;

		public static final int tv_picturelist=0x7f0600e2;

		public static final int tv_please=0x7f060075;

		public static final int tv_popitem=0x7f060138;

		public static final int tv_progress=0x7f060034;

		public static final int tv_progress2=0x7f06003a;

		public static final int tv_qiandao=0x7f060144;

		public static final int tv_qq=0x7f060046;

		public static final int tv_query=0x7f06022b;

		public static final int tv_question=0x7f060238;

		public static final int tv_qzone=0x7f060045;

		public static final int tv_recharge=0x7f060141;

		public static final int tv_record=0x7f060235;

		public static final int tv_red_money=0x7f0601c2;

		public static final int tv_red_payment=0x7f060146;

		public static final int tv_red_type=0x7f0601c4;

		public static final int tv_register=0x7f06012a;

		public static final int tv_result=0x7f06022c;

		public static final int tv_rule=0x7f0601c0;

		public static final int tv_search=0x7f0601d4;

		public static final int tv_searchtext=0x7f0601dd;

		public static final int tv_select=0x7f060230;

		public static final int tv_sendnotice=0x7f0601d1;

		public static final int tv_service=0x7f060005;

		public static final int tv_service_agree=0x7f06018e;

		public static final int tv_services=0x7f06000b;

		public static final int tv_sex=0x7f06021a;

		public static final int tv_share=0x7f060112;

		public static final int tv_sharenotice=0x7f06007f;

		public static final int tv_sharerecord=0x7f060106;

		public static final int tv_shopcartnum=0x7f06001a;

		public static final int tv_shopqihao=0x7f0600cc;

		public static final int tv_sign=0x7f060225;

		public static final int tv_signtoday=0x7f060145;

		public static final int tv_status=0x7f060068;

		/**
		 * tv_step and tv_step2 to tv_step5 sit at 0x54, 0x56, 0x59, 0x5c and 0x5f, with iv_icon
		 * and tv_time entries between them. Index-based code must look them up through an explicit
		 * array of fields.
		 */
		public static final int tv_step=0x7f060054;

		public static final int tv_step2=0x7f060056;

		public static final int tv_step3=0x7f060059;

		public static final int tv_step4=0x7f06005c;

		public static final int tv_step5=0x7f06005f;

		public static final int tv_stepclause=0x7f0601d2;

		public static final int tv_submit=0x7f06008b;

		public static final int tv_sure=0x7f0601bc;

		public static final int tv_time=0x7f06003c;

		public static final int tv_time2=0x7f060057;

		public static final int tv_time3=0x7f06005a;

		public static final int tv_time4=0x7f06005d;

		public static final int tv_time5=0x7f060060;

		public static final int tv_timepublish=0x7f06016a;

		public static final int tv_timepublish2=0x7f060174;

		public static final int tv_title=0x7f06000d;

		public static final int tv_title1=0x7f0601fe;

		public static final int tv_titles=0x7f0601be;

		public static final int tv_titletop=0x7f060061;

		public static final int tv_topline=0x7f0600f6;

		public static final int tv_toplines=0x7f0600f4;

		public static final int tv_totalunit=0x7f060169;

		public static final int tv_totalunit2=0x7f060173;

		public static final int tv_trailer=0x7f0601bb;

		public static final int tv_type=0x7f0601f0;

		public static final int tv_type_date=0x7f0601c7;

		public static final int tv_type_use=0x7f0601c6;

		public static final int tv_typename=0x7f06003f;

		public static final int tv_typevalue=0x7f060051;

		public static final int tv_update=0x7f06002b;

		public static final int tv_updateaccount=0x7f060052;

		public static final int tv_updateaddress=0x7f060071;

		public static final int tv_userenternum=0x7f060114;

		public static final int tv_userid=0x7f0600ff;

		public static final int tv_userlucknum=0x7f060115;

		public static final int tv_username=0x7f060028;

		public static final int tv_version=0x7f060004;

		public static final int tv_virdelete=0x7f06024a;

		public static final int tv_virflag=0x7f060246;

		public static final int tv_virmobile=0x7f060247;

		public static final int tv_virqq=0x7f060248;

		public static final int tv_virsubmit=0x7f0601f5;

		public static final int tv_virupdate=0x7f060249;

		public static final int tv_wanshan=0x7f060077;

		public static final int tv_wanshanphone=0x7f060079;

		public static final int tv_wanshanquick=0x7f06007b;

		public static final int tv_website=0x7f06000a;

		public static final int tv_wechat_pay=0x7f06017c;

		public static final int tv_winn=0x7f0601e6;

		public static final int tv_winner=0x7f060168;

		public static final int tv_winner2=0x7f060172;

		public static final int tv_winneraddress=0x7f0600e9;

		public static final int tv_winnerid=0x7f0600ea;

		public static final int tv_winnername=0x7f0600e8;

		public static final int tv_winnernum=0x7f0600ed;

		public static final int tv_winnerqihao=0x7f0600eb;

		public static final int tv_winnertime=0x7f0600ee;

		public static final int tv_winrecord=0x7f0600e4;

		public static final int tv_wx=0x7f060044;

		public static final int tv_wx_friend=0x7f060043;

		public static final int tv_xinyun=0x7f0600f0;

		public static final int tv_yes=0x7f060187;

		public static final int tv_zx_pay=0x7f06017e;

		public static final int txtDiscover=0x7f060019;

		public static final int txtListen=0x7f060017;

		public static final int txtMe=0x7f06001c;

		public static final int txtNews=0x7f060013;

		public static final int txtRead=0x7f060015;

		public static final int view=0x7f060083;

		public static final int view1=0x7f06013b;

		public static final int viewGroup=0x7f060229;

		public static final int viewTop=0x7f060232;

		public static final int view_address_line=0x7f06001f;

		public static final int view_addrevirtual_line=0x7f060022;

		public static final int view_all_line=0x7f060157;

		public static final int view_announced_line=0x7f06015d;

		public static final int view_bottline=0x7f0601f4;

		public static final int view_countryline=0x7f0601ca;

		public static final int view_hadshared_line=0x7f060165;

		public static final int view_headerline=0x7f06008e;

		public static final int view_indiana_line=0x7f060102;

		public static final int view_inprogress_line=0x7f06015a;

		public static final int view_inputcode_line=0x7f0601d0;

		public static final int view_inputphone_line=0x7f0601cd;

		public static final int view_line=0x7f06002a;

		public static final int view_nicknameline=0x7f060090;

		public static final int view_noshared_line=0x7f060162;

		public static final int view_pass_line=0x7f0601df;

		public static final int view_passagain_line=0x7f0601e1;

		public static final int view_scroview_top=0x7f060239;

		public static final int view_sharerecord_line=0x7f060107;

		public static final int view_topline=0x7f0601ee;

		public static final int view_winrecord_line=0x7f060104;

		public static final int viewpager=0x7f060132;

		public static final int virgoods_listview=0x7f06024b;

		public static final int webview=0x7f06004a;

		public static final int winrecord_listview=0x7f06024c;

		public static final int activity_category_cv=0x7f06024e;

		public static final int activity_head_title=0x7f06024f;

		public static final int activity_image_album_back=0x7f060250;

		public static final int activity_image_album_empty_text=0x7f060251;

		public static final int activity_image_album_gridview=0x7f060252;

		public static final int activity_image_album_preview=0x7f060253;

		public static final int activity_image_album_send_button=0x7f060254;

		public static final int activity_login_main_ll=0x7f060255;

		public static final int activity_myphone_change=0x7f060256;

		public static final int activity_myphone_code=0x7f060257;

		public static final int activity_myphone_submit=0x7f060258;

		public static final int activity_myphone_submit_change=0x7f060259;

		public static final int activity_myphone_submit_change0=0x7f06025a;

		public static final int activity_myphone_telnumber=0x7f06025b;

		public static final int activity_register_getcode=0x7f06025c;

		public static final int add_address=0x7f06025d;

		public static final int alllist_iv_product=0x7f06025e;

		public static final int alllist_ll_item=0x7f06025f;

		public static final int alllist_pb_buy=0x7f060260;

		public static final int alllist_tv_add=0x7f060261;

		public static final int alllist_tv_all=0x7f060262;

		public static final int alllist_tv_lave=0x7f060263;

		public static final int alllist_tv_number=0x7f060264;

		public static final int alllist_tv_preiod=0x7f060265;

		public static final int arrow=0x7f060266;

		public static final int article_list=0x7f060267;

		public static final int asl_et_count=0x7f060268;

		public static final int asl_iv_add=0x7f060269;

		public static final int asl_iv_cut=0x7f06026a;

		public static final int asl_iv_image=0x7f06026b;

		public static final int asl_tv_delete=0x7f06026c;

		public static final int bt_home_no=0x7f06026d;

		public static final int bt_home_yes=0x7f06026e;

		public static final int bt_no=0x7f06026f;

		public static final int bt_yes=0x7f060270;

		public static final int btn_cancel=0x7f060271;

		public static final int btn_experience=0x7f060272;

		public static final int btn_pick_photo=0x7f060273;

		public static final int btn_take_photo=0x7f060274;

		public static final int cancel_date=0x7f060275;

		public static final int choosedbg_button=0x7f060276;

		public static final int choosetoggle_button=0x7f060277;

		public static final int commpro_webview=0x7f060278;

		public static final int content_title=0x7f060279;

		public static final int current_progress=0x7f06027a;

		public static final int customListView=0x7f06027b;

		public static final int custom_list_view=0x7f06027c;

		public static final int custom_listview=0x7f06027d;

		public static final int customlistview=0x7f06027e;

		public static final int default2=0x7f06027f;

		public static final int dpPicker=0x7f060280;

		public static final int et_name=0x7f060281;

		public static final int et_password=0x7f060282;

		public static final int et_viraddre=0x7f060283;

		public static final int feed_type=0x7f060284;

		public static final int feedback_back=0x7f060285;

		public static final int feedback_photo=0x7f060286;

		public static final int feedback_type=0x7f060287;

		public static final int feedmobile_content=0x7f060288;

		public static final int fragment_container=0x7f060289;

		public static final int fragment_sharelist_lv=0x7f06028a;

		public static final int goto_button=0x7f06028b;

		public static final int grid_show=0x7f06028c;

		public static final int h5_webView=0x7f06028d;

		public static final int horizontalScrollView=0x7f06028e;

		public static final int iv_actionbar_left=0x7f06028f;

		public static final int iv_baowei=0x7f060290;

		public static final int iv_center_back=0x7f060291;

		public static final int iv_headimg=0x7f060292;

		public static final int iv_txt_back=0x7f060293;

		public static final int list_view=0x7f060294;

		public static final int ll_my_shareorder_hadshared=0x7f060295;

		public static final int ll_my_shareorder_noshared=0x7f060296;

		public static final int ll_true_address=0x7f060297;

		public static final int ll_vir_address=0x7f060298;

		public static final int login=0x7f060299;

		public static final int lv_ads_goods=0x7f06029a;

		public static final int lv_frag_shop_item=0x7f06029b;

		public static final int lv_infodata=0x7f06029c;

		public static final int lv_list_container=0x7f06029d;

		public static final int lv_result_list=0x7f06029e;

		public static final int lv_virtualgoods_list=0x7f06029f;

		public static final int mAdView=0x7f0602a0;

		public static final int mList_lv=0x7f0602a1;

		public static final int main_container=0x7f0602a2;

		public static final int my_shareorder_ll_norecord=0x7f0602a3;

		public static final int myindiana_listview=0x7f0602a4;

		public static final int myshareorder_listview=0x7f0602a5;

		public static final int no_data_pannel=0x7f0602a6;

		public static final int noscrollgridview=0x7f0602a7;

		public static final int online_service_agree=0x7f0602a8;

		public static final int otheramount=0x7f0602a9;

		public static final int par_bar=0x7f0602aa;

		public static final int pay_amount=0x7f0602ab;

		public static final int pay_coupon=0x7f0602ac;

		public static final int pay_goods_ll_item=0x7f0602ad;

		public static final int pb_1=0x7f0602ae;

		public static final int pop_layout=0x7f0602af;

		public static final int rl_address_bottom=0x7f0602b0;

		public static final int rl_mydetail_foot=0x7f0602b1;

		public static final int rl_viraddre=0x7f0602b2;

		public static final int rl_winning_record_null=0x7f0602b3;

		public static final int set_birth=0x7f0602b4;

		public static final int setpassword_et_password=0x7f0602b5;

		public static final int setpassword_et_passwordagain=0x7f0602b6;

		public static final int setpassword_tv_submit=0x7f0602b7;

		public static final int shareorder_detail_imageview_item_iv=0x7f0602b8;

		public static final int shareorder_imageview_item_iv=0x7f0602b9;

		public static final int shareorder_item=0x7f0602ba;

		public static final int shareorder_item_iv_header=0x7f0602bb;

		public static final int shareorder_item_noScrollgridview=0x7f0602bc;

		public static final int shareorder_item_tv_address=0x7f0602bd;

		public static final int shareorder_item_tv_content=0x7f0602be;

		public static final int shareorder_item_tv_share=0x7f0602bf;

		public static final int shareorder_item_tv_time=0x7f0602c0;

		public static final int shareorder_item_tv_username=0x7f0602c1;

		public static final int shareorder_item_tv_winn=0x7f0602c2;

		public static final int shareorder_tv_anntime=0x7f0602c3;

		public static final int shareorder_tv_datenum=0x7f0602c4;

		public static final int shareorder_tv_enternum=0x7f0602c5;

		public static final int shareorder_tv_lucknum=0x7f0602c6;

		public static final int shareorder_tv_name=0x7f0602c7;

		public static final int shopcart_horizontal=0x7f0602c8;

		public static final int spinnercity=0x7f0602c9;

		public static final int spinnerdistrict=0x7f0602ca;

		public static final int spinnerprovice=0x7f0602cb;

		public static final int tab_main=0x7f0602cc;

		public static final int tb_default=0x7f0602cd;

		public static final int tb_selectaddre=0x7f0602ce;

		public static final int tb_virdefault=0x7f0602cf;

		public static final int textView=0x7f0602d0;

		public static final int textView2=0x7f0602d1;

		public static final int textswitchview=0x7f0602d2;

		public static final int title=0x7f0602d3;

		public static final int title_btn_left=0x7f0602d4;

		public static final int title_text=0x7f0602d5;

		public static final int topTitle=0x7f0602d6;

		public static final int top_view_back=0x7f0602d7;

		public static final int tvCentertitle=0x7f0602d8;

		public static final int tv_asl_name=0x7f0602d9;

		public static final int tv_asl_status=0x7f0602da;

		public static final int tv_back=0x7f0602db;

		public static final int tv_birth=0x7f0602dc;

		public static final int tv_cancel=0x7f0602dd;

		public static final int tv_comback=0x7f0602de;

		public static final int tv_face_service=0x7f0602df;

		public static final int tv_forgetpass=0x7f0602e0;

		public static final int tv_go_indiana=0x7f0602e1;

		public static final int tv_head=0x7f0602e2;

		public static final int tv_header_title=0x7f0602e3;

		public static final int tv_my_shareoder_get=0x7f0602e4;

		public static final int tv_my_shareorder_hadshared=0x7f0602e5;

		public static final int tv_my_shareorder_noshared=0x7f0602e6;

		public static final int tv_next=0x7f0602e7;

		public static final int tv_shareorder_notice=0x7f0602e8;

		public static final int tv_show_right_now_go=0x7f0602e9;

		public static final int tv_taptext=0x7f0602ea;

		public static final int tv_true_address=0x7f0602eb;

		public static final int tv_vir_address=0x7f0602ec;

		public static final int tv_viraddresssubmit=0x7f0602ed;

		public static final int txtListener=0x7f0602ee;

		public static final int txt_discover=0x7f0602ef;

		public static final int txt_listen=0x7f0602f0;

		public static final int txt_me=0x7f0602f1;

		public static final int txt_news=0x7f0602f2;

		public static final int txt_read=0x7f0602f3;

		public static final int txt_shopcart=0x7f0602f4;

		public static final int viewPager=0x7f0602f5;

		public static final int view_my_shareorder_hadshared_line=0x7f0602f6;

		public static final int view_my_shareorder_noshared_line=0x7f0602f7;

		public static final int view_true_address_line=0x7f0602f8;

		public static final int view_vir_address_line=0x7f0602f9;

		public static final int web=0x7f0602fa;

		public static final int webView=0x7f0602fb;

		public static final int wv_promotion=0x7f0602fc;

		public static final int wv_simple_js_invoke=0x7f0602fd;

		public static final int yklcom_listview=0x7f0602fe;
	}

	/**
	 * Layout IDs for setContentView and LayoutInflater.inflate. The 155 entries run from 0x7f030000 to
	 * 0x7f03009a in name order, so adding a layout renumbers every layout named after it.
	 */
	public static final class layout {

		public static final int aboutme_fragment=0x7f030000;

		public static final int accounttype_fragment=0x7f030001;

		public static final int accounttype_fragment_item=0x7f030002;

		/**
		 * activity_main here (0x7f030003) only shares a name with R$menu.activity_main
		 * (0x7f0b0000). MenuInflater.inflate needs the menu one, and setContentView needs this
		 * one.
		 */
		public static final int activity_main=0x7f030003;

		public static final int addrelist_fragment=0x7f030004;

		public static final int address_fragment_item=0x7f030005;

		public static final int allgoods_fragment=0x7f030006;

		public static final int allgoods_fragment_item=0x7f030007;

		public static final int announce_fragment=0x7f030008;

		public static final int apple_fragment_item=0x7f030009;

		public static final int applepre_fragment=0x7f03000a;

		public static final int cal_fragment_item=0x7f03000b;

		public static final int caldetail_fragment=0x7f03000c;

		public static final int changeaddre_fragment_item=0x7f03000d;

		public static final int changeviraddre_fragment_item=0x7f03000e;

		public static final int com_lqdb_dialog=0x7f03000f;

		public static final int com_lqdb_share_dialog=0x7f030010;

		public static final int com_lqdb_update_dialog=0x7f030011;

		public static final int commpro_fragment=0x7f030012;

		public static final int delete_news_dialog=0x7f030013;

		public static final int delstatus_chooseacc=0x7f030014;

		public static final int delstatus_fragment=0x7f030015;

		public static final int delstatus_had_pass=0x7f030016;

		public static final int delstatus_haddel=0x7f030017;

		public static final int delstatus_hasaddres=0x7f030018;

		public static final int delstatus_makesure=0x7f030019;

		public static final int delstatus_noaddress=0x7f03001a;

		public static final int delstatus_phone=0x7f03001b;

		public static final int delstatus_qqbi=0x7f03001c;

		public static final int delstatus_share=0x7f03001d;

		public static final int detail_fragment_top=0x7f03001e;

		public static final int drop_down_item=0x7f03001f;

		public static final int empty_item=0x7f030020;

		public static final int feedback_fragment=0x7f030021;

		public static final int feedback_success_fragment=0x7f030022;

		public static final int fillinfo_fragment=0x7f030023;

		public static final int finishnotice_dialog=0x7f030024;

		public static final int fragment_red_payment=0x7f030025;

		public static final int getui_notification=0x7f030026;

		public static final int gift_lqdb_dialog=0x7f030027;

		public static final int goodsdetail_ann=0x7f030028;

		public static final int goodsdetail_donotenter=0x7f030029;

		public static final int goodsdetail_footer=0x7f03002a;

		public static final int goodsdetail_fragment=0x7f03002b;

		public static final int goodsdetail_header=0x7f03002c;

		public static final int goodsdetail_winner=0x7f03002d;

		public static final int goodslist_fragment=0x7f03002e;

		public static final int goodsnum_change_dialog=0x7f03002f;

		public static final int goodspay_fragment_item=0x7f030030;

		public static final int history_item=0x7f030031;

		public static final int home_coupon_dialog=0x7f030032;

		public static final int home_item=0x7f030033;

		public static final int home_nocoupon_dialog=0x7f030034;

		public static final int homeindiana_fragment_item=0x7f030035;

		public static final int homepage_fragment=0x7f030036;

		public static final int homewin_fragment_item=0x7f030037;

		public static final int image_detail_fragment=0x7f030038;

		public static final int image_detail_pager=0x7f030039;

		public static final int indiana_fragment_item=0x7f03003a;

		public static final int item=0x7f03003b;

		public static final int item_birth_year=0x7f03003c;

		public static final int item_lqdb_popupwindows=0x7f03003d;

		public static final int item_published_grida=0x7f03003e;

		public static final int layout_progress=0x7f03003f;

		public static final int list_lq_head=0x7f030040;

		public static final int listfooter_lq_more=0x7f030041;

		public static final int login_fragment=0x7f030042;

		public static final int lotter_fragment=0x7f030043;

		public static final int lq_activity_start=0x7f030044;

		public static final int lq_activity_welcome=0x7f030045;

		public static final int lq_activity_welcome_last=0x7f030046;

		public static final int lq_detail_container=0x7f030047;

		public static final int lq_popupgridview=0x7f030048;

		public static final int lq_popupwindows=0x7f030049;

		public static final int lq_progress=0x7f03004a;

		/**
		 * main (0x4b) is a separate layout from activity_main (0x03).
		 */
		public static final int main=0x7f03004b;

		public static final int main_fragment_top=0x7f03004c;

		public static final int me_fragment=0x7f03004d;

		public static final int my_spinner_view=0x7f03004e;

		public static final int myindiana_fragment=0x7f03004f;

		public static final int myshare_fragment=0x7f030050;

		public static final int newann=0x7f030051;

		public static final int news_fragment=0x7f030052;

		public static final int newslist_item=0x7f030053;

		public static final int nickname_fragment=0x7f030054;

		public static final int notice_dialog=0x7f030055;

		public static final int number_list=0x7f030056;

		public static final int pastann_fragment_item=0x7f030057;

		public static final int pastannounced_fragment=0x7f030058;

		public static final int pastshare_fragment=0x7f030059;

		public static final int pay_fragment=0x7f03005a;

		public static final int pay_item=0x7f03005b;

		public static final int payfinish_fragment=0x7f03005c;

		public static final int payfinish_fragment_item=0x7f03005d;

		public static final int payrecord_fragment=0x7f03005e;

		public static final int payrecord_fragment_item=0x7f03005f;

		public static final int phone_dialog=0x7f030060;

		public static final int phonenumber_fragment=0x7f030061;

		public static final int picker_birth_layout=0x7f030062;

		public static final int picker_home_layout=0x7f030063;

		public static final int picker_layout=0x7f030064;

		public static final int picture_detail_fragment=0x7f030065;

		public static final int picture_fragment_item=0x7f030066;

		public static final int plugin_camera_album=0x7f030067;

		public static final int plugin_camera_gallery=0x7f030068;

		public static final int plugin_camera_select_imageview=0x7f030069;

		public static final int pocket_fragment=0x7f03006a;

		public static final int pocket_gridview=0x7f03006b;

		public static final int pop_layout=0x7f03006c;

		public static final int popuplayout=0x7f03006d;

		public static final int pro_imageshow_item=0x7f03006e;

		public static final int publish_fragment=0x7f03006f;

		public static final int red_pay_header=0x7f030070;

		public static final int red_pay_item=0x7f030071;

		public static final int red_use_fragment=0x7f030072;

		public static final int register_fragment=0x7f030073;

		public static final int search_fragment=0x7f030074;

		public static final int search_fragment_item=0x7f030075;

		public static final int search_item=0x7f030076;

		public static final int serviceagree_fragment=0x7f030077;

		public static final int setpass_fragment=0x7f030078;

		public static final int share_fragment_item=0x7f030079;

		public static final int shareorder_detail_fragment=0x7f03007a;

		public static final int shareorder_detail_gridview_item=0x7f03007b;

		public static final int shareorder_detailimage=0x7f03007c;

		public static final int shareorder_fragment=0x7f03007d;

		public static final int shareorder_fragment_item=0x7f03007e;

		public static final int shareorder_gridview_item=0x7f03007f;

		public static final int shareorderdetail_header=0x7f030080;

		public static final int shippingaddr_fragment=0x7f030081;

		public static final int shopcart_fragment=0x7f030082;

		public static final int shopcartpay_fragment=0x7f030083;

		public static final int shopping_cartlist_footer=0x7f030084;

		public static final int shopping_cartlist_item=0x7f030085;

		public static final int sign_coupon_dialog=0x7f030086;

		public static final int sign_fragment=0x7f030087;

		public static final int sign_list=0x7f030088;

		public static final int spinner_item=0x7f030089;

		public static final int trueaddre_fragment=0x7f03008a;

		public static final int updateaddr_fragment=0x7f03008b;

		public static final int user_coupon_dialog=0x7f03008c;

		public static final int userinfo_fragment=0x7f03008d;

		public static final int verifyaddre_loopin_dialog=0x7f03008e;

		public static final int view_banner_content=0x7f03008f;

		public static final int view_cal_footer=0x7f030090;

		public static final int view_cal_header=0x7f030091;

		public static final int view_payfinish_header=0x7f030092;

		public static final int view_pocket_footer=0x7f030093;

		public static final int view_pocket_header=0x7f030094;

		public static final int viraddre_fragment=0x7f030095;

		public static final int viraddress_fragment_item=0x7f030096;

		public static final int virgoods_fragment=0x7f030097;

		public static final int winrecord_fragment=0x7f030098;

		public static final int winrecord_fragment_item=0x7f030099;

		public static final int wxpay_result=0x7f03009a;

		public static final int activity_accounttype=0x7f03009b;

		public static final int activity_image_list=0x7f03009c;

		public static final int activity_mycoupon=0x7f03009d;

		public static final int activity_mynewslist=0x7f03009e;

		public static final int activity_myphone=0x7f03009f;

		public static final int activity_pay_fragment=0x7f0300a0;

		public static final int activity_picture_detail=0x7f0300a1;

		public static final int activity_prepartion_pic=0x7f0300a2;

		public static final int activity_sharelist_frag=0x7f0300a3;

		public static final int activity_shoppingcart=0x7f0300a4;

		public static final int activity_signature=0x7f0300a5;

		public static final int activity_tuwan_list=0x7f0300a6;

		public static final int activity_user_information=0x7f0300a7;

		public static final int activity_welcome=0x7f0300a8;

		public static final int activity_welcome_end=0x7f0300a9;

		public static final int add_address=0x7f0300aa;

		public static final int add_address_list=0x7f0300ab;

		public static final int address_item=0x7f0300ac;

		public static final int address_list=0x7f0300ad;

		public static final int album_grid=0x7f0300ae;

		public static final int all_goodslist_item=0x7f0300af;

		public static final int alllist_item=0x7f0300b0;

		public static final int apple_item=0x7f0300b1;

		public static final int calculate_item=0x7f0300b2;

		public static final int cart_horizontal_item=0x7f0300b3;

		public static final int change_address_item=0x7f0300b4;

		public static final int commprofragment=0x7f0300b5;

		public static final int configamounts_item=0x7f0300b6;

		public static final int coupon_header=0x7f0300b7;

		public static final int custom_listview_footer=0x7f0300b8;

		public static final int datepicket=0x7f0300b9;

		public static final int detail_activity=0x7f0300ba;

		public static final int dialog_pay_finish=0x7f0300bb;

		public static final int empty_photo=0x7f0300bc;

		public static final int fg_ads_goods_list=0x7f0300bd;

		public static final int fra_record_pay=0x7f0300be;

		public static final int fragment_aboutme=0x7f0300bf;

		public static final int fragment_accounttype=0x7f0300c0;

		public static final int fragment_adsgoodsweblayout=0x7f0300c1;

		public static final int fragment_allgoodslayout=0x7f0300c2;

		public static final int fragment_allgoodslistlayout=0x7f0300c3;

		public static final int fragment_apple_prefecture=0x7f0300c4;

		public static final int fragment_calculatedetail=0x7f0300c5;

		public static final int fragment_changeaddressbooklist=0x7f0300c6;

		public static final int fragment_delivery_status=0x7f0300c7;

		public static final int fragment_feedback=0x7f0300c8;

		public static final int fragment_feedback_success=0x7f0300c9;

		public static final int fragment_fill_info=0x7f0300ca;

		public static final int fragment_goods_detail=0x7f0300cb;

		public static final int fragment_homepage=0x7f0300cc;

		public static final int fragment_myindiana=0x7f0300cd;

		public static final int fragment_past_announ=0x7f0300ce;

		public static final int fragment_past_order_show=0x7f0300cf;

		public static final int fragment_pay_finish=0x7f0300d0;

		public static final int fragment_prizequery=0x7f0300d1;

		public static final int fragment_promotion=0x7f0300d2;

		public static final int fragment_register=0x7f0300d3;

		public static final int fragment_search=0x7f0300d4;

		public static final int fragment_set_password=0x7f0300d5;

		public static final int fragment_share_detail=0x7f0300d6;

		public static final int fragment_shihao_chongzhi=0x7f0300d7;

		public static final int fragment_updateaddre=0x7f0300d8;

		public static final int fragment_virtual_goods=0x7f0300d9;

		public static final int fragment_winning_record=0x7f0300da;

		public static final int home_fragment_share_record_item=0x7f0300db;

		public static final int homepicker=0x7f0300dc;

		public static final int horizontal_item_new=0x7f0300dd;

		public static final int item_list_footerview=0x7f0300de;

		public static final int item_list_headview=0x7f0300df;

		public static final int item_listview_newslist=0x7f0300e0;

		public static final int item_listview_pastannounce=0x7f0300e1;

		public static final int item_listview_payfinish=0x7f0300e2;

		public static final int item_shoppingcart_adapter=0x7f0300e3;

		public static final int layout_calculatefootview=0x7f0300e4;

		public static final int layout_calculateheadview=0x7f0300e5;

		public static final int layout_redpay_item=0x7f0300e6;

		public static final int listitem_indiana=0x7f0300e7;

		public static final int listitem_valuable_new=0x7f0300e8;

		public static final int loginfragment_item=0x7f0300e9;

		public static final int mcustomlistview_head=0x7f0300ea;

		public static final int my_indiana_item=0x7f0300eb;

		public static final int mymoney_layout=0x7f0300ec;

		public static final int other_home_fragment_lucky_record_item=0x7f0300ed;

		public static final int other_home_fragment_users_item=0x7f0300ee;

		public static final int pay_record_newitem=0x7f0300ef;

		public static final int picture_list_item=0x7f0300f0;

		public static final int pocket_newitem=0x7f0300f1;

		public static final int pocketfragment2_item=0x7f0300f2;

		public static final int popupwindow_camera_need=0x7f0300f3;

		public static final int search_horizontal_item=0x7f0300f4;

		public static final int select_head_popupwindow=0x7f0300f5;

		public static final int shareorder_detail_imageview_item=0x7f0300f6;

		public static final int shareorder_imageview_item=0x7f0300f7;

		public static final int shareorder_item=0x7f0300f8;

		public static final int shareorderdetail_item=0x7f0300f9;

		public static final int virtual_address_item=0x7f0300fa;
	}

	/**
	 * Menu IDs, for MenuInflater.inflate in onCreateOptionsMenu. The values are in the 0x7f0b range,
	 * apart from every layout ID.
	 */
	public static final class menu {

		public static final int activity_main=0x7f0b0000;
	}

	/**
	 * Raw resources are read as a byte stream through openRawResource(R$raw.city), and the caller must
	 * close that stream.
	 */
	public static final class raw {

		public static final int city=0x7f050000;
	}

	/**
	 * String IDs for getString or setText(int). The 383 entries fill 0x7f090000 to 0x7f09017e with no
	 * gap but follow no name order: app_name is entry 0 and camera is 0x13. Refer to strings by field,
	 * never by number.
	 */
	public static final class string {

		public static final int app_name=0x7f090000;

		/**
		 * camera (0x7f090013) and lq_camera (0x7f090044) are separate strings, so changing the
		 * text of one leaves the other as it was. The same holds for finish and lq_finish.
		 */
		public static final int camera=0x7f090013;

		public static final int finish=0x7f090012;

		public static final int hello_world=0x7f090001;

		public static final int image=0x7f09000e;

		public static final int loading=0x7f09000f;

		public static final int lq_about=0x7f090068;

		public static final int lq_aboutus=0x7f090052;

		public static final int lq_access_to_goods=0x7f09010e;

		public static final int lq_account_error=0x7f0900ee;

		public static final int lq_account_type=0x7f090069;

		public static final int lq_add_address=0x7f09006e;

		public static final int lq_add_full_or_no=0x7f090063;

		public static final int lq_add_shopcart=0x7f09008f;

		public static final int lq_add_success=0x7f090060;

		public static final int lq_addaddress=0x7f090028;

		public static final int lq_address=0x7f0900fd;

		public static final int lq_addshopcart=0x7f09002c;

		public static final int lq_alipay=0x7f09015e;

		public static final int lq_all=0x7f090056;

		public static final int lq_all_info=0x7f09006d;

		public static final int lq_all_search=0x7f0900b4;

		public static final int lq_all_type=0x7f090164;

		public static final int lq_allgoods=0x7f0900f4;

		public static final int lq_allinrecord=0x7f090040;

		public static final int lq_allneed=0x7f0900f6;

		public static final int lq_allneed2=0x7f0900f7;

		public static final int lq_allneedtimes=0x7f090100;

		public static final int lq_altogether=0x7f090139;

		public static final int lq_altogether_last=0x7f09013a;

		public static final int lq_ann=0x7f090022;

		public static final int lq_anntime=0x7f090105;

		public static final int lq_app_error=0x7f09012e;

		public static final int lq_apple=0x7f0900e5;

		public static final int lq_apple_pre=0x7f090070;

		public static final int lq_arrow_left=0x7f0900f1;

		public static final int lq_authentication_successful=0x7f090128;

		public static final int lq_authorization_failed=0x7f09011e;

		public static final int lq_back=0x7f090019;

		public static final int lq_balance=0x7f090124;

		public static final int lq_balance_of_payments=0x7f090135;

		public static final int lq_balance_recharge=0x7f090114;

		public static final int lq_before_yesterday=0x7f09010c;

		public static final int lq_birth=0x7f0900d5;

		public static final int lq_buy_quick=0x7f090090;

		public static final int lq_buywith=0x7f09003e;

		public static final int lq_cal_method=0x7f0900db;

		public static final int lq_cal_method_detail=0x7f0900dc;

		public static final int lq_cal_result=0x7f0900da;

		public static final int lq_calcu_detail=0x7f090071;

		public static final int lq_camera=0x7f090044;

		public static final int lq_cancle=0x7f090017;

		public static final int lq_cancle_pay=0x7f09012f;

		public static final int lq_cellphone=0x7f090127;

		/**
		 * Several names differ only by a trailing letter or digit, such as lq_change_account and
		 * lq_change_accounts, or lq_change_address and lq_change_addresss. The same goes for
		 * lq_vcode and lq_vcodes, lq_hadsend and lq_hadsends, and lq_datenum and lq_datenum2. Each
		 * is its own string with its own ID, so check the exact field.
		 */
		public static final int lq_change_account=0x7f090073;

		public static final int lq_change_accounts=0x7f090082;

		public static final int lq_change_address=0x7f090072;

		public static final int lq_change_addresss=0x7f090087;

		public static final int lq_change_nickname=0x7f0900a4;

		public static final int lq_change_num=0x7f090098;

		public static final int lq_change_phone=0x7f0900b3;

		public static final int lq_check_info=0x7f090163;

		public static final int lq_choose_account=0x7f090081;

		public static final int lq_choose_city=0x7f09013e;

		public static final int lq_choose_method=0x7f0900a8;

		public static final int lq_choose_pro=0x7f09013d;

		public static final int lq_choose_red_payment=0x7f09016a;

		public static final int lq_choose_street=0x7f09013f;

		public static final int lq_choosemoney=0x7f09005c;

		public static final int lq_clear=0x7f0900bd;

		public static final int lq_close_record=0x7f0900de;

		public static final int lq_comm=0x7f09006b;

		public static final int lq_comm_problem=0x7f090074;

		public static final int lq_commpro=0x7f09001d;

		public static final int lq_company=0x7f090020;

		public static final int lq_con_getcoupon=0x7f090170;

		public static final int lq_confirm=0x7f090018;

		public static final int lq_cong_win=0x7f0900df;

		public static final int lq_congratulation=0x7f090147;

		public static final int lq_conn=0x7f090171;

		public static final int lq_constant_sign=0x7f090103;

		public static final int lq_copy=0x7f090150;

		public static final int lq_countdown=0x7f090102;

		public static final int lq_currency=0x7f090136;

		public static final int lq_date=0x7f090106;

		public static final int lq_datenum=0x7f0900f5;

		public static final int lq_datenum2=0x7f0900fe;

		public static final int lq_default=0x7f09005f;

		public static final int lq_delete=0x7f09002a;

		public static final int lq_delisure_address=0x7f090153;

		public static final int lq_delisure_change=0x7f090156;

		public static final int lq_delisure_getgoods=0x7f090154;

		public static final int lq_delivery_os=0x7f090151;

		public static final int lq_delivery_status=0x7f090075;

		public static final int lq_didnotbind=0x7f090055;

		public static final int lq_didnotshared=0x7f090059;

		public static final int lq_do_not_grab_gone=0x7f090111;

		public static final int lq_enter_num=0x7f0900b6;

		public static final int lq_exixt=0x7f09005e;

		public static final int lq_failure=0x7f090065;

		public static final int lq_feedback=0x7f090078;

		public static final int lq_feedback_content_notice=0x7f090118;

		public static final int lq_feedback_desc=0x7f09007b;

		public static final int lq_feedback_mobile=0x7f09007e;

		public static final int lq_feedback_phone=0x7f09007d;

		public static final int lq_feedback_photo_most=0x7f090119;

		public static final int lq_feedback_picture=0x7f09007c;

		public static final int lq_feedback_question=0x7f09007a;

		public static final int lq_feedback_submit=0x7f09007f;

		public static final int lq_feedback_type=0x7f090079;

		public static final int lq_fillinfo=0x7f090038;

		public static final int lq_fillinfo_notice=0x7f090039;

		public static final int lq_fillinfos=0x7f090076;

		public static final int lq_find=0x7f090172;

		public static final int lq_finish=0x7f090036;

		public static final int lq_forget=0x7f090049;

		public static final int lq_full=0x7f090064;

		public static final int lq_gaopengbi=0x7f090125;

		public static final int lq_get=0x7f09002e;

		public static final int lq_get_address=0x7f09006f;

		public static final int lq_get_corr_code=0x7f09011f;

		public static final int lq_get_quick=0x7f09009b;

		public static final int lq_get_vcode=0x7f0900af;

		public static final int lq_getfromcamera=0x7f090045;

		public static final int lq_getnotice=0x7f09002f;

		public static final int lq_getquick=0x7f090177;

		public static final int lq_getsuccess=0x7f090179;

		public static final int lq_getwin=0x7f090032;

		public static final int lq_give_apre=0x7f09001c;

		public static final int lq_giveup_win=0x7f09015a;

		public static final int lq_go=0x7f0900a6;

		public static final int lq_go_quick=0x7f090092;

		public static final int lq_gongping=0x7f09017c;

		public static final int lq_goods_classification=0x7f090113;

		public static final int lq_goods_full=0x7f090061;

		public static final int lq_goods_list=0x7f090112;

		public static final int lq_goods_noexist=0x7f090062;

		public static final int lq_goods_nopastann=0x7f09015d;

		public static final int lq_goodsall=0x7f0900ce;

		public static final int lq_goodsinfo=0x7f0900e3;

		public static final int lq_goodsnum=0x7f0900cd;

		public static final int lq_goon_buy=0x7f0900e2;

		public static final int lq_gopay=0x7f0900ac;

		public static final int lq_gopayfinish=0x7f0900c9;

		public static final int lq_goquick_pay=0x7f0900aa;

		public static final int lq_hadann=0x7f090058;

		public static final int lq_hadcopy=0x7f090155;

		public static final int lq_hadsend=0x7f090034;

		public static final int lq_hadsend_notice=0x7f090152;

		public static final int lq_hadsends=0x7f090083;

		public static final int lq_hadshared=0x7f09005a;

		public static final int lq_history_record=0x7f0900bc;

		public static final int lq_home=0x7f090077;

		public static final int lq_home_notice=0x7f090178;

		public static final int lq_hometown=0x7f0900d4;

		public static final int lq_hot_search=0x7f0900bb;

		public static final int lq_hxline=0x7f090157;

		public static final int lq_i_share=0x7f090130;

		public static final int lq_id=0x7f0900d1;

		public static final int lq_ideaback=0x7f09001b;

		public static final int lq_img_dir=0x7f09005d;

		public static final int lq_info=0x7f090037;

		public static final int lq_input_all_info=0x7f090120;

		public static final int lq_input_corr_amount=0x7f09012c;

		public static final int lq_input_corr_photo=0x7f090121;

		public static final int lq_input_newphone=0x7f0900ad;

		public static final int lq_input_oldphone=0x7f0900b1;

		public static final int lq_input_pay_account=0x7f0900c8;

		public static final int lq_input_pro_city_street=0x7f090140;

		public static final int lq_input_sign=0x7f09013b;

		public static final int lq_input_street=0x7f0900c5;

		public static final int lq_inrecord=0x7f09003f;

		public static final int lq_iphone=0x7f0900b9;

		public static final int lq_item=0x7f090134;

		public static final int lq_jiexiao_time=0x7f09008c;

		public static final int lq_jijiang_ann=0x7f0900a3;

		public static final int lq_laster_query=0x7f0900d9;

		public static final int lq_laster_result=0x7f0900d8;

		public static final int lq_lave=0x7f0900f8;

		public static final int lq_limit_amount=0x7f090165;

		public static final int lq_load_error=0x7f09011a;

		public static final int lq_login=0x7f09004b;

		public static final int lq_login_register=0x7f09004c;

		public static final int lq_loginout=0x7f090054;

		public static final int lq_logistics=0x7f090116;

		public static final int lq_look_notice=0x7f090094;

		public static final int lq_look_record=0x7f0900e1;

		public static final int lq_lottery_inquiry=0x7f090123;

		public static final int lq_luck_title=0x7f090097;

		public static final int lq_man=0x7f090141;

		public static final int lq_me=0x7f090025;

		public static final int lq_me_notice=0x7f09003a;

		public static final int lq_modify_address=0x7f09013c;

		public static final int lq_myaddress=0x7f09004e;

		public static final int lq_mynickname=0x7f0900d2;

		public static final int lq_mynum=0x7f09008e;

		public static final int lq_mynums=0x7f09003d;

		public static final int lq_myphone=0x7f090050;

		public static final int lq_myshare=0x7f09004d;

		public static final int lq_name=0x7f090021;

		public static final int lq_network_error=0x7f09002d;

		public static final int lq_new_addaccount=0x7f0900e8;

		public static final int lq_new_datenum=0x7f090091;

		public static final int lq_news_list=0x7f090173;

		public static final int lq_nickname_claim=0x7f090129;

		public static final int lq_nickname_input=0x7f09012a;

		public static final int lq_no_annrecord=0x7f0900a0;

		public static final int lq_no_annrecord_go=0x7f0900a2;

		public static final int lq_no_case=0x7f090166;

		public static final int lq_no_red=0x7f09016c;

		public static final int lq_no_use=0x7f090168;

		public static final int lq_no_yijiexiao=0x7f0900a1;

		public static final int lq_nonews=0x7f09017b;

		public static final int lq_noone_share=0x7f0900a5;

		public static final int lq_nopay=0x7f0900ab;

		public static final int lq_norecord=0x7f09009a;

		public static final int lq_nosigntoday=0x7f090175;

		public static final int lq_nothis_goods=0x7f0900be;

		public static final int lq_notice_content=0x7f09003b;

		public static final int lq_notice_content2=0x7f09003c;

		public static final int lq_nowinn_record=0x7f0900ec;

		public static final int lq_numa=0x7f0900d7;

		public static final int lq_numb=0x7f0900d6;

		public static final int lq_numdate_choose=0x7f0900b5;

		public static final int lq_obtain=0x7f090148;

		public static final int lq_old_mobile=0x7f0900f2;

		public static final int lq_only_lave=0x7f090110;

		public static final int lq_open_record=0x7f0900dd;

		public static final int lq_order=0x7f09014f;

		public static final int lq_other=0x7f09006a;

		public static final int lq_othermoney=0x7f0900a7;

		public static final int lq_over_due=0x7f09016e;

		public static final int lq_overdue_notice=0x7f09016f;

		public static final int lq_part=0x7f0900f9;

		public static final int lq_part_period=0x7f090108;

		public static final int lq_part_period2=0x7f090109;

		public static final int lq_parted=0x7f090107;

		public static final int lq_password=0x7f090047;

		public static final int lq_past_ann=0x7f090095;

		public static final int lq_past_shared=0x7f090096;

		public static final int lq_pay=0x7f09009f;

		public static final int lq_pay_account=0x7f0900c7;

		public static final int lq_pay_finish=0x7f09012b;

		public static final int lq_pay_money=0x7f090169;

		public static final int lq_pay_quick=0x7f0900cf;

		public static final int lq_pay_success=0x7f09012d;

		public static final int lq_payintime=0x7f0900cc;

		public static final int lq_payment_and_settlement=0x7f090137;

		public static final int lq_payment_order=0x7f090115;

		public static final int lq_payrecord=0x7f090051;

		public static final int lq_peopel_get=0x7f0900bf;

		public static final int lq_peopel_get_name=0x7f0900c0;

		public static final int lq_peopel_get_phone=0x7f0900c2;

		public static final int lq_peopel_phone=0x7f0900c1;

		public static final int lq_peopletime=0x7f0900fb;

		public static final int lq_phonenumber=0x7f09006c;

		public static final int lq_picture_can_not_show=0x7f09011b;

		public static final int lq_picture_can_not_show_becabig=0x7f09011c;

		public static final int lq_picture_detail=0x7f090093;

		public static final int lq_please_wanshan=0x7f09015c;

		public static final int lq_pro_city_street=0x7f0900c3;

		public static final int lq_proceeds_to=0x7f09010f;

		public static final int lq_processing=0x7f090101;

		public static final int lq_progress=0x7f09002b;

		public static final int lq_progressing=0x7f090057;

		public static final int lq_public_notice=0x7f0900b8;

		public static final int lq_qiandao=0x7f09004f;

		public static final int lq_qq=0x7f09009e;

		public static final int lq_qqzone=0x7f09014d;

		public static final int lq_quanyi=0x7f09017e;

		public static final int lq_querydetail=0x7f090043;

		public static final int lq_quick_wanshan=0x7f09015b;

		public static final int lq_read_agree=0x7f0900b0;

		public static final int lq_red_notice=0x7f090161;

		public static final int lq_red_payment=0x7f09015f;

		public static final int lq_red_use=0x7f09016d;

		public static final int lq_rednum=0x7f090174;

		public static final int lq_reduse_rule=0x7f090162;

		public static final int lq_register=0x7f090048;

		public static final int lq_request_back=0x7f09014b;

		public static final int lq_request_cancle=0x7f090149;

		public static final int lq_request_refuse=0x7f09014a;

		public static final int lq_save=0x7f09005b;

		public static final int lq_search=0x7f0900ba;

		public static final int lq_second=0x7f090146;

		public static final int lq_selfinfo=0x7f09017a;

		public static final int lq_sendto_mobile=0x7f090159;

		public static final int lq_server=0x7f09001f;

		public static final int lq_setdefault_add=0x7f0900c6;

		public static final int lq_setting=0x7f090053;

		public static final int lq_sex=0x7f0900d3;

		public static final int lq_share=0x7f090023;

		public static final int lq_share_detail=0x7f090133;

		public static final int lq_share_success=0x7f090132;

		public static final int lq_sharenow=0x7f090030;

		public static final int lq_sharerecord=0x7f090042;

		public static final int lq_shares=0x7f0900ed;

		public static final int lq_shopcart=0x7f090024;

		public static final int lq_shopcart_nolist=0x7f0900ca;

		public static final int lq_sign=0x7f0900d0;

		public static final int lq_signtoday=0x7f090176;

		public static final int lq_sms_had_send=0x7f090122;

		public static final int lq_software_problems=0x7f090117;

		public static final int lq_status=0x7f090031;

		public static final int lq_street=0x7f0900c4;

		public static final int lq_submit_change=0x7f0900b2;

		public static final int lq_sure=0x7f090099;

		public static final int lq_sure_account=0x7f090080;

		public static final int lq_sure_address=0x7f090086;

		public static final int lq_sure_delete=0x7f090066;

		public static final int lq_sure_logout=0x7f090144;

		public static final int lq_sure_pay=0x7f09016b;

		public static final int lq_sure_update=0x7f09014e;

		public static final int lq_sureget=0x7f090033;

		public static final int lq_suregeted=0x7f090035;

		public static final int lq_thanks=0x7f0900ef;

		public static final int lq_thirdlogin=0x7f09004a;

		public static final int lq_thispart=0x7f0900ff;

		public static final int lq_today=0x7f09010a;

		public static final int lq_top_exp=0x7f0900eb;

		public static final int lq_top_hot=0x7f0900e7;

		public static final int lq_top_new=0x7f0900ea;

		public static final int lq_top_quick=0x7f0900e9;

		public static final int lq_total=0x7f090138;

		public static final int lq_tra=0x7f0900b7;

		public static final int lq_trueaddress=0x7f090026;

		public static final int lq_type=0x7f0900e4;

		public static final int lq_type_date=0x7f090167;

		public static final int lq_unfilled=0x7f090126;

		public static final int lq_unknow=0x7f090143;

		public static final int lq_unknow_error=0x7f09011d;

		public static final int lq_update=0x7f090029;

		public static final int lq_update_app=0x7f0900f3;

		public static final int lq_update_num=0x7f090067;

		public static final int lq_userid=0x7f090104;

		public static final int lq_username=0x7f090046;

		public static final int lq_userule=0x7f090160;

		public static final int lq_vcode=0x7f09009c;

		public static final int lq_vcodes=0x7f0900ae;

		public static final int lq_version=0x7f09001a;

		public static final int lq_vir=0x7f0900e6;

		public static final int lq_viraddress=0x7f090027;

		public static final int lq_virtual_zone=0x7f090145;

		public static final int lq_wait_notice=0x7f0900f0;

		public static final int lq_wait_send=0x7f090084;

		public static final int lq_wait_win=0x7f0900e0;

		public static final int lq_waitsend_notice=0x7f090085;

		public static final int lq_wanshan=0x7f09008b;

		public static final int lq_wanshan_notice=0x7f09008a;

		public static final int lq_wanshan_please=0x7f090089;

		public static final int lq_wanshan_title=0x7f090088;

		public static final int lq_wanshan_virtitle=0x7f090158;

		public static final int lq_website=0x7f09001e;

		public static final int lq_wechat=0x7f09009d;

		public static final int lq_wechat_cricle=0x7f09014c;

		public static final int lq_wechat_pay=0x7f0900a9;

		public static final int lq_weihu_notice=0x7f09008d;

		public static final int lq_winner=0x7f0900fc;

		public static final int lq_winner_part=0x7f09010d;

		public static final int lq_winrecord=0x7f090041;

		public static final int lq_woman=0x7f090142;

		public static final int lq_words_mustover_50=0x7f090131;

		public static final int lq_yesterday=0x7f09010b;

		public static final int lq_youlike=0x7f0900cb;

		public static final int lq_youpart=0x7f0900fa;

		public static final int lq_zhengpin=0x7f09017d;

		public static final int menu_settings=0x7f090002;

		public static final int no_photo=0x7f090015;

		public static final int only_choose_num=0x7f090010;

		/**
		 * The eleven p2refresh_ strings occupy entries 3 to 13 (0x03 to 0x0d) in an order
		 * unrelated to their names, so each must be picked by its field.
		 */
		public static final int p2refresh_doing_end_refresh_loopin=0x7f090009;

		public static final int p2refresh_doing_head_refresh_loopin=0x7f090008;

		public static final int p2refresh_end_click_load_more_loopin=0x7f090005;

		public static final int p2refresh_end_load_more_loopin=0x7f090004;

		public static final int p2refresh_head_load_more_loopin=0x7f090003;

		public static final int p2refresh_load_lasttime_loopin=0x7f09000d;

		public static final int p2refresh_pull_to_load_loopin=0x7f09000c;

		public static final int p2refresh_pull_to_refresh_loopin=0x7f090007;

		public static final int p2refresh_refresh_lasttime_loopin=0x7f09000a;

		public static final int p2refresh_release_load_loopin=0x7f09000b;

		public static final int p2refresh_release_refresh_loopin=0x7f090006;

		public static final int photoerror=0x7f090016;

		public static final int preview=0x7f090014;

		public static final int viewpager_indicator=0x7f090011;

		public static final int account_aboutmy=0x7f09017f;

		public static final int account_type=0x7f090180;

		public static final int activity_sharelist=0x7f090181;

		public static final int ad_details_tv=0x7f090182;

		public static final int add_address=0x7f090183;

		public static final int add_shopcart_failed=0x7f090184;

		public static final int add_shopcart_ok=0x7f090185;

		public static final int add_success=0x7f090186;

		public static final int add_viraddress=0x7f090187;

		public static final int addaddress=0x7f090188;

		public static final int address=0x7f090189;

		public static final int address_choose=0x7f09018a;

		public static final int address_exists=0x7f09018b;

		public static final int address_indian=0x7f09018c;

		public static final int address_makesure=0x7f09018d;

		public static final int address_reserved=0x7f09018e;

		public static final int addshopcartfailed=0x7f09018f;

		public static final int addshopcartsuccess=0x7f090190;

		public static final int alipay=0x7f090191;

		public static final int allgoodslist=0x7f090192;

		public static final int announce_time=0x7f090193;

		public static final int back_gogo=0x7f090194;

		public static final int bad_network=0x7f090195;

		public static final int bug=0x7f090196;

		public static final int buy_gooads=0x7f090197;

		public static final int buy_lave=0x7f090198;

		public static final int buy_numbers=0x7f090199;

		public static final int calculate_detail=0x7f09019a;

		public static final int calculation_time=0x7f09019b;

		public static final int cancle_photograph=0x7f09019c;

		public static final int changeaddrebook=0x7f09019d;

		public static final int choose_coupon=0x7f09019e;

		public static final int chosecity=0x7f09019f;

		public static final int chosedis=0x7f0901a0;

		public static final int click_twice=0x7f0901a1;

		public static final int com_prob=0x7f0901a2;

		public static final int commendlater=0x7f0901a3;

		public static final int common=0x7f0901a4;

		public static final int common_tv_cyts=0x7f0901a5;

		public static final int common_tv_name=0x7f0901a6;

		public static final int common_tv_zjhm=0x7f0901a7;

		public static final int content_password=0x7f0901a8;

		public static final int content_produce_num=0x7f0901a9;

		public static final int count=0x7f0901aa;

		public static final int coupon_will_expire=0x7f0901ab;

		public static final int days_opened=0x7f0901ac;

		public static final int dcp=0x7f0901ad;

		public static final int default_address=0x7f0901ae;

		public static final int detail_address=0x7f0901af;

		public static final int error_name_password=0x7f0901b0;

		public static final int error_of_photograph=0x7f0901b1;

		public static final int feedback=0x7f0901b2;

		public static final int feedback_success=0x7f0901b3;

		public static final int feedcontent_hint=0x7f0901b4;

		public static final int gb=0x7f0901b5;

		public static final int get_telcodesuccess=0x7f0901b6;

		public static final int get_verCodesuccess=0x7f0901b7;

		public static final int gold=0x7f0901b8;

		public static final int good_name=0x7f0901b9;

		public static final int goods_detail_renci=0x7f0901ba;

		public static final int gwc=0x7f0901bb;

		public static final int has_enter=0x7f0901bc;

		public static final int hint_phonenumber=0x7f0901bd;

		public static final int homepage=0x7f0901be;

		public static final int index_all_need=0x7f0901bf;

		public static final int indiana_grid_tag_4=0x7f0901c0;

		public static final int info_verity=0x7f0901c1;

		public static final int input_sign=0x7f0901c2;

		public static final int input_yourphonenumber=0x7f0901c3;

		public static final int is_delete_message=0x7f0901c4;

		public static final int item_grid_produce_luck_num_prefix=0x7f0901c5;

		public static final int lingquyouhuiquan=0x7f0901c6;

		public static final int login_fragment_title=0x7f0901c7;

		public static final int lottery_query=0x7f0901c8;

		public static final int ltlptli=0x7f0901c9;

		public static final int lucknum=0x7f0901ca;

		public static final int marchlogin_mycoupon=0x7f0901cb;

		public static final int me_center_chong_zhi=0x7f0901cc;

		public static final int mobile_number=0x7f0901cd;

		public static final int my_changephone=0x7f0901ce;

		public static final int my_enter=0x7f0901cf;

		public static final int my_indiana=0x7f0901d0;

		public static final int my_news=0x7f0901d1;

		public static final int myredpay_notice=0x7f0901d2;

		public static final int myselfinfo_nodata=0x7f0901d3;

		public static final int net_fail=0x7f0901d4;

		public static final int network_error=0x7f0901d5;

		public static final int network_exception=0x7f0901d6;

		public static final int network_unavailable=0x7f0901d7;

		public static final int no_bindphone=0x7f0901d8;

		public static final int not_regular_likelyhood=0x7f0901d9;

		public static final int notice_rob_not_up_shelf_=0x7f0901da;

		public static final int notice_rob_salls_ok=0x7f0901db;

		public static final int num=0x7f0901dc;

		public static final int number=0x7f0901dd;

		public static final int number_shop=0x7f0901de;

		public static final int openlater=0x7f0901df;

		public static final int other=0x7f0901e0;

		public static final int past_announce_address_prefix=0x7f0901e1;

		public static final int past_announce_datenum_prefix=0x7f0901e2;

		public static final int past_announce_enternum_prefix=0x7f0901e3;

		public static final int past_announce_time_open_prefix=0x7f0901e4;

		public static final int past_announce_userid_prefix=0x7f0901e5;

		public static final int past_announce_userid_subfix=0x7f0901e6;

		public static final int past_announce_username_prefix=0x7f0901e7;

		public static final int pay_error=0x7f0901e8;

		public static final int pay_error_cancel=0x7f0901e9;

		public static final int pay_failed=0x7f0901ea;

		public static final int pay_message_label_5=0x7f0901eb;

		public static final int pay_record=0x7f0901ec;

		public static final int personalcenter_tv_cs=0x7f0901ed;

		public static final int phases=0x7f0901ee;

		public static final int photo_send=0x7f0901ef;

		public static final int pocket_num=0x7f0901f0;

		public static final int prize_carryinfo_joinnum=0x7f0901f1;

		public static final int prize_delivery=0x7f0901f2;

		public static final int prize_delivery_company=0x7f0901f3;

		public static final int prize_delivery_copy=0x7f0901f4;

		public static final int prize_delivery_copysuccess=0x7f0901f5;

		public static final int prize_delivery_isshared=0x7f0901f6;

		public static final int prize_delivery_loisticsnum=0x7f0901f7;

		public static final int prize_delivery_plscheck=0x7f0901f8;

		public static final int product_label_countall=0x7f0901f9;

		public static final int product_text_countlave=0x7f0901fa;

		public static final int public_submit=0x7f0901fb;

		public static final int pull_to_refresh_gif_code_error=0x7f0901fc;

		public static final int pull_to_refresh_io_error=0x7f0901fd;

		public static final int pull_to_refresh_out_of_memory=0x7f0901fe;

		public static final int pull_to_refresh_unknown_error=0x7f0901ff;

		public static final int quality=0x7f090200;

		public static final int real_address=0x7f090201;

		public static final int realaddress_null=0x7f090202;

		public static final int red_limit_no=0x7f090203;

		public static final int red_use_explain=0x7f090204;

		public static final int red_user_date=0x7f090205;

		public static final int red_value_all=0x7f090206;

		public static final int red_value_limit=0x7f090207;

		public static final int regularly_likely=0x7f090208;

		public static final int ren=0x7f090209;

		public static final int renci=0x7f09020a;

		public static final int repchoose=0x7f09020b;

		public static final int serviceargeement=0x7f09020c;

		public static final int shareorder=0x7f09020d;

		public static final int shareorder_qishu=0x7f09020e;

		public static final int shareorderdetail_tv_anntime=0x7f09020f;

		public static final int shop_qishu=0x7f090210;

		public static final int shopping_cart_fail=0x7f090211;

		public static final int shopping_cart_lack=0x7f090212;

		public static final int shopping_cart_success=0x7f090213;

		public static final int shopping_cart_zero=0x7f090214;

		public static final int stage=0x7f090215;

		public static final int status_ensurereceive=0x7f090216;

		public static final int str_automatically=0x7f090217;

		public static final int str_balance=0x7f090218;

		public static final int str_com_ticket=0x7f090219;

		public static final int str_lucky=0x7f09021a;

		public static final int str_nuber=0x7f09021b;

		public static final int str_recharge=0x7f09021c;

		public static final int str_shop_addfinish=0x7f09021d;

		public static final int str_shop_addsuccess=0x7f09021e;

		public static final int str_shop_allneed=0x7f09021f;

		public static final int str_shop_enternum1=0x7f090220;

		public static final int str_shop_notici1=0x7f090221;

		public static final int str_shop_notici2=0x7f090222;

		public static final int str_shop_numlist=0x7f090223;

		public static final int str_shop_over=0x7f090224;

		public static final int str_shop_qishu=0x7f090225;

		public static final int str_shop_stat1=0x7f090226;

		public static final int str_shop_stat2=0x7f090227;

		public static final int str_shop_stat3=0x7f090228;

		public static final int str_shop_winaddre=0x7f090229;

		public static final int str_shop_winid1=0x7f09022a;

		public static final int str_shop_winid2=0x7f09022b;

		public static final int str_shop_winname=0x7f09022c;

		public static final int str_shop_winpartytime=0x7f09022d;

		public static final int str_shop_wintime=0x7f09022e;

		public static final int str_time=0x7f09022f;

		public static final int str_total=0x7f090230;

		public static final int str_utime=0x7f090231;

		public static final int string_dialog_exit=0x7f090232;

		public static final int string_sex_adapt_to=0x7f090233;

		public static final int string_sex_male=0x7f090234;

		public static final int string_sex_woman=0x7f090235;

		public static final int string_user_personal=0x7f090236;

		public static final int sublang_suipingxian=0x7f090237;

		public static final int suggest=0x7f090238;

		public static final int titile_pay_finish=0x7f090239;

		public static final int title_pastann=0x7f09023a;

		public static final int title_pastshow=0x7f09023b;

		public static final int toast_address=0x7f09023c;

		public static final int toast_cart_fail_1=0x7f09023d;

		public static final int toast_cart_fail_2=0x7f09023e;

		public static final int toast_cart_fail_3=0x7f09023f;

		public static final int toast_cart_success=0x7f090240;

		public static final int toast_main_more_allpro_str=0x7f090241;

		public static final int toast_select=0x7f090242;

		public static final int total_need=0x7f090243;

		public static final int trash_text=0x7f090244;

		public static final int tv_Periodsdateofproduction=0x7f090245;

		public static final int tv_buyweudeunit=0x7f090246;

		public static final int tv_gold_store=0x7f090247;

		public static final int tv_info_head=0x7f090248;

		public static final int tv_item_status=0x7f090249;

		public static final int tv_not_buy_up=0x7f09024a;

		public static final int tv_vephone_nonull=0x7f09024b;

		public static final int upload_num=0x7f09024c;

		public static final int verifel_error=0x7f09024d;

		public static final int verity_code=0x7f09024e;

		public static final int virtualgoods=0x7f09024f;

		public static final int winnrecord_text=0x7f090250;

		public static final int wrong_telnum=0x7f090251;

		public static final int yibaoxiao=0x7f090252;
	}

	/**
	 * Style and theme IDs. Pass them to setTheme, which must be called before setContentView to affect
	 * the inflated views, or to a Dialog constructor.
	 */
	public static final class style {

		public static final int AppBaseTheme=0x7f0a0000;

		public static final int AppTheme=0x7f0a0001;

		public static final int CenterWhiteSize=0x7f0a000b;

		public static final int CentreDarkSlateGray=0x7f0a0009;

		public static final int Custom_Progress=0x7f0a0004;

		/**
		 * Dialog here is this package's style (0x7f0a0002), not the framework class or style of
		 * that name.
		 */
		public static final int Dialog=0x7f0a0002;

		public static final int ExtraSmallWhite=0x7f0a0008;

		public static final int ExtraVerySmallGray=0x7f0a0007;

		public static final int MostDarkSlateGray=0x7f0a000a;

		public static final int PopupAnimation=0x7f0a0003;

		public static final int myDialogTheme=0x7f0a0005;

		public static final int popwin_anim_style=0x7f0a0006;

		public static final int AnimationPreview=0x7f0a000c;

		public static final int AnimationPreview2=0x7f0a000d;

		public static final int CustomActionBarStyle=0x7f0a000e;

		public static final int LQGProgressDialog=0x7f0a000f;

		public static final int custom_progress_dialog=0x7f0a0010;

		public static final int custom_progress_theme=0x7f0a0011;

		public static final int dialoginstyle=0x7f0a0012;

		public static final int mDialog=0x7f0a0013;

		public static final int waiting_dialog=0x7f0a0014;
	}

	public static final class styleable {
		/**
		 * Attribute IDs 0x7f010002 to 0x7f01000a in ascending order, passed to
		 * obtainStyledAttributes(attrs, MyView). Each MyView_ constant below is a position in this
		 * array. For example, MyView_textColor=0 reads MyView[0]=0x7f010002, which is
		 * R$attr.textColor. Reordering the array, or adding an entry in the middle, makes every
		 * index read the wrong attribute.
		 */
		public static final int[] MyView=new int[]{
				0x7f010002,0x7f010003,
				0x7f010004,0x7f010005,
				0x7f010006,0x7f010007,
				0x7f010008,0x7f010009,
				0x7f01000a
		};
		/**
		 * Index 0 holds borderRadius (0x7f010000) and index 1 holds type (0x7f010001), matching
		 * the two RoundImageViewByXfermode_ constants below.
		 */
		public static final int[] RoundImageViewByXfermode=new int[]{
				0x7f010000,0x7f010001
		};
		/**
		 * This array is empty, so a TypedArray obtained with it holds no values and no index
		 * constants exist for it.
		 */
		public static final int[] TimeTextView={};

		/**
		 * Read with the TypedArray from obtainStyledAttributes, for example
		 * getColor(MyView_textColor, fallback), then call recycle() once every attribute has been
		 * read.
		 */
		public static final int MyView_textColor=0;

		public static final int MyView_textSize=1;


		public static final int MyView_textWordMargin=2;

		public static final int MyView_textLineMargin=3;

		public static final int MyView_textBackground=4;

		public static final int MyView_textPaddingLeft=5;

		public static final int MyView_textPaddingRight=6;

		public static final int MyView_textPaddingTop=7;

		public static final int MyView_textPaddingBottom=8;

		public static final int RoundImageViewByXfermode_borderRadius=0;

		public static final int RoundImageViewByXfermode_type=1;
	}
}
