/*
 * Holds named int constants in two nested classes, one for drawables and one for strings. Each is
 * a static final int, so the compiler copies its value into every class that reads it. A changed
 * value therefore reaches callers only when they are recompiled.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

public final class AppResources {

    /**
     * Values mostly rise by one in declaration order, but they jump from 2131165314 to 2131165321
     * before the last two. A constant can't be computed as an offset from another, so look each
     * one up by name.
     */
    public static final class DrawableRes {
        public static final int common_full_open_on_phone = 2131165296;
        public static final int common_google_signin_btn_icon_dark = 2131165297;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165298;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165299;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165300;
        public static final int common_google_signin_btn_icon_disabled = 2131165301;
        public static final int common_google_signin_btn_icon_light = 2131165302;
        public static final int common_google_signin_btn_icon_light_focused = 2131165303;
        public static final int common_google_signin_btn_icon_light_normal = 2131165304;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131165305;
        public static final int common_google_signin_btn_text_dark = 2131165306;
        public static final int common_google_signin_btn_text_dark_focused = 2131165307;
        public static final int common_google_signin_btn_text_dark_normal = 2131165308;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165309;
        public static final int common_google_signin_btn_text_disabled = 2131165310;
        public static final int common_google_signin_btn_text_light = 2131165311;
        public static final int common_google_signin_btn_text_light_focused = 2131165312;
        public static final int common_google_signin_btn_text_light_normal = 2131165313;
        public static final int common_google_signin_btn_text_light_normal_background = 2131165314;
        /**
         * These two constants sit after the gap in the sequence.
         */
        public static final int googleg_disabled_color_18 = 2131165321;
        public static final int googleg_standard_color_18 = 2131165322;
    }


    /**
     * The string values also rise by one with a gap: 2131623987 is followed by 2131623989.
     */
    public static final class StringRes {
        public static final int common_google_play_services_enable_button = 2131623980;
        public static final int common_google_play_services_enable_text = 2131623981;
        public static final int common_google_play_services_enable_title = 2131623982;
        public static final int common_google_play_services_install_button = 2131623983;
        public static final int common_google_play_services_install_text = 2131623984;
        public static final int common_google_play_services_install_title = 2131623985;
        public static final int common_google_play_services_notification_channel_name = 2131623986;
        public static final int common_google_play_services_notification_ticker = 2131623987;
        /**
         * The value after the gap.
         */
        public static final int common_google_play_services_unsupported_text = 2131623989;
        public static final int common_google_play_services_update_button = 2131623990;
        public static final int common_google_play_services_update_text = 2131623991;
        public static final int common_google_play_services_update_title = 2131623992;
        public static final int common_google_play_services_updating_text = 2131623993;
        public static final int common_google_play_services_wear_update_text = 2131623994;
        public static final int common_open_on_phone = 2131623995;
        /**
         * Each constant here holds a distinct value, so no two names share an identifier.
         */
        public static final int common_signin_button_text = 2131623996;
        public static final int common_signin_button_text_long = 2131623997;
    }
}
