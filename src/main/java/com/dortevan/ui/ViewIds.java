package com.dortevan.ui;

/**
 * View ids of the layouts.
 */
public final class ViewIds {

    // startup
    public static final int categoryLayout = R.id.categoryLayout;
    public static final int startTitleText = R.id.startTitleText;
    public static final int keywordInput = R.id.keywordInput;
    public static final int submitButton = R.id.submitButton;

    // shared by several screens
    public static final int titleText = R.id.titleText;
    /**
     * itemList is the list view id shared by the home and filtered list layouts.
     */
    public static final int itemList = R.id.itemList;
    public static final int copyRightButton = R.id.copyRightButton;
    /**
     * aboutButton is what the detail screen wires to its about listener.
     */
    public static final int aboutButton = R.id.aboutButton;
    /**
     * aboutUsButton is separate from aboutButton; the tests reach AboutUs from home by clicking
     * aboutUsButton.
     */
    public static final int aboutUsButton = R.id.aboutUsButton;
    public static final int searchButton = R.id.searchButton;
    public static final int homeButton = R.id.homeButton;
    /**
     * A ZoomControls widget, whose in and out clicks the detail screen routes to its two font
     * listeners.
     */
    public static final int zoomControls = R.id.zoomControls;
    /**
     * The ad strip's WebView. The tests find the banner as the second child of its parent, so the
     * layout order of those siblings matters.
     */
    public static final int adWebView = R.id.adWebView;

    // home: map and list
    public static final int mapView = R.id.mapView;
    public static final int listLayout = R.id.listLayout;
    public static final int mapButton = R.id.mapButton;
    public static final int listButton = R.id.listButton;
    public static final int infoButton = R.id.infoButton;
    public static final int languageButton1 = R.id.languageButton1;
    public static final int languageButton2 = R.id.languageButton2;
    public static final int languageButton3 = R.id.languageButton3;
    public static final int rowIdText = R.id.rowIdText;
    /**
     * Listed under home, but the detail screen also fills nameText with the record's name, as the
     * first entry of its value ids.
     */
    public static final int nameText = R.id.nameText;
    public static final int countMText = R.id.countMText;
    public static final int countFText = R.id.countFText;

    // marker popup
    public static final int popupTitleText = R.id.popupTitleText;
    /**
     * Holds the place id that OpenFilteredListListener turns into the " c6=" filter for Main2.
     */
    public static final int snippetText = R.id.snippetText;
    public static final int countText = R.id.countText;
    public static final int imageButton = R.id.imageButton;
    /**
     * The text button, whose click hides the callout through CloseClickListener.
     */
    public static final int textButton = R.id.textButton;

    // single-point map
    public static final int mapTitleText = R.id.mapTitleText;

    // search form
    public static final int searchField = R.id.searchField;
    public static final int filterField = R.id.filterField;
    public static final int countLayout = R.id.countLayout;
    public static final int docLayout1 = R.id.docLayout1;
    public static final int docLayout2 = R.id.docLayout2;
    public static final int docLayout3 = R.id.docLayout3;
    public static final int docLayout4 = R.id.docLayout4;
    public static final int spinner1 = R.id.spinner1;
    public static final int spinner2 = R.id.spinner2;
    public static final int spinner3 = R.id.spinner3;
    public static final int spinner4 = R.id.spinner4;
    public static final int spinner5 = R.id.spinner5;
    public static final int spinnerText = R.id.spinnerText;
    public static final int searchSubmitButton = R.id.searchSubmitButton;
    public static final int copyrightButton = R.id.copyrightButton;

    // result list
    public static final int appTitleText = R.id.appTitleText;
    public static final int rowId1 = R.id.rowId1;
    /**
     * StyledListAdapter gives only this row text the full fsize; every other bound text gets fsize
     * minus 4.
     */
    public static final int txt1 = R.id.txt1;
    public static final int txt1a = R.id.txt1a;
    public static final int txt1b = R.id.txt1b;
    public static final int txt2 = R.id.txt2;
    public static final int txt2a = R.id.txt2a;
    public static final int txt3 = R.id.txt3;
    public static final int txt4 = R.id.txt4;

    // detail
    public static final int detailHeading = R.id.detailHeading;
    /**
     * The detail captions: nameLabel to phoneLabel take tx rows 32 to 35, and detailHeading takes
     * row 36.
     */
    public static final int nameLabel = R.id.nameLabel;
    public static final int typeLabel = R.id.typeLabel;
    public static final int typeText = R.id.typeText;
    public static final int addressLabel = R.id.addressLabel;
    public static final int addressText = R.id.addressText;
    public static final int phoneLabel = R.id.phoneLabel;
    public static final int phoneText = R.id.phoneText;
    public static final int dialButton = R.id.dialButton;
    public static final int directionsButton = R.id.directionsButton;
    public static final int shareButton = R.id.shareButton;

    // copyright and about
    public static final int copyrightTitleText = R.id.copyrightTitleText;
    public static final int copyrightText = R.id.copyrightText;
    public static final int copyrightWebView = R.id.copyrightWebView;
    public static final int headerImage = R.id.headerImage;
    /**
     * Receives tx row 15 in the current language on the about screen.
     */
    public static final int aboutText = R.id.aboutText;
}
