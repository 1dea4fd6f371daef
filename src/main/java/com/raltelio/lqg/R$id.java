package com.raltelio.lqg;

/**
 * View IDs, used with findViewById and when comparing View.getId() in click handlers. The 590
 * entries fill 0x7f060000 to 0x7f06024d with no gap, but in no name order: ImageView01 is 0x20e
 * while accounttype_listview is 0x00c. These fields are static final constants, so they may be
 * used as switch case labels. Their values are also inlined into the classes that use them, so a
 * changed value takes effect only in classes compiled against it.
 */
public final class R$id {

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
	}
