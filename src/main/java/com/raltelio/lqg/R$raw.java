package com.raltelio.lqg;

/**
 * Raw resources are read as a byte stream through openRawResource(R$raw.city), and the caller must
 * close that stream.
 */
public final class R$raw {

		public static final int city=0x7f050000;
	}
