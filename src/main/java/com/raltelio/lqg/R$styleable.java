package com.raltelio.lqg;

public final class R$styleable {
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
