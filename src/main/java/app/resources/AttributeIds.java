/*
 * Holds a flat table of named int constants that other code reads by name. The class has no
 * methods and no instance state, and runs no code beyond static initialization. Values rise
 * strictly in declaration order, from 2130968578 to 2130969834, and names follow character-code
 * order, where uppercase letters sort before lowercase, so each name maps to one distinct number.
 * Two declaration forms are mixed. Fields with an initializer are compile-time constants that
 * javac copies into every class using them. Blank finals set in a static block are read at run
 * time, and the first such read initializes this class.
 */
package app.resources;

/**
 * Declared final so no subclass can add or shadow fields. Every member is public, static and
 * final, so no value can change once class initialization has finished.
 */
public final class AttributeIds {
    /**
     * An initializer on the declaration makes this a constant variable. A switch case label may
     * use it, and callers compiled against it hold the literal 2130968578 itself, so changing the
     * number here also means recompiling those callers.
     */
    public static final int actionBarDivider = 2130968578;

    public static final int actionBarItemBackground = 2130968579;

    /**
     * Left blank here and assigned in the static block below. The compiler requires exactly one
     * assignment before class initialization ends and rejects a second one.
     */
    public static final int actionBarPopupTheme;
    static {
        // Because the value comes from a static block, this field is not a constant expression. It
        // cannot serve as a case label, and each read from another class loads it from this class
        // at run time, so a changed value takes effect without recompiling callers.
        actionBarPopupTheme = 2130968580;
    }

    /**
     * Follows actionBarPopupTheme by exactly one. The numbering stays consecutive across both
     * declaration forms, so a field's form says nothing about its place in the sequence.
     */
    public static final int actionBarSize = 2130968581;

    public static final int actionBarSplitStyle = 2130968582;

    public static final int actionBarStyle;
    static {
        // Static blocks execute in source order during class initialization. Each one assigns only
        // its own field from a literal, so that order cannot change any value.
        actionBarStyle = 2130968583;
    }

    public static final int actionBarTabBarStyle;
    static {
        // Reading a blank final like this one from another class triggers initialization of this
        // class first. Reading a field with a direct initializer does not, because the value was
        // already copied into the caller.
        actionBarTabBarStyle = 2130968584;
    }

    public static final int actionBarTabStyle;
    static {
        actionBarTabStyle = 2130968585;
    }

    public static final int actionBarTabTextStyle;
    static {
        actionBarTabTextStyle = 2130968586;
    }

    public static final int actionBarTheme;
    static {
        actionBarTheme = 2130968587;
    }

    public static final int actionBarWidgetTheme;
    static {
        actionBarWidgetTheme = 2130968588;
    }

    public static final int actionButtonStyle = 2130968589;

    public static final int actionDropDownStyle;
    static {
        actionDropDownStyle = 2130968590;
    }

    public static final int actionLayout = 2130968591;

    public static final int actionMenuTextAppearance = 2130968592;

    public static final int actionMenuTextColor = 2130968593;

    public static final int actionModeBackground = 2130968594;

    public static final int actionModeCloseButtonStyle = 2130968595;

    public static final int actionModeCloseContentDescription = 2130968596;

    public static final int actionModeCloseDrawable = 2130968597;

    public static final int actionModeCopyDrawable = 2130968598;

    public static final int actionModeCutDrawable = 2130968599;

    public static final int actionModeFindDrawable = 2130968600;

    public static final int actionModePasteDrawable = 2130968601;

    public static final int actionModePopupWindowStyle;
    static {
        actionModePopupWindowStyle = 2130968602;
    }

    public static final int actionModeSelectAllDrawable = 2130968603;

    public static final int actionModeShareDrawable = 2130968604;

    public static final int actionModeSplitBackground = 2130968605;

    public static final int actionModeStyle;
    static {
        actionModeStyle = 2130968606;
    }

    public static final int actionModeTheme = 2130968607;

    public static final int actionModeWebSearchDrawable = 2130968608;

    public static final int actionOverflowButtonStyle;
    static {
        actionOverflowButtonStyle = 2130968609;
    }

    public static final int actionOverflowMenuStyle;
    static {
        actionOverflowMenuStyle = 2130968610;
    }

    /**
     * The sequence breaks after this value. The next field, actionViewClass, takes 2130968613, so
     * 2130968612 has no name in this table.
     */
    public static final int actionProviderClass = 2130968611;

    /**
     * Code that walks the range by adding one to 2130968611 reaches 2130968612, which no field
     * here names. Lookups should start from a field and not from arithmetic on neighbours.
     */
    public static final int actionViewClass = 2130968613;

    public static final int activityChooserViewStyle = 2130968614;

    public static final int alertDialogButtonGroupStyle = 2130968615;

    public static final int alertDialogCenterButtons;
    static {
        alertDialogCenterButtons = 2130968616;
    }

    public static final int alertDialogStyle;
    static {
        alertDialogStyle = 2130968617;
    }

    public static final int alertDialogTheme;
    static {
        alertDialogTheme = 2130968618;
    }

    public static final int allowStacking = 2130968619;

    /**
     * Skips 2130968620, sitting two above allowStacking at 2130968619.
     */
    public static final int alphabeticModifiers = 2130968621;

    /**
     * Jumps by nine from alphabeticModifiers (2130968621 to 2130968630), leaving eight numbers
     * between them unnamed in this class.
     */
    public static final int arrowHeadLength = 2130968630;

    public static final int arrowShaftLength = 2130968631;

    public static final int autoCompleteTextViewStyle;
    static {
        autoCompleteTextViewStyle = 2130968634;
    }

    public static final int autoSizeMaxTextSize = 2130968636;

    public static final int autoSizeMinTextSize = 2130968637;

    public static final int autoSizePresetSizes = 2130968638;

    public static final int autoSizeStepGranularity = 2130968639;

    public static final int autoSizeTextType = 2130968640;

    /**
     * The next field, backgroundSplit, is 2130968649, seven higher than this value, so 2130968643
     * through 2130968648 have no name here.
     */
    public static final int background = 2130968642;

    public static final int backgroundSplit = 2130968649;

    public static final int backgroundStacked = 2130968650;

    public static final int backgroundTint = 2130968651;

    public static final int backgroundTintMode = 2130968652;

    public static final int barLength = 2130968659;

    public static final int borderlessButtonStyle = 2130968679;

    public static final int buttonBarButtonStyle = 2130968697;

    public static final int buttonBarNegativeButtonStyle = 2130968698;

    public static final int buttonBarNeutralButtonStyle = 2130968699;

    public static final int buttonBarPositiveButtonStyle = 2130968700;

    public static final int buttonBarStyle = 2130968701;

    public static final int buttonCompat = 2130968702;

    public static final int buttonGravity = 2130968703;

    public static final int buttonIconDimen = 2130968704;

    public static final int buttonPanelSideLayout = 2130968705;

    /**
     * Set in a static block, unlike its neighbours buttonPanelSideLayout and buttonStyleSmall,
     * which take 2130968705 and 2130968708 and bracket this value with one unnamed gap below it.
     */
    public static final int buttonStyle;
    static {
        buttonStyle = 2130968707;
    }

    public static final int buttonStyleSmall = 2130968708;

    public static final int buttonTint = 2130968709;

    public static final int buttonTintMode = 2130968710;

    /**
     * Starts a run ordered by character code: checkMarkCompat, checkMarkTint and checkMarkTintMode
     * come before checkboxStyle.
     */
    public static final int checkMarkCompat = 2130968737;

    public static final int checkMarkTint = 2130968738;

    public static final int checkMarkTintMode = 2130968739;

    /**
     * Sorted after the checkMark fields because uppercase M has code 77 and lowercase b has code
     * 98. That places checkboxStyle at 2130968740, one past checkMarkTintMode at 2130968739.
     */
    public static final int checkboxStyle;
    static {
        checkboxStyle = 2130968740;
    }

    public static final int checkedTextViewStyle;
    static {
        checkedTextViewStyle = 2130968749;
    }

    public static final int closeIcon = 2130968786;

    public static final int closeItemLayout = 2130968793;

    public static final int collapseContentDescription = 2130968794;

    public static final int collapseIcon = 2130968795;

    /**
     * Shares its prefix with the color fields that follow. Those fields still get distinct, higher
     * values starting at 2130968806 for colorAccent.
     */
    public static final int color = 2130968805;

    public static final int colorAccent;
    static {
        colorAccent = 2130968806;
    }

    public static final int colorBackgroundFloating = 2130968807;

    public static final int colorButtonNormal;
    static {
        colorButtonNormal = 2130968808;
    }

    public static final int colorControlActivated;
    static {
        colorControlActivated = 2130968810;
    }

    public static final int colorControlHighlight;
    static {
        colorControlHighlight = 2130968811;
    }

    public static final int colorControlNormal;
    static {
        colorControlNormal = 2130968812;
    }

    public static final int colorError;
    static {
        colorError = 2130968813;
    }

    /**
     * Comes 17 above colorError (2130968813 to 2130968830), leaving sixteen numbers unnamed
     * between the two.
     */
    public static final int colorPrimary;
    static {
        colorPrimary = 2130968830;
    }

    /**
     * Skips 2130968831 after colorPrimary, so the pair is two apart rather than adjacent.
     */
    public static final int colorPrimaryDark = 2130968832;

    public static final int colorSwitchThumbNormal;
    static {
        colorSwitchThumbNormal = 2130968843;
    }

    public static final int commitIcon = 2130968846;

    public static final int contentDescription = 2130968855;

    public static final int contentInsetEnd = 2130968856;

    public static final int contentInsetEndWithActions = 2130968857;

    public static final int contentInsetLeft = 2130968858;

    public static final int contentInsetRight = 2130968859;

    public static final int contentInsetStart = 2130968860;

    public static final int contentInsetStartWithNavigation = 2130968861;

    public static final int controlBackground = 2130968871;

    public static final int customNavigationLayout = 2130968900;

    public static final int defaultQueryHint = 2130968909;

    public static final int dialogCornerRadius = 2130968914;

    public static final int dialogPreferredPadding = 2130968915;

    public static final int dialogTheme;
    static {
        dialogTheme = 2130968916;
    }

    public static final int displayOptions = 2130968919;

    public static final int divider = 2130968920;

    public static final int dividerHorizontal = 2130968922;

    public static final int dividerPadding = 2130968925;

    public static final int dividerVertical = 2130968927;

    public static final int drawableBottomCompat = 2130968932;

    public static final int drawableEndCompat = 2130968933;

    public static final int drawableLeftCompat = 2130968934;

    public static final int drawableRightCompat = 2130968935;

    public static final int drawableSize = 2130968936;

    public static final int drawableStartCompat = 2130968937;

    public static final int drawableTint = 2130968938;

    public static final int drawableTintMode = 2130968939;

    public static final int drawableTopCompat = 2130968940;

    public static final int drawerArrowStyle = 2130968941;

    /**
     * Java names are case-sensitive, so this field and dropdownListPreferredItemHeight are
     * separate constants. The uppercase D sorts first, which matches this value being 2130968944
     * and the other being 2130968945.
     */
    public static final int dropDownListViewStyle;
    static {
        dropDownListViewStyle = 2130968944;
    }

    /**
     * Differs from dropDownListViewStyle only in the case of one letter. Using the wrong spelling
     * still compiles but yields a value one higher.
     */
    public static final int dropdownListPreferredItemHeight = 2130968945;

    public static final int editTextBackground = 2130968948;

    public static final int editTextColor = 2130968949;

    public static final int editTextStyle;
    static {
        editTextStyle = 2130968950;
    }

    public static final int elevation = 2130968951;

    public static final int emojiCompatEnabled = 2130968955;

    public static final int expandActivityOverflowButtonDrawable = 2130968973;

    /**
     * Follows expandActivityOverflowButtonDrawable (2130968973) with a gap of 46, one of the wider
     * breaks in the sequence.
     */
    public static final int firstBaselineToTopHeight = 2130969019;

    public static final int fontFamily = 2130969057;

    public static final int fontVariationSettings = 2130969067;

    public static final int gapBetweenBars = 2130969074;

    public static final int goIcon = 2130969076;

    public static final int height = 2130969082;

    public static final int hideOnContentScroll = 2130969089;

    public static final int homeAsUpIndicator = 2130969095;

    public static final int homeLayout = 2130969096;

    public static final int icon = 2130969100;

    public static final int iconTint = 2130969106;

    public static final int iconTintMode = 2130969107;

    public static final int iconifiedByDefault = 2130969108;

    public static final int imageButtonStyle;
    static {
        imageButtonStyle = 2130969113;
    }

    public static final int indeterminateProgressStyle = 2130969119;

    public static final int initialActivityCount = 2130969125;

    public static final int isLightTheme = 2130969128;

    public static final int itemPadding = 2130969141;

    public static final int lastBaselineToBottomHeight = 2130969168;

    /**
     * The next field, lineHeight, sits 76 higher at 2130969249, so no name here maps to the
     * numbers between them.
     */
    public static final int layout = 2130969173;

    public static final int lineHeight = 2130969249;

    public static final int listChoiceBackgroundIndicator = 2130969253;

    public static final int listChoiceIndicatorMultipleAnimated = 2130969254;

    public static final int listChoiceIndicatorSingleAnimated = 2130969255;

    public static final int listDividerAlertDialog = 2130969256;

    public static final int listItemLayout = 2130969257;

    public static final int listLayout = 2130969258;

    /**
     * Starts a short run of blank finals set in static blocks, alongside directly initialized
     * fields. Only the blank finals are barred from switch case labels.
     */
    public static final int listMenuViewStyle;
    static {
        listMenuViewStyle = 2130969259;
    }

    public static final int listPopupWindowStyle;
    static {
        listPopupWindowStyle = 2130969260;
    }

    public static final int listPreferredItemHeight = 2130969261;

    public static final int listPreferredItemHeightLarge = 2130969262;

    public static final int listPreferredItemHeightSmall = 2130969263;

    public static final int listPreferredItemPaddingEnd = 2130969264;

    public static final int listPreferredItemPaddingLeft = 2130969265;

    public static final int listPreferredItemPaddingRight = 2130969266;

    public static final int listPreferredItemPaddingStart = 2130969267;

    /**
     * Followed by logoDescription at 2130969270 and then a gap of 70 up to maxButtonHeight at
     * 2130969340.
     */
    public static final int logo = 2130969269;

    public static final int logoDescription = 2130969270;

    public static final int maxButtonHeight = 2130969340;

    public static final int measureWithLargestChild = 2130969348;

    public static final int menu = 2130969349;

    public static final int multiChoiceItemLayout = 2130969424;

    public static final int navigationContentDescription = 2130969425;

    public static final int navigationIcon = 2130969426;

    public static final int navigationMode = 2130969428;

    public static final int numericModifiers = 2130969436;

    public static final int overlapAnchor = 2130969444;

    public static final int paddingBottomNoButtons = 2130969446;

    public static final int paddingEnd = 2130969448;

    public static final int paddingStart = 2130969451;

    public static final int paddingTopNoTitle = 2130969452;

    public static final int panelBackground = 2130969454;

    public static final int panelMenuListTheme;
    static {
        panelMenuListTheme = 2130969455;
    }

    public static final int panelMenuListWidth = 2130969456;

    public static final int popupMenuStyle = 2130969478;

    public static final int popupTheme = 2130969479;

    public static final int popupWindowStyle = 2130969480;

    public static final int preserveIconSpacing = 2130969485;

    public static final int progressBarPadding = 2130969488;

    public static final int progressBarStyle = 2130969489;

    public static final int queryBackground = 2130969495;

    public static final int queryHint = 2130969496;

    /**
     * Another blank final, so code that switches over these values cannot use it as a case label
     * even though its neighbours near 2130969495 can be used that way.
     */
    public static final int radioButtonStyle;
    static {
        radioButtonStyle = 2130969498;
    }

    public static final int ratingBarStyle;
    static {
        ratingBarStyle = 2130969500;
    }

    public static final int ratingBarStyleIndicator = 2130969501;

    public static final int ratingBarStyleSmall = 2130969502;

    public static final int searchHintIcon = 2130969524;

    public static final int searchIcon = 2130969525;

    public static final int searchViewStyle;
    static {
        searchViewStyle = 2130969526;
    }

    public static final int seekBarStyle;
    static {
        seekBarStyle = 2130969527;
    }

    public static final int selectableItemBackground = 2130969528;

    public static final int selectableItemBackgroundBorderless = 2130969529;

    public static final int showAsAction = 2130969543;

    public static final int showDividers = 2130969545;

    public static final int showText = 2130969548;

    public static final int showTitle = 2130969549;

    public static final int singleChoiceItemLayout = 2130969551;

    public static final int spinBars = 2130969560;

    public static final int spinnerDropDownItemStyle = 2130969561;

    public static final int spinnerStyle;
    static {
        spinnerStyle = 2130969562;
    }

    public static final int splitTrack = 2130969563;

    public static final int srcCompat = 2130969569;

    /**
     * The only name here with underscores. It still sorts by character code, landing between
     * srcCompat and subMenuArrow because r < t < u.
     */
    public static final int state_above_anchor = 2130969597;

    public static final int subMenuArrow = 2130969609;

    public static final int submitBackground = 2130969614;

    public static final int subtitle = 2130969615;

    public static final int subtitleTextAppearance = 2130969617;

    public static final int subtitleTextColor = 2130969618;

    public static final int subtitleTextStyle = 2130969619;

    public static final int suggestionRowLayout = 2130969623;

    public static final int switchMinWidth = 2130969624;

    public static final int switchPadding = 2130969625;

    public static final int switchStyle;
    static {
        switchStyle = 2130969626;
    }

    public static final int switchTextAppearance = 2130969627;

    /**
     * Starts the text-related fields at 2130969660, and the next one,
     * textAppearanceLargePopupMenu, sits 23 higher at 2130969683.
     */
    public static final int textAllCaps = 2130969660;

    public static final int textAppearanceLargePopupMenu = 2130969683;

    public static final int textAppearanceListItem = 2130969685;

    public static final int textAppearanceListItemSecondary = 2130969686;

    public static final int textAppearanceListItemSmall = 2130969687;

    public static final int textAppearancePopupMenuHeader = 2130969689;

    public static final int textAppearanceSearchResultSubtitle = 2130969690;

    public static final int textAppearanceSearchResultTitle = 2130969691;

    public static final int textAppearanceSmallPopupMenu = 2130969692;

    public static final int textColorAlertDialogListItem = 2130969704;

    /**
     * Assigned in a static block. Other classes therefore read 2130969705 at run time rather than
     * inlining it, unlike textColorAlertDialogListItem just above.
     */
    public static final int textColorSearchUrl;
    static {
        textColorSearchUrl = 2130969705;
    }

    public static final int textLocale = 2130969716;

    public static final int theme = 2130969727;

    public static final int thickness = 2130969729;

    public static final int thumbTextPadding = 2130969735;

    public static final int thumbTint = 2130969736;

    public static final int thumbTintMode = 2130969737;

    public static final int tickMark = 2130969741;

    public static final int tickMarkTint = 2130969742;

    public static final int tickMarkTintMode = 2130969743;

    public static final int tint = 2130969745;

    public static final int tintMode = 2130969746;

    /**
     * The title fields that follow, titleMargin through titleMargins, run from 2130969752 to
     * 2130969757 with no gaps.
     */
    public static final int title = 2130969748;

    public static final int titleMargin = 2130969752;

    public static final int titleMarginBottom = 2130969753;

    public static final int titleMarginEnd = 2130969754;

    public static final int titleMarginStart = 2130969755;

    public static final int titleMarginTop = 2130969756;

    public static final int titleMargins = 2130969757;

    public static final int titleTextAppearance = 2130969759;

    public static final int titleTextColor = 2130969760;

    public static final int titleTextStyle = 2130969761;

    /**
     * One of the last two blank finals in the table, both set in static blocks and holding
     * 2130969765 and 2130969766 in order.
     */
    public static final int toolbarNavigationButtonStyle;
    static {
        toolbarNavigationButtonStyle = 2130969765;
    }

    public static final int toolbarStyle;
    static {
        toolbarStyle = 2130969766;
    }

    public static final int tooltipForegroundColor = 2130969768;

    public static final int tooltipFrameBackground = 2130969769;

    public static final int tooltipText = 2130969771;

    public static final int track = 2130969776;

    public static final int trackTint = 2130969783;

    public static final int trackTintMode = 2130969784;

    public static final int viewInflaterClass = 2130969811;

    public static final int voiceIcon = 2130969817;

    public static final int windowActionBar = 2130969825;

    public static final int windowActionBarOverlay = 2130969826;

    public static final int windowActionModeOverlay = 2130969827;

    /**
     * The window size fields from here through windowMinWidthMinor take consecutive values,
     * 2130969828 to 2130969833.
     */
    public static final int windowFixedHeightMajor = 2130969828;

    public static final int windowFixedHeightMinor = 2130969829;

    public static final int windowFixedWidthMajor = 2130969830;

    public static final int windowFixedWidthMinor = 2130969831;

    public static final int windowMinWidthMajor = 2130969832;

    public static final int windowMinWidthMinor = 2130969833;

    /**
     * Largest value in the table at 2130969834. It sits 16513813 below Integer.MAX_VALUE
     * (2147483647), so every constant here is positive and fits in an int without wrapping.
     */
    public static final int windowNoTitle = 2130969834;
}
