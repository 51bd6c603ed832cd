package gioi.developer.mylib;

public class Config {

	public static final String DEVELOPER = "EXAMPLE+DEVELOPER";
	// MobileCore developer hash
	public static final String MOBILE_CORE_DEVELOPER_HASH_ENTERTAIMENTTEAM = "YOUR_MOBILECORE_DEVELOPER_HASH";
	// StartApp developer id
	public static final String STARTUP_DEVELOPER_ID = "YOUR_STARTAPP_DEVELOPER_ID";


	public static final String LINK_NEW_API = "http://moreapps.example/app/more_app.php";
	public static final String LINK_CHECK_UPDATE_VERSION = "http://moreapps.example/app/check_update.php";




	public static final boolean DEBUG_MODE = false;

}
