package com.pelmezo.resource;

public final class R$string {
    public static final int atmosphere = 0x7f10001e;
    public static final int audio_record_close = 0x7f10001f;
    public static final int audio_record_close_tips = 0x7f100020;
    public static final int audio_record_close_title_tips = 0x7f100021;
    public static final int audio_record_not_close = 0x7f100022;
    /**
     * Unlike the other fields, cancle and make_sure have no initializer here. They are blank
     * finals set in the static block below, so they are not compile-time constants. They cannot be
     * used as switch case labels, and users read them at class initialization instead of having
     * them inlined.
     */
    public static final int cancle;
    public static final int cloud_song_can_not_add_again = 0x7f100031;
    public static final int feedback = 0x7f10003a;
    public static final int feedback_commit = 0x7f10003b;
    public static final int feedback_describe = 0x7f10003c;
    public static final int feedback_describe_lack_song = 0x7f10003d;
    public static final int feedback_error_describe = 0x7f10003e;
    public static final int feedback_format_lack_singer = 0x7f10003f;
    public static final int feedback_format_lack_song = 0x7f100040;
    public static final int feedback_song_problem_describe = 0x7f100041;
    public static final int feedback_song_problem_scan_describe = 0x7f100042;
    public static final int feedback_submit = 0x7f100043;
    public static final int feedback_title_lack_song = 0x7f100044;
    public static final int make_sure;
    public static final int microphone_audio_effect = 0x7f10008d;
    public static final int mine_no_exchange_record = 0x7f1000e8;
    public static final int not_connected_thunder_microphone_hint = 0x7f100163;
    public static final int pick_need_thunder_micro = 0x7f100187;
    public static final int pick_need_vip = 0x7f100188;
    public static final int play_fault = 0x7f100189;
    public static final int play_fault_no_song_name = 0x7f10018a;
    public static final int search_result_empty = 0x7f1001a9;
    public static final int search_result_empty_error = 0x7f1001aa;
    public static final int tuning = 0x7f1001c6;
    public static final int user_vip_msg = 0x7f1001d1;
    public static final int user_vip_ok = 0x7f1001d2;
    public static final int user_vip_title_rights = 0x7f1001d5;

    static {
        cancle = 0x7f10002b;
        make_sure = 0x7f10007d;
    }
}
