package com.raltelio.lqg;

/**
 * Animation IDs for AnimationUtils.loadAnimation or overridePendingTransition. All share the
 * 0x7f04 prefix, and the low 16 bits run 0 to 9 in name order. R itself declares nothing, so every
 * ID is reached through top-level classes such as this one.
 */
public final class R$anim {

		public static final int lq_anim_out=0x7f040000;

		public static final int lq_anim_putin=0x7f040001;

		public static final int lq_in_animation=0x7f040002;

		public static final int lq_out_animation=0x7f040003;

		public static final int lq_push_left_in=0x7f040004;

		public static final int lq_spinner=0x7f040005;

		public static final int lq_translate_in=0x7f040006;

		public static final int lq_translate_out=0x7f040007;

		public static final int pop_enter=0x7f040008;

		public static final int pop_out=0x7f040009;
	}
