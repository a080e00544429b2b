package com.maning.libraryzxing;

public final class R {
    public static final class drawable {
        public static final int zxing_scanner_bg=0x7f0200a7;
        public static final int zxing_scanner_local_photos=0x7f0200ac;
        public static final int zxing_scanner_history_show=0x7f0200a9;
        public static final int zxing_scanner_back_img=0x7f0200a6;
        public static final int zxing_scanner_line=0x7f0200ab;
        public static final int zxing_circle_trans_selector=0x7f0200a5;
        public static final int zxing_scanner_light=0x7f0200aa;
        public static final int zxing_scanner_shadow=0x7f0200ad;
        public static final int zxing_scanner_bg_red=0x7f0200a8;
        public static final int zxing_circle_trans_red=0x7f0200a4;
        public static final int zxing_circle_trans_black=0x7f0200a3;
    }
    public static final class id {
        public static final int mo_scanner_preview_view=0x7f0c0117;
        public static final int capture_crop_view=0x7f0c0119;
        public static final int mo_scanner_viewfinder_view=0x7f0c011a;
        public static final int capture_scan_line=0x7f0c011b;
        public static final int capture_mask_top=0x7f0c0118;
        public static final int capture_mask_bottom=0x7f0c011c;
        public static final int capture_mask_left=0x7f0c011d;
        public static final int capture_mask_right=0x7f0c011e;
        public static final int mo_scanner_back=0x7f0c011f;
        public static final int mo_scanner_histroy=0x7f0c0120;
        public static final int mo_scanner_photo=0x7f0c0121;
        public static final int mo_scanner_light=0x7f0c0122;
        public static final int auto_focus=0x7f0c0004;
        public static final int decode=0x7f0c0005;
        public static final int decode_failed=0x7f0c0006;
        public static final int decode_succeeded=0x7f0c0007;
        public static final int encode_failed=0x7f0c0008;
        public static final int encode_succeeded=0x7f0c0009;
        public static final int launch_product_query=0x7f0c000b;
        public static final int restart_preview=0x7f0c000f;
        public static final int return_scan_result=0x7f0c0010;
        public static final int search_book_contents_failed=0x7f0c0011;
        public static final int search_book_contents_succeeded=0x7f0c0012;
        public static final int quit=0x7f0c000e;
    }
    public static final class string {
        public static final int app_name=0x7f070028;
        public static final int libraryzxing_analysis_pic_fail=0x7f07003f;
        public static final int libraryzxing_get_pic_fail=0x7f070040;
    }
    public static final class raw {
        public static final int mo_scanner_beep=0x7f060000;
    }
    public static final class layout {
        public static final int mo_scanner_main=0x7f04004e;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f08004e;
        public static final int activity_vertical_margin=0x7f08004f;
    }
}
