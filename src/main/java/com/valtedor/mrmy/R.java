package com.valtedor.mrmy;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int bj = 0x7f020000;
		public static final int exit = 0x7f020001;
		public static final int exit1 = 0x7f020002;
		public static final int exit_bg = 0x7f020003;
		public static final int ic_launcher = 0x7f020004;
		public static final int listitem_background = 0x7f020005;
		public static final int mrmy = 0x7f020006;
		public static final int next = 0x7f020007;
		public static final int next1 = 0x7f020008;
		public static final int next_bg = 0x7f020009;
		public static final int previous = 0x7f02000a;
		public static final int previous1 = 0x7f02000b;
		public static final int previous_bg = 0x7f02000c;
		public static final int silver = 0x7f02000d;
	}
	public static final class id {
		public static final int answer = 0x7f080002;
		public static final int bn0 = 0x7f080008;
		public static final int bn1 = 0x7f080009;
		public static final int bn2 = 0x7f08000a;
		public static final int bn3 = 0x7f08000b;
		public static final int bn4 = 0x7f08000c;
		public static final int bn5 = 0x7f08000d;
		public static final int bn6 = 0x7f08000e;
		public static final int bn7 = 0x7f08000f;
		public static final int bn8 = 0x7f080010;
		public static final int countType = 0x7f080000;
		public static final int exit = 0x7f080012;
		public static final int left_layout = 0x7f080004;
		public static final int linear = 0x7f080007;
		public static final int menu_settings = 0x7f080016;
		public static final int next = 0x7f080015;
		public static final int previous = 0x7f080014;
		public static final int question = 0x7f080001;
		public static final int right_layout = 0x7f080011;
		public static final int scr = 0x7f080006;
		public static final int show = 0x7f080005;
		public static final int showall = 0x7f080013;
		public static final int text = 0x7f080003;
	}
	public static final class layout {
		public static final int lines = 0x7f030000;
		public static final int list_child = 0x7f030001;
		public static final int main = 0x7f030002;
	}
	public static final class menu {
		public static final int main = 0x7f070000;
	}
	public static final class raw {
		public static final int mingyan = 0x7f040000;
	}
	public static final class string {
		public static final int app_name = 0x7f050000;
		public static final int bn0 = 0x7f050004;
		public static final int bn1 = 0x7f050005;
		public static final int bn2 = 0x7f050006;
		public static final int bn3 = 0x7f050007;
		public static final int bn4 = 0x7f050008;
		public static final int bn5 = 0x7f050009;
		public static final int bn6 = 0x7f05000a;
		public static final int bn7 = 0x7f05000b;
		public static final int bn8 = 0x7f05000c;
		public static final int hello_world = 0x7f050001;
		public static final int liebiao = 0x7f050003;
		public static final int menu_settings = 0x7f050002;
		public static final int next = 0x7f05000e;
		public static final int ok_label = 0x7f05000f;
		public static final int previous = 0x7f05000d;
		public static final int setup_Msg = 0x7f050011;
		public static final int setup_title = 0x7f050010;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f060000;
		public static final int AppTheme = 0x7f060001;
	}
}
