package com.raltelio.lqg;

/**
 * Drawable IDs in name order, with entries rising by one from 0x7f020000 to 0x7f0200fe (255
 * drawables). Adding a name in the middle shifts every later value, so an ID kept in storage or a
 * bundle can point at a different image later. Refer to drawables by field, never by number.
 */
public final class R$drawable {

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
	}
