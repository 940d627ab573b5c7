package com.symelia.kujundusandroidloto;

public final class R {
    private R() {}

    public static final class color {
        public static final int actionbar_outline_color = 2131034139;
        public static final int additional_number_color = 2131034140;
        public static final int black = 2131034147;
        public static final int buttonColor = 2131034158;
        public static final int main_number_color = 2131034636;
        public static final int purple_200 = 2131034858;
        public static final int purple_500 = 2131034859;
        public static final int purple_700 = 2131034860;
        public static final int red = 2131034861;
        public static final int taust = 2131034874;
        public static final int teal_200 = 2131034875;
        public static final int teal_700 = 2131034876;
        public static final int textColor = 2131034877;
        public static final int textColorDark = 2131034878;
        public static final int transparent = 2131034881;
        public static final int white = 2131034882;

        private color() {}
    }

    public static final class drawable {
        public static final int button_outline = 2131165315;
        public static final int circle_background = 2131165316;
        public static final int custom_action_bar = 2131165336;
        public static final int ei = 2131165342;
        public static final int esileht = 2131165343;
        public static final int esileht1 = 2131165344;
        public static final int gradient_phone_wallpaper_oil_bubble_water_background = 2131165347;
        public static final int ic_launcher_background = 2131165352;
        public static final int ic_launcher_foreground = 2131165353;
        public static final int icon = 2131165362;
        public static final int icon_r = 2131165363;
        public static final int kollanering = 2131165364;
        public static final int kollanering112 = 2131165365;
        public static final int kollaneringtaustaga = 2131165366;
        public static final int kollaneringuus = 2131165367;
        public static final int kollaneringuustaustata = 2131165368;
        public static final int pall = 2131165440;
        public static final int shiny_ball = 2131165441;
        public static final int splash_background = 2131165442;
        public static final int taust = 2131165443;

        private drawable() {}
    }

    public static final class id {
        public static final int action_bar_title = 2131230777;
        public static final int button13 = 2131230825;
        public static final int button14 = 2131230826;
        public static final int button15 = 2131230827;
        public static final int button2 = 2131230828;
        public static final int button3 = 2131230829;
        public static final int button4 = 2131230830;
        public static final int button5 = 2131230831;
        public static final int button6 = 2131230832;
        public static final int button7 = 2131230833;
        public static final int button8 = 2131230834;
        public static final int button9 = 2131230835;
        public static final int button_back = 2131230837;
        public static final int combinationsLayout = 2131230860;
        public static final int left_column = 2131230974;
        public static final int right_column = 2131231089;
        public static final int scrollView = 2131231102;
        public static final int textView = 2131231190;

        private id() {}
    }

    public static final class layout {
        public static final int action_bar_title = 2131427356;
        public static final int activity_display = 2131427357;
        public static final int activity_main = 2131427358;
        public static final int activity_new = 2131427359;
        public static final int custom_action_bar = 2131427363;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131689500;

        private string() {}
    }

    public static final class style {
        public static final int MyMaterialButton = 2131755312;
        public static final int OutlineButton = 2131755313;
        public static final int SplashTheme = 2131755404;
        public static final int Theme_KujundusAndroidLoto = 2131755554;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886081;

        private xml() {}
    }
}
