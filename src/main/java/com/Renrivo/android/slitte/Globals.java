/*
 * Gathers app-wide compile-time settings in one interface: build and logging switches, identifier
 * strings, preference key names, a broadcast action and the enums that tag data kinds, user roles
 * and request codes. Fields declared in an interface are implicitly public static final and nested
 * enums are implicitly static, so any class can read them as Globals.X, or by bare name if it
 * implements the interface. Nothing here holds state or needs any call order, and every member is
 * fixed at compile time.
 */
package com.Renrivo.android.slitte;

public interface Globals
{
	/**
	 * Primitive and String constants like these are inlined at compile time into each class that
	 * reads them, so flipping one takes effect only after the classes that use it are rebuilt, and
	 * code guarded by a false flag can be dropped from those classes.
	 */
	public static final boolean DEBUG_IS_RELEASE_VERSION = true;
	public static final boolean DEBUG_IS_INTERNAL_VERSION = false;
	/**
	 * Five independent log switches, all false in this build; turning one on affects only code
	 * that checks that particular flag.
	 */
	public static final boolean DEBUG_LOG_V = false;
	public static final boolean DEBUG_LOG_I = false;
	public static final boolean DEBUG_LOG_D = false;
	public static final boolean DEBUG_LOG_E = false;
	public static final boolean DEBUG_LOG_W = false;

	public static final String INTERCOM_TAPP_ID = "251441";
	public static final String INTERCOM_LOCATION_TAPP_ID = "58585";
	public static final String NEWS_TAPP_ID = "91958";
	public static final String C2DM_GOOGLE_ACCOUNT_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * The two halves concatenate to the standard APK MIME type
	 * application/vnd.android.package-archive, so they only form it when joined as APK_INTENT1 +
	 * APK_INTENT2 in that order.
	 */
	public static final String APK_INTENT1 = "application/";
	public static final String APK_INTENT2 = "vnd.android.package-archive";

	public static final String PRODUCT_DEVICE_NEXUS1 = "f1b125f1ff77ad0c";
	public static final String PRODUCT_DEVICE_NEXUS2 = "53d7bd2622ba5996";
	public static final String PRODUCT_DEVICE_NEXUS3 = "";
	public static final String PRODUCT_DEVICE_NEXUS4 = "fcd53a4eac697e16";
	public static final String PRODUCT_EMULATOR_NEXUS1 = "3e60a972c6b1f52a";

	/**
	 * Wherever these serve as preference keys, the stored key is the string value, not the
	 * constant name: renaming a constant is harmless, but editing a value leaves entries saved
	 * under the old value unreachable. The first six values here are lowercase, while the later
	 * ones repeat their constant names.
	 */
	public static final String PREFERENCES_FIRST_START = "first_start";
	public static final String PREFERENCES_DB_VERSION_GLOBAL = "dbversion_global";
	public static final String PREFERENCES_DB_VERSION_TICKER = "dbversion_ticker";
	public static final String PREFERENCES_DB_VERSION_ALBUMS = "dbversion_albums";
	public static final String PREFERENCES_SPLASHSCREEN_PICTURE_TIMESTAMP = "splashscreen_picture_timestamp";
	public static final String PREFERENCES_BACKGROUND_PICTURE_TIMESTAMP = "background_picture_timestamp";
	public static final String PREFERENCES_NOTIFICATION_MESSAGES = "PREFERENCES_NOTIFICATION_MESSAGES";
	public static final String PREFERENCES_FIRST_TICKER_LOAD = "PREFERENCES_FIRST_TICKER_LOAD";
	public static final String PREFERENCES_SPLASHSCREEN_PICTURE_BRANDING_TIMESTAMP = "PREFERENCES_SPLASHSCREEN_PICTURE_BRANDING_TIMESTAMP";
	public static final String PREFERENCES_TITLE_VIDEO_TIMESTAMP = "PREFERENCES_TITLE_VIDEO_TIMESTAMP";
	public static final String PREFERENCES_SECOND_LAYER_PICTURE_TIMESTAMP = "PREFERENCES_SECOND_LAYER_PICTURE_TIMESTAMP";
	public static final String PREFERENCES_LAST_CHECKIN_TIMESTAMP = "PREFERENCES_LAST_CHECKIN_TIMESTAMP";
	public static final String PREFERENCES_LAST_CHECKIN_DIALOG_SHOW = "PREFERENCES_LAST_CHECKIN_DIALOG_SHOW";

	/**
	 * Each value below spells out its own constant name, and field names in one interface are
	 * unique, so these keys cannot collide with one another.
	 */
	public static final String PREF_ACTIONBAR_LOGO_IMAGE_DATA = "PREF_ACTIONBAR_LOGO_IMAGE_DATA";
	public static final String PREF_SETTINGS = "PREF_SETTINGS";
	public static final String PREF_SETTINGS_LOCATION = "PREF_SETTINGS_LOCATION";
	public static final String PREF_SETTINGS_PUSH = "PREF_SETTINGS_PUSH";
	public static final String PREF_SETTINGS_PUSH_SAVED = "PREF_SETTINGS_PUSH_SAVED";
	public static final String PREF_SETTINGS_DEVICE = "PREF_SETTINGS_DEVICE";
	public static final String PREF_SETTINGS_APP_MODE = "PREF_SETTINGS_APP_MODE";
	public static final String PREF_SETTINGS_INTERNAL_NAVIGATION_MODE = "PREF_SETTINGS_INTERNAL_NAVIGATION_MODE";
	public static final String PREF_ACCOUNT_PRIVATE_PERSONID = "PREF_ACCOUNT_PRIVATE_PERSONID";
	public static final String PREF_ACCOUNT_TAPP_WAS_VISIBLE = "PREF_ACCOUNT_TAPP_WAS_VISIBLE";
	public static final String PREF_INTERNAL_LOGGING = "PREF_INTERNAL_LOGGING";
	public static final String PREF_ENABLE_BLUETOOTH = "PREF_ENABLE_BLUETOOTH";
	public static final String PREF_INTERNAL_FONT_SELECTION = "PREF_INTERNAL_FONT_SELECTION";
	public static final String PREF_RSS_TAPPS_TIMESTAMPS = "PREF_RSS_TAPPS_TIMESTAMPS";
	public static final String PREF_ALBUM_SORT_TYPE = "PREF_ALBUM_SORT_TYPE";
	public static final String PREF_TICKER_IMAGE_ANIMATION = "PREF_TICKER_IMAGE_ANIMATION";
	public static final String PREF_TICKER_IMAGE_ANIMATION_ENABLED = "PREF_TICKER_IMAGE_ANIMATION_ENABLED";
	public static final String PREF_SAVED_USER = "PREF_SAVED_USER";
	public static final String PREF_SAVED_TAPPS = "PREF_SAVED_TAPPS";
	public static final String PREF_SAVED_ADS = "PREF_SAVED_ADS";
	public static final String PREF_SAVED_USER_NAME = "PREF_SAVED_USER_NAME";
	public static final String PREF_LAST_SELECTED_TAPP = "PREF_LAST_SELECTED_TAPP";
	public static final String PREF_APP_ICON_CREATED = "PREF_APP_ICON_CREATED";
	public static final String PREF_ALBUMS_TIMESTAMP = "PREF_ALBUMS_TIMESTAMP";
	public static final String PREF_LOCATION_LAT = "PREF_LOCATION_LAT";
	public static final String PREF_LOCATION_LONG = "PREF_LOCATION_LONG";
	public static final String PREF_COLOR_TEST = "PREF_COLOR_TEST";
	public static final String PREF_AUDIO_PLAY_ON_START = "PREF_AUDIO_PLAY_ON_START";
	public static final String PREF_PLAY_FIRST_START_AUDIO = "PREF_PLAY_FIRST_START_AUDIO";
	public static final String PREF_AUDIO_ONLY_ON_WIFI = "PREF_AUDIO_ONLY_ON_WIFI";
	public static final String PREF_AUDIO_PLAY_IN_BACKGROUND = "PREF_AUDIO_PLAY_IN_BACKGROUND";
	public static final String PREF_DEBUG_TEST_SERVICE = "PREF_DEBUG_TEST_SERVICE";
	public static final String PREF_APP_START_COUNT = "PREF_APP_START_COUNT";
	public static final String PREF_NEW_APP_START_COUNT = "PREF_NEW_APP_START_COUNT";
	public static final String PREF_BEACON_TIMESTAMP = "PREF_BEACON_TIMESTAMP";
	public static final String PREF_WEBVIEW_DEBUGGING = "PREF_WEBVIEW_DEBUGGING";
	public static final String PREF_APP_START_SOUND_ENABLED = "PREF_APP_START_SOUND_ENABLED";
	public static final String PREF_DARK_MODE_TEST = "PREF_DARK_MODE_TEST";
	public static final String PREF_CHAYNSID_DATA = "PREF_CHAYNSID_DATA";
	public static final String PREF_CHAYNSID_AREA_TIMESTAMP = "PREF_CHAYNSID_AREA_TIMESTAMP";
	public static final String PREF_CHAYNSID_AREA_CONTENT_TIMESTAMP = "PREF_CHAYNSID_AREA_CONTENT_TIMESTAMP";
	public static final String PREF_WEBVIEW_RESOURCES = "PREF_WEBVIEW_RESOURCES";
	public static final String PREF_NTP_SERVERDIFF = "PREF_NTP_SERVERDIFF";

	public static final String PREF_PLAYBACK_CONTROL_STREAMURL = "PREF_PLAYBACK_CONTROL_STREAMURL";
	public static final String PREF_PLAYBACK_BUTTON_VISIBLE = "PREF_PLAYBACK_BUTTON_VISIBLE";

	public static final String PREF_PERMISSION_LOCATION_CHECKIN_DIALOG = "PREF_PERMISSION_LOCATION_CHECKIN_DIALOG";
	public static final String PREF_PERMISSION_LOCATION_BEACON_DIALOG = "PREF_PERMISSION_LOCATION_BEACON_DIALOG";

	public static final int SPLASHSCREEN_SCALE_DURATION = 2000;
	/**
	 * Prefixed with the app's package name, as Android action strings conventionally are, which
	 * keeps it distinct from other apps' actions.
	 */
	public static final String INPUT_BROADCAST_INTENT = "com.Renrivo.android.slitte.broadcast_input_intent";

	/**
	 * Ordinals follow declaration order, from All at 0 to None at 9, so inserting a constant
	 * anywhere but the end shifts every later ordinal for any code that stores or compares
	 * ordinal() values.
	 */
	public enum eDataTypes
	{
		All, Tabs, Ticker, PushRegistration, Album, Settings, User, ChaynsId, ADS, None
	}

	public enum eUserModes
	{
		User, Admin
	}

	/**
	 * Unknown has ordinal 0 and MaxValue is declared last with 34 constants before it, so
	 * MaxValue.ordinal() is 34 and bounds every other constant's ordinal; a constant added after
	 * MaxValue would break that bound.
	 */
	public enum eRequestCodes
	{
		Unknown, Preferences, Facebook, NoConnection, NoConnectionCallService, NoConnectionFacebook, NoConnectionFacebookLogin, NoConnectionGetSlitteDataAll, NoConnectionGetSlitteDataTabs, NoConnectionGetSlitteDataPushRegistration, NoConnectionGetSlitteDataTicker, NoConnectionGetSlitteDataEvents, NoConnectionSend, NoConnectionSendOrder, NoConnectionVersionCheck, NoConnectionGetUnpaidArticles, NoConnectionSetArticlePayment, NoConnectionGetActiveCards, NoConnectionTKWYAddPickUpTimes, NoConnectionTKWYCancelOrder, NoConnectionTKWYGetPlaces, NoConnectionTKWYSetDeliveryAddress, NoConnectionTKWYCancelOrderFromTicker, NoConnectionGetLinkedAccounts, NoConnectionLinkAccountWithFacebook, NoConnectionUseVoucher, NoConnectionGetETickets, Scanner, SendOrder, CallService, TobitNetLogin, OkDialog, PushMessage, PushRegistration, MaxValue
	};
}
