package com.raltelio.lqg;

/**
 * Menu IDs, for MenuInflater.inflate in onCreateOptionsMenu. The values are in the 0x7f0b range,
 * apart from every layout ID.
 */
public final class R$menu {

		public static final int activity_main=0x7f0b0000;
	}
