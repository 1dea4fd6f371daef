package com.raltelio.lqg;

/**
 * Custom attribute IDs in this package's 0x7f01 range. textColor and textSize here are separate
 * from the framework attributes of the same names.
 */
public final class R$attr {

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
