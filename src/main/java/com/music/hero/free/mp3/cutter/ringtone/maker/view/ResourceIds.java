/*
 * Holds fixed int resource ids grouped by kind: styles, attributes, and styleable arrays paired
 * with index constants. Each array and its index constants must stay in step, since an index names
 * a position in the array, not an id.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

public final class ResourceIds {

    public static  final class Style {
        public static final int TextAppearance_Compat_Notification = 2131689726;
        public static final int TextAppearance_Compat_Notification_Info = 2131689727;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689729;
        public static final int TextAppearance_Compat_Notification_Time = 2131689732;
        public static final int TextAppearance_Compat_Notification_Title = 2131689734;
        public static final int Widget_Compat_NotificationActionContainer = 2131689854;
        public static final int Widget_Compat_NotificationActionText = 2131689855;
        public static final int Widget_Support_CoordinatorLayout = 2131689875;
    }

    public static final class Styleable {

        /**
         * Entries 0 to 5 equal Attr.fontProviderAuthority through Attr.fontProviderQuery in order,
         * so FontFamily_fontProviderQuery = 5 points at 2130903222.
         */
        public static final int[] FontFamily = new int[]{2130903217, 2130903218, 2130903219, 2130903220, 2130903221, 2130903222};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Entries 3 to 5 equal Attr.font, Attr.fontStyle and Attr.fontWeight; the first three ids
         * are not declared in Attr.
         */
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130903215, 2130903223, 2130903224};
        public static final int FontFamilyFont_android_font = 0;
        /**
         * These indexes follow the array's order, not their names: android_fontWeight is 1 and
         * android_fontStyle is 2. Reordering the array means renumbering these constants too.
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        /**
         * keylines is 2130903257 at entry 0 and statusBarBackground is 2130903414 at entry 1, both
         * matching Attr.
         */
        public static final int[] CoordinatorLayout = new int[]{2130903257, 2130903414};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        /**
         * Entry 0 is not in Attr. Entries 1 to 6 are Attr.layout_anchor through
         * Attr.layout_keyline, with no index skipped even though the ids jump from 2130903262 to
         * 2130903265.
         */
        public static final int[] CoordinatorLayout_Layout = new int[]{16842931, 2130903260, 2130903261, 2130903262, 2130903265, 2130903266, 2130903267};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;

    }

    /**
     * The Styleable arrays hold these same ids; keeping the values equal is what lets an index
     * constant name an attribute.
     */
    public static final class Attr {
        public static final int font = 2130903215;
        public static final int fontProviderAuthority = 2130903217;
        public static final int fontProviderCerts = 2130903218;
        public static final int fontProviderFetchStrategy = 2130903219;
        public static final int fontProviderFetchTimeout = 2130903220;
        public static final int fontProviderPackage = 2130903221;
        public static final int fontProviderQuery = 2130903222;
        public static final int fontStyle = 2130903223;
        public static final int fontWeight = 2130903224;
        public static final int keylines = 2130903257;
        public static final int layout_anchor = 2130903260;
        public static final int layout_anchorGravity = 2130903261;
        public static final int layout_behavior = 2130903262;
        public static final int layout_dodgeInsetEdges = 2130903265;
        public static final int layout_insetEdge = 2130903266;
        public static final int layout_keyline = 2130903267;
        public static final int statusBarBackground = 2130903414;
        public static final int coordinatorLayoutStyle = 2130903165;
    }

}
