package com.raltelio.lqg;

/**
 * Layout IDs for setContentView and LayoutInflater.inflate. The 155 entries run from 0x7f030000 to
 * 0x7f03009a in name order, so adding a layout renumbers every layout named after it.
 */
public final class R$layout {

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
	}
