package com.raltelio.lqg;

/**
 * Style and theme IDs. Pass them to setTheme, which must be called before setContentView to affect
 * the inflated views, or to a Dialog constructor.
 */
public final class R$style {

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
	}
