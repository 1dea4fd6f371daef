package com.raltelio.lqg;

/**
 * These are color resource IDs, not colors. Resolve one with getResources().getColor(id) before
 * passing it to setTextColor or setBackgroundColor. Those methods take an ARGB value and would
 * treat the ID itself as a color.
 */
public final class R$color {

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
	}
