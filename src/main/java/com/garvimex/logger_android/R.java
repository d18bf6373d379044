package com.garvimex.logger_android;

public final class R {
    private R() {}

    public static final class color {
        public static final int accent = 0x7f0501d0;
        public static final int back = 0x7f05001e;
        public static final int back2 = 0x7f05001f;
        public static final int back3 = 0x7f050020;
        public static final int black = 0x7f050025;
        public static final int colorAccent = 0x7f050032;
        public static final int colorPrimary = 0x7f050033;
        public static final int colorPrimaryDark = 0x7f050034;
        public static final int edit = 0x7f050052;
        public static final int grey = 0x7f050057;
        public static final int holo = 0x7f05005a;
        public static final int md_green_900 = 0x7f0501d1;
        public static final int primary = 0x7f0501d2;
        public static final int white = 0x7f0501cf;

        private color() {}
    }

    public static final class drawable {
        public static final int back3 = 0x7f070061;
        public static final int back_white = 0x7f070062;
        public static final int border = 0x7f070063;
        public static final int border2 = 0x7f070064;
        public static final int border3 = 0x7f070065;
        public static final int circle = 0x7f07006e;
        public static final int gradient = 0x7f07008a;
        public static final int green_check_mark = 0x7f07008b;
        public static final int ic_arrow_up = 0x7f07008c;
        public static final int ic_baseline_face_24 = 0x7f07008d;
        public static final int ic_check_black_24dp = 0x7f07008e;
        public static final int ic_close_black_24dp = 0x7f07008f;
        public static final int ic_delete = 0x7f070090;
        public static final int ic_delete2 = 0x7f070091;
        public static final int ic_excel = 0x7f070092;
        public static final int ic_file_download_black_24dp = 0x7f070093;
        public static final int ic_file_upload_black_24dp = 0x7f070094;
        public static final int ic_folder_open_black_24dp = 0x7f070095;
        public static final int ic_launcher_background = 0x7f070096;
        public static final int ic_launcher_foreground = 0x7f070097;
        public static final int ic_less = 0x7f070098;
        public static final int ic_more = 0x7f070099;
        public static final int ic_network_check = 0x7f07009d;
        public static final int ic_reset = 0x7f07009e;
        public static final int ic_restore_24dp = 0x7f07009f;
        public static final int ic_send_white_24dp = 0x7f0700a0;
        public static final int ic_settings_black_24dp = 0x7f0700a1;
        public static final int ic_sort_black_24dp = 0x7f0700a2;
        public static final int ic_tune = 0x7f0700a3;
        public static final int logger = 0x7f0700a4;
        public static final int menu = 0x7f0700ab;
        public static final int progress_circle = 0x7f0700bb;
        public static final int red_close_mark = 0x7f0700bc;
        public static final int sync = 0x7f0700bf;

        private drawable() {}
    }

    public static final class font {
        public static final int digital = 0x7f080000;

        private font() {}
    }

    public static final class id {
        public static final int TIL1 = 0x7f09000a;
        public static final int TIL2 = 0x7f09000b;
        public static final int TIL3 = 0x7f09000c;
        public static final int TIL4 = 0x7f09000d;
        public static final int TIL5 = 0x7f09000e;
        public static final int TILP = 0x7f09000f;
        public static final int TILV1 = 0x7f090010;
        public static final int TILV2 = 0x7f090011;
        public static final int TILV3 = 0x7f090012;
        public static final int TILV4 = 0x7f090013;
        public static final int action_layout = 0x7f090041;
        public static final int add = 0x7f09004a;
        public static final int addr = 0x7f09004b;
        public static final int agree = 0x7f09004e;
        public static final int apply = 0x7f090055;
        public static final int back = 0x7f09005c;
        public static final int block1 = 0x7f090061;
        public static final int block2 = 0x7f090062;
        public static final int btnA = 0x7f090066;
        public static final int btnAlarm = 0x7f090067;
        public static final int btnR = 0x7f090068;
        public static final int btn_already = 0x7f090069;
        public static final int btn_clear_filter = 0x7f0902ad;
        public static final int btn_close = 0x7f09006a;
        public static final int btn_later = 0x7f09006b;
        public static final int btn_not = 0x7f09006c;
        public static final int btn_now = 0x7f09006d;
        public static final int btn_ok = 0x7f09006e;
        public static final int btn_save_csv = 0x7f0902ae;
        public static final int c1 = 0x7f090070;
        public static final int c2 = 0x7f090071;
        public static final int c3 = 0x7f090072;
        public static final int c4 = 0x7f090073;
        public static final int c5 = 0x7f090074;
        public static final int c6 = 0x7f090075;
        public static final int cancel = 0x7f090078;
        public static final int cbEmail = 0x7f090079;
        public static final int cbGPS = 0x7f09007a;
        public static final int cbPeriodic = 0x7f09007b;
        public static final int cbSMS = 0x7f09007c;
        public static final int cbSound = 0x7f09007d;
        public static final int cb_high = 0x7f09007e;
        public static final int cb_high2 = 0x7f09007f;
        public static final int cb_indication_value = 0x7f090080;
        public static final int cb_low = 0x7f090081;
        public static final int cb_low2 = 0x7f090082;
        public static final int cb_sched_value = 0x7f090083;
        public static final int cb_time_max = 0x7f090084;
        public static final int cb_time_min = 0x7f090085;
        public static final int cgraph = 0x7f090089;
        public static final int ch1name = 0x7f09008a;
        public static final int ch2name = 0x7f09008b;
        public static final int channel1 = 0x7f09008e;
        public static final int channel2 = 0x7f09008f;
        public static final int chart = 0x7f090090;
        public static final int check = 0x7f090091;
        public static final int check_all = 0x7f090092;
        public static final int checkbox = 0x7f090093;
        public static final int chnames = 0x7f090095;
        public static final int chvals = 0x7f090097;
        public static final int chvalue1 = 0x7f090098;
        public static final int chvalue2 = 0x7f090099;
        public static final int company = 0x7f09009d;
        public static final int container = 0x7f09009e;
        public static final int coords = 0x7f0900a3;
        public static final int coords_time = 0x7f0900a4;
        public static final int create = 0x7f0900a6;
        public static final int create2 = 0x7f0900a7;
        public static final int d0 = 0x7f0900aa;
        public static final int d2 = 0x7f0900ab;
        public static final int d3 = 0x7f0900ac;
        public static final int d4 = 0x7f0900ad;
        public static final int d_1 = 0x7f0900ae;
        public static final int data_col = 0x7f0900b1;
        public static final int date = 0x7f0900b2;
        public static final int date_max = 0x7f0900b4;
        public static final int date_min = 0x7f0900b5;
        public static final int del = 0x7f0900ba;
        public static final int delete_all = 0x7f0900bc;
        public static final int delete_checked = 0x7f0900bd;
        public static final int divider = 0x7f0900cb;
        public static final int download = 0x7f0900cc;
        public static final int e1 = 0x7f0900d3;
        public static final int e2 = 0x7f0900d4;
        public static final int e3 = 0x7f0900d5;
        public static final int e4 = 0x7f0900d6;
        public static final int ed1 = 0x7f0900da;
        public static final int ed2 = 0x7f0900db;
        public static final int ed3 = 0x7f0900dc;
        public static final int ed4 = 0x7f0900dd;
        public static final int ed5 = 0x7f0900de;
        public static final int edCh1 = 0x7f0900df;
        public static final int edCh2 = 0x7f0900e0;
        public static final int edObj = 0x7f0900e1;
        public static final int edObject = 0x7f0900e2;
        public static final int edP = 0x7f0900e3;
        public static final int edSn = 0x7f0900e4;
        public static final int ed_h1 = 0x7f0900e5;
        public static final int ed_h2 = 0x7f0900e6;
        public static final int ed_l1 = 0x7f0900e7;
        public static final int ed_l2 = 0x7f0900e8;
        public static final int ed_layout = 0x7f0900e9;
        public static final int ed_max_y1 = 0x7f0900ea;
        public static final int ed_max_y2 = 0x7f0900eb;
        public static final int ed_min_y1 = 0x7f0900ec;
        public static final int ed_min_y2 = 0x7f0900ed;
        public static final int ed_name = 0x7f0900ee;
        public static final int edt_email = 0x7f0900f0;
        public static final int edt_password = 0x7f0900f1;
        public static final int em_settings = 0x7f0900f2;
        public static final int email_create_account_button = 0x7f0900f3;
        public static final int email_password_buttons = 0x7f0900f4;
        public static final int email_password_fields = 0x7f0900f5;
        public static final int email_sign_in_button = 0x7f0900f6;
        public static final int excel_export = 0x7f0900fa;
        public static final int exportAll = 0x7f0900fe;
        public static final int f1 = 0x7f0900ff;
        public static final int f2 = 0x7f090100;
        public static final int f3 = 0x7f090101;
        public static final int f4 = 0x7f090102;
        public static final int f7 = 0x7f090103;
        public static final int fast_ll = 0x7f090104;
        public static final int fb_id = 0x7f090105;
        public static final int file = 0x7f090106;
        public static final int fileProgress = 0x7f090107;
        public static final int filename = 0x7f090108;
        public static final int filter = 0x7f09010d;
        public static final int filter1 = 0x7f09010e;
        public static final int filter2 = 0x7f09010f;
        public static final int filter3 = 0x7f090110;
        public static final int filter_title_1 = 0x7f090111;
        public static final int filter_title_2 = 0x7f090112;
        public static final int filter_title_3 = 0x7f090113;
        public static final int folder = 0x7f090116;
        public static final int font = 0x7f090117;
        public static final int from = 0x7f090119;
        public static final int fromTIL = 0x7f09011a;
        public static final int google = 0x7f09011d;
        public static final int graph = 0x7f09011e;
        public static final int group = 0x7f090120;
        public static final int header = 0x7f090124;
        public static final int headerid = 0x7f090125;
        public static final int headers = 0x7f090126;
        public static final int help = 0x7f090127;
        public static final int help2 = 0x7f090128;
        public static final int help_text = 0x7f090129;
        public static final int id = 0x7f090132;
        public static final int info = 0x7f090137;
        public static final int info_layout = 0x7f090138;
        public static final int input = 0x7f090139;
        public static final int layoutMain = 0x7f090142;
        public static final int layoutOnline = 0x7f090143;
        public static final int layoutSettings = 0x7f090144;
        public static final int layout_button = 0x7f090145;
        public static final int layout_email = 0x7f090146;
        public static final int layout_filter = 0x7f090147;
        public static final int layout_password = 0x7f090148;
        public static final int limits_layout = 0x7f09014b;
        public static final int link1 = 0x7f09014f;
        public static final int link2 = 0x7f090150;
        public static final int link3 = 0x7f090151;
        public static final int ll_action = 0x7f090154;
        public static final int ll_addr = 0x7f090155;
        public static final int ll_del = 0x7f090156;
        public static final int ll_help = 0x7f090157;
        public static final int ll_time_max = 0x7f090158;
        public static final int ll_time_min = 0x7f090159;
        public static final int load = 0x7f09015a;
        public static final int logo = 0x7f09015b;
        public static final int mail = 0x7f09015c;
        public static final int max_y1 = 0x7f09018c;
        public static final int max_y2 = 0x7f09018d;
        public static final int min_y1 = 0x7f090190;
        public static final int min_y2 = 0x7f090191;
        public static final int more = 0x7f090194;
        public static final int name = 0x7f090199;
        public static final int no = 0x7f09019c;
        public static final int notif_info = 0x7f09019f;
        public static final int notification = 0x7f0901a0;
        public static final int object = 0x7f0901a4;
        public static final int online_header = 0x7f0901a9;
        public static final int online_text = 0x7f0901aa;
        public static final int opt_butt = 0x7f0901ab;
        public static final int opt_text = 0x7f0901ac;
        public static final int ordinal = 0x7f0901ad;
        public static final int parameters_layout = 0x7f0901b1;
        public static final int passTIL = 0x7f0901b6;
        public static final int password = 0x7f0901b7;
        public static final int profile = 0x7f0901be;
        public static final int progress = 0x7f0901bf;
        public static final int progressBar = 0x7f0901c0;
        public static final int progress_layout = 0x7f0901c3;
        public static final int push_help = 0x7f0901c4;
        public static final int rangeSeekBar = 0x7f0901c6;
        public static final int recycler = 0x7f0901c9;
        public static final int recycler_id = 0x7f0901ca;
        public static final int reset = 0x7f0901cb;
        public static final int root = 0x7f0901d0;
        public static final int save = 0x7f0901d1;
        public static final int scroll = 0x7f0901d7;
        public static final int sec_max = 0x7f0901e6;
        public static final int sec_min = 0x7f0901e7;
        public static final int send = 0x7f0901eb;
        public static final int settings = 0x7f0901ec;
        public static final int share_with = 0x7f0901ed;
        public static final int show_hide = 0x7f0901f2;
        public static final int show_wrapper = 0x7f0901f3;
        public static final int sign_out_button = 0x7f0901f4;
        public static final int signout_zone = 0x7f0901f5;
        public static final int sn = 0x7f0901f8;
        public static final int sort = 0x7f0901fd;
        public static final int sort_all = 0x7f0901fe;
        public static final int sort_ecl = 0x7f0901ff;
        public static final int sort_pdf = 0x7f090200;
        public static final int sort_tp = 0x7f090201;
        public static final int sort_xmls = 0x7f090202;
        public static final int status = 0x7f090213;
        public static final int status_header = 0x7f090214;
        public static final int status_text = 0x7f090215;
        public static final int subject = 0x7f090218;
        public static final int subject_header = 0x7f090219;
        public static final int switcher = 0x7f09021c;
        public static final int t1 = 0x7f09021d;
        public static final int t2 = 0x7f09021e;
        public static final int t3 = 0x7f09021f;
        public static final int t4 = 0x7f090220;
        public static final int tabLayout = 0x7f090221;
        public static final int tbeg = 0x7f09022b;
        public static final int tend = 0x7f09022c;
        public static final int test = 0x7f09022d;
        public static final int text = 0x7f09022e;
        public static final int text_header = 0x7f090234;
        public static final int tgraph = 0x7f090239;
        public static final int thermo = 0x7f09023a;
        public static final int time = 0x7f09023b;
        public static final int time_max = 0x7f09023d;
        public static final int time_min = 0x7f09023e;
        public static final int tit_lim_hi_ch1 = 0x7f09023f;
        public static final int tit_lim_hi_ch2 = 0x7f090240;
        public static final int tit_lim_hi_time = 0x7f090241;
        public static final int tit_lim_lo_ch1 = 0x7f090242;
        public static final int tit_lim_lo_ch2 = 0x7f090243;
        public static final int tit_lim_lo_time = 0x7f090244;
        public static final int to = 0x7f090248;
        public static final int to2 = 0x7f090249;
        public static final int toTIL = 0x7f09024a;
        public static final int toTIL2 = 0x7f09024b;
        public static final int toolbar = 0x7f09024d;
        public static final int tvError = 0x7f090259;
        public static final int tvL = 0x7f09025a;
        public static final int tvLoading = 0x7f09025b;
        public static final int tvNextTime = 0x7f09025c;
        public static final int tvR = 0x7f09025d;
        public static final int tv_attention = 0x7f09025e;
        public static final int tv_bat_death = 0x7f09025f;
        public static final int tv_bat_death_value = 0x7f090260;
        public static final int tv_cancel = 0x7f090261;
        public static final int tv_confirm = 0x7f090262;
        public static final int tv_date_create = 0x7f090263;
        public static final int tv_date_create_value = 0x7f090264;
        public static final int tv_date_end = 0x7f090265;
        public static final int tv_date_end_value = 0x7f090266;
        public static final int tv_date_start = 0x7f090267;
        public static final int tv_date_start_value = 0x7f090268;
        public static final int tv_date_time_max = 0x7f090269;
        public static final int tv_date_time_min = 0x7f09026a;
        public static final int tv_del = 0x7f09026b;
        public static final int tv_firmware_version = 0x7f09026c;
        public static final int tv_firmware_version_value = 0x7f09026d;
        public static final int tv_high = 0x7f09026e;
        public static final int tv_high2 = 0x7f09026f;
        public static final int tv_indication = 0x7f090270;
        public static final int tv_limits_no_set = 0x7f090271;
        public static final int tv_low = 0x7f090272;
        public static final int tv_low2 = 0x7f090273;
        public static final int tv_name = 0x7f090274;
        public static final int tv_name_value = 0x7f090275;
        public static final int tv_no = 0x7f090276;
        public static final int tv_online = 0x7f090277;
        public static final int tv_page_count = 0x7f090278;
        public static final int tv_param_name = 0x7f090279;
        public static final int tv_param_value = 0x7f09027a;
        public static final int tv_progress = 0x7f09027b;
        public static final int tv_rec_period = 0x7f09027c;
        public static final int tv_rec_period_value = 0x7f09027d;
        public static final int tv_rec_type = 0x7f09027e;
        public static final int tv_rec_type_value = 0x7f09027f;
        public static final int tv_sched = 0x7f090280;
        public static final int tv_serial_number = 0x7f090281;
        public static final int tv_serial_number_value = 0x7f090282;
        public static final int tv_status = 0x7f090283;
        public static final int tv_status_value = 0x7f090284;
        public static final int tv_type_reg = 0x7f090285;
        public static final int tv_type_reg_value = 0x7f090286;
        public static final int tv_type_start = 0x7f090287;
        public static final int tv_type_start_value = 0x7f090288;
        public static final int tv_yes = 0x7f090289;
        public static final int tvh1 = 0x7f09028a;
        public static final int tvh2 = 0x7f09028b;
        public static final int tvl1 = 0x7f09028c;
        public static final int tvl2 = 0x7f09028d;
        public static final int tvmax = 0x7f09028e;
        public static final int tvmin = 0x7f09028f;
        public static final int txtOne = 0x7f090290;
        public static final int txtTwo = 0x7f090291;
        public static final int uncheck_all = 0x7f090292;
        public static final int val_lim_hi_ch1 = 0x7f090298;
        public static final int val_lim_hi_ch2 = 0x7f090299;
        public static final int val_lim_hi_time = 0x7f09029a;
        public static final int val_lim_lo_ch1 = 0x7f09029b;
        public static final int val_lim_lo_ch2 = 0x7f09029c;
        public static final int val_lim_lo_time = 0x7f09029d;
        public static final int value = 0x7f09029e;
        public static final int verify_button = 0x7f09029f;
        public static final int viewPager = 0x7f0902a0;
        public static final int violation_layout = 0x7f0902a4;
        public static final int weight = 0x7f0902a6;
        public static final int ya = 0x7f0902ab;
        public static final int yes = 0x7f0902ac;

        private id() {}
    }

    public static final class layout {
        public static final int activity_files = 0x7f0c001c;
        public static final int activity_firebase_auth = 0x7f0c001d;
        public static final int activity_info = 0x7f0c001e;
        public static final int activity_main = 0x7f0c001f;
        public static final int config_table = 0x7f0c0020;
        public static final int fragment_about = 0x7f0c0031;
        public static final int fragment_chart = 0x7f0c0032;
        public static final int fragment_chart2 = 0x7f0c0033;
        public static final int fragment_data = 0x7f0c0034;
        public static final int fragment_dialog_ratings_1 = 0x7f0c0035;
        public static final int fragment_feedback = 0x7f0c0036;
        public static final int fragment_file_choose = 0x7f0c0037;
        public static final int fragment_filter = 0x7f0c0038;
        public static final int fragment_main = 0x7f0c0039;
        public static final int fragment_report = 0x7f0c003a;
        public static final int fragment_settings = 0x7f0c003b;
        public static final int fragment_sms_settings = 0x7f0c003c;
        public static final int fragment_table = 0x7f0c003d;
        public static final int header_drawer = 0x7f0c003e;
        public static final int info_table = 0x7f0c003f;
        public static final int item_data = 0x7f0c0040;
        public static final int item_data_header = 0x7f0c0041;
        public static final int item_file = 0x7f0c0042;
        public static final int item_file_realm = 0x7f0c0043;
        public static final int item_id = 0x7f0c0044;
        public static final int item_message = 0x7f0c0045;
        public static final int item_session = 0x7f0c0046;
        public static final int limit_table = 0x7f0c0047;
        public static final int report_snackbar = 0x7f0c0065;
        public static final int violation_table = 0x7f0c006c;

        private layout() {}
    }

    public static final class menu {
        public static final int files_menu = 0x7f0d0000;
        public static final int sort_menu = 0x7f0d0001;

        private menu() {}
    }

    public static final class mipmap {
        public static final int authentication = 0x7f0e0000;
        public static final int ic_launcher = 0x7f0e0001;
        public static final int ic_launcher_round = 0x7f0e0002;

        private mipmap() {}
    }

    public static final class string {
        public static final int about = 0x7f0f001b;
        public static final int app_name = 0x7f0f001d;
        public static final int com_crashlytics_android_build_id = 0x7f0f0022;
        public static final int def_ch_1 = 0x7f0f0035;
        public static final int def_ch_2 = 0x7f0f0036;
        public static final int default_web_client_id = 0x7f0f0037;
        public static final int empty = 0x7f0f0043;
        public static final int firebase_database_url = 0x7f0f0047;
        public static final int format = 0x7f0f0048;
        public static final int gcm_defaultSenderId = 0x7f0f0049;
        public static final int google_api_key = 0x7f0f004a;
        public static final int google_app_id = 0x7f0f004b;
        public static final int google_crash_reporting_api_key = 0x7f0f004c;
        public static final int google_storage_bucket = 0x7f0f004d;
        public static final int help = 0x7f0f004e;
        public static final int link1 = 0x7f0f007c;
        public static final int link2 = 0x7f0f007d;
        public static final int link3 = 0x7f0f007e;
        public static final int notification_mail = 0x7f0f0082;
        public static final int project_id = 0x7f0f0088;
        public static final int push_help = 0x7f0f0089;
        public static final int garvimex = 0x7f0f008a;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7f100006;
        public static final int CustomLogoImageView = 0x7f1000c8;
        public static final int MyCheckBox = 0x7f1000f8;

        private style() {}
    }

    public static final class xml {
        public static final int file_paths = 0x7f120000;

        private xml() {}
    }
}
