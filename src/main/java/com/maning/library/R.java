package com.maning.library;

public final class R {
	public static final class string {
		public static final int app_name = 0x7f070021;
	}
	public static final class drawable {
		public static final int ic_launcher = 0x7f020066;
		public static final int icon_clear_edit = 0x7f020068;
		public static final int icon_password = 0x7f02006a;
		public static final int icon_user = 0x7f02006d;
	}
}
