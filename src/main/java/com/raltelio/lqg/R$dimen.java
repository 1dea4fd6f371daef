package com.raltelio.lqg;

/**
 * Dimension IDs. getDimensionPixelSize or getDimension converts the value to pixels for the
 * current screen density, so the stored number is not a pixel count.
 */
public final class R$dimen {

		public static final int activity_horizontal_margin=0x7f080000;

		public static final int activity_vertical_margin=0x7f080001;
	}
