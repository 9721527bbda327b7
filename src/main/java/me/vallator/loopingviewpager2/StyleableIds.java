/*
 * Groups attribute id arrays with int fields that give positions within them; a field named after
 * an array plus an attribute holds the index of that attribute's entry, so Array[Array_attr]
 * yields its id. Every array lists its ids in ascending numeric order, and each index field
 * matches its entry's place in that order. Index fields with no initializer take Java's default of
 * 0 and so name the first entry. All members are static and none of them is final.
 */
package me.vallator.loopingviewpager2;

/**
 * Styleable attribute arrays and the indices into them.
 */
public final class StyleableIds {
    /**
     * No initializer, so it holds 0 and names the first entry of Capability.
     */
    public static int Capability_queryPatterns;
    /**
     * Two entries, reached through index 0 and index 1.
     */
    public static int[] Capability = {
            2130969650,
            2130969717
    };
    /**
     * Declared after its array, yet it still names the second entry; declaration order does not
     * change the value.
     */
    public static int Capability_shortcutMatchRequired = 1;

    /**
     * The indices 0 to 4 for this group cover each of the five ColorStateListItem entries once.
     */
    public static int ColorStateListItem_android_color;
    public static int ColorStateListItem_android_alpha = 1;
    public static int ColorStateListItem_android_lStar = 2;
    public static int ColorStateListItem_alpha = 3;
    public static int[] ColorStateListItem = {
            16843173,
            16843551,
            16844359,
            2130968633,
            2130969276
    };
    /**
     * Index 4 is the last valid position, since the array has exactly five entries.
     */
    public static int ColorStateListItem_lStar = 4;

    /**
     * Starts the FontFamilyFont indices at 0; the ten fields run 0 to 9 with no gap, matching the
     * ten entries.
     */
    public static int FontFamilyFont_android_font;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_fontStyle = 2;
    public static int FontFamilyFont_android_ttcIndex = 3;
    public static int FontFamilyFont_android_fontVariationSettings = 4;
    public static int FontFamilyFont_font = 5;
    public static int FontFamilyFont_fontStyle = 6;
    public static int FontFamilyFont_fontVariationSettings = 7;
    public static int FontFamilyFont_fontWeight = 8;
    public static int FontFamilyFont_ttcIndex = 9;
    /**
     * The five android_ index fields point at the first five entries and the unprefixed ones at
     * the last five.
     */
    public static int[] FontFamilyFont = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969143,
            2130969153,
            2130969154,
            2130969155,
            2130970009
    };

    /**
     * Eight indices, 0 to 7, one for each FontFamily entry.
     */
    public static int FontFamily_fontProviderAuthority;
    public static int FontFamily_fontProviderCerts = 1;
    public static int FontFamily_fontProviderFallbackQuery = 2;
    public static int FontFamily_fontProviderFetchStrategy = 3;
    public static int FontFamily_fontProviderFetchTimeout = 4;
    public static int FontFamily_fontProviderPackage = 5;
    public static int FontFamily_fontProviderQuery = 6;
    public static int FontFamily_fontProviderSystemFontFamily = 7;
    /**
     * Its ids are consecutive values, so each index equals that id minus the first id.
     */
    public static int[] FontFamily = {
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152
    };

    /**
     * GradientColorItem has two entries: color at 0 and offset at 1.
     */
    public static int GradientColorItem_android_color;
    public static int GradientColorItem_android_offset = 1;
    /**
     * Its first id also heads ColorStateListItem, so the same id can sit at index 0 of more than
     * one array.
     */
    public static int[] GradientColorItem = {
            16843173,
            16844052
    };

    /**
     * Twelve indices, 0 to 11, follow the order of the twelve GradientColor entries.
     */
    public static int GradientColor_android_startColor;
    public static int GradientColor_android_endColor = 1;
    public static int GradientColor_android_type = 2;
    public static int GradientColor_android_centerX = 3;
    public static int GradientColor_android_centerY = 4;
    public static int GradientColor_android_gradientRadius = 5;
    public static int GradientColor_android_tileMode = 6;
    public static int GradientColor_android_centerColor = 7;
    public static int GradientColor_android_startX = 8;
    public static int GradientColor_android_startY = 9;
    public static int GradientColor_android_endX = 10;
    public static int GradientColor_android_endY = 11;
    /**
     * Sorted by id rather than by name, so startColor sits at 0 and endY at 11.
     */
    public static int[] GradientColor = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    /**
     * Eighteen indices, 0 to 17, one per PageIndicatorView entry.
     */
    public static int PageIndicatorView_piv_animationDuration;
    public static int PageIndicatorView_piv_animationType = 1;
    public static int PageIndicatorView_piv_autoVisibility = 2;
    public static int PageIndicatorView_piv_count = 3;
    public static int PageIndicatorView_piv_dynamicCount = 4;
    public static int PageIndicatorView_piv_fadeOnIdle = 5;
    public static int PageIndicatorView_piv_idleDuration = 6;
    public static int PageIndicatorView_piv_interactiveAnimation = 7;
    public static int PageIndicatorView_piv_orientation = 8;
    public static int PageIndicatorView_piv_padding = 9;
    public static int PageIndicatorView_piv_radius = 10;
    public static int PageIndicatorView_piv_rtl_mode = 11;
    public static int PageIndicatorView_piv_scaleFactor = 12;
    public static int PageIndicatorView_piv_select = 13;
    public static int PageIndicatorView_piv_selectedColor = 14;
    public static int PageIndicatorView_piv_strokeWidth = 15;
    public static int PageIndicatorView_piv_unselectedColor = 16;
    public static int PageIndicatorView_piv_viewPager = 17;
    /**
     * The eighteen ids are consecutive, so piv_viewPager at index 17 reads the first id plus 17.
     */
    public static int[] PageIndicatorView = {
            2130969593,
            2130969594,
            2130969595,
            2130969596,
            2130969597,
            2130969598,
            2130969599,
            2130969600,
            2130969601,
            2130969602,
            2130969603,
            2130969604,
            2130969605,
            2130969606,
            2130969607,
            2130969608,
            2130969609,
            2130969610
    };

    /**
     * Three android_ indices, 0 to 2, come before nine unprefixed indices, 3 to 11.
     */
    public static int RecyclerView_android_orientation;
    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    public static int RecyclerView_reverseLayout = 9;
    public static int RecyclerView_spanCount = 10;
    public static int RecyclerView_stackFromEnd = 11;
    /**
     * Its first id also heads ViewPager2, so both arrays place that attribute at index 0.
     */
    public static int[] RecyclerView = {
            16842948,
            16842987,
            16842993,
            2130969100,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969286,
            2130969675,
            2130969761,
            2130969773
    };

    /**
     * No initializer, so it holds 0, the only valid index of the one-entry ViewPager2 array.
     */
    public static int ViewPager2_android_orientation;
    public static int[] ViewPager2 = {
            16842948
    };
}
