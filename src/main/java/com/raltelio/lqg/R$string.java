package com.raltelio.lqg;

/**
 * String IDs for getString or setText(int). The 383 entries fill 0x7f090000 to 0x7f09017e with no
 * gap but follow no name order: app_name is entry 0 and camera is 0x13. Refer to strings by field,
 * never by number.
 */
public final class R$string {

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
	}
