/*
 * Builds HTTP GET requests for a school administration web service and hands back each raw
 * response body as one string, leaving any parsing to callers. Every public method follows the
 * same path. It assembles a URL with Uri.Builder from an http scheme, a static host field, fixed
 * path segments and query parameters taken mostly from its arguments. It then executes the URL on
 * a newly created DefaultHttpClient and joins the body lines, read as UTF-8. Most operations sit
 * under /api/eSSMS_Content/<operation>, while login and logout use /Account/<action>. The only
 * per-instance state written at run time is LOGIN_URL, which several methods write and then read
 * back to send their request, and each call blocks on the network.
 */
package prineren.services;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Keeps no connection or session between calls, because each method opens its own client, so the
 * request methods can be called in any order and none needs setup first. Any value a later request
 * needs, such as an authentication id, must be supplied by the caller as an argument.
 */
public class Services_eSSMS 
{
	/**
	 * The package-private String fields here are path segments and query keys read by the request
	 * methods. Apart from LOGIN_URL, none of them is reassigned in this class, so they behave as
	 * per-instance constants.
	 */
	String GetNotification = "GetNotification";
	String RegisterUserMobileToken = "RegisterUserMobileToken";
	/**
	 * LoginID, with a capital D, is the only key NOTIFICATION_DATA sends, whereas Refresh_token_Id
	 * uses LoginId two lines down. Query keys go out with exactly the case written here, so the
	 * two requests carry differently spelled keys.
	 */
	String LoginID = "LoginID";
	String TokenIdis = "TokenId";
	String LoginId = "LoginId";
	 String CircularID = "CircularID";
	 /**
	  * STUDENT_ID, STUDENT_ID_is and StudentId all hold the same key text, so whichever one a
	  * method appends, the query carries the same StudentId parameter. Reassigning one of the
	  * static ones alters only the methods that reference that particular field.
	  */
	 String STUDENT_ID = "StudentId";
	
	 /**
	  * The public static fields are not final, so any code in the program can reassign them, and
	  * the new value then applies to every later request from every instance.
	  */
	 public static String GetStuTransportDetail = "GetStuTransportDetail";
	 public static String STUDENT_ID_is = "StudentId";
	 public static String GetStuSyllabus = "GetStuSyllabus";
	 public static String API = "api";
	 String UPLOADED_ID = "DiaryUploadID";
	 /**
	  * HTTP is the scheme for every request except Filter_Data, which passes the same text as a
	  * literal; no method here builds an https URL.
	  */
	 public static String HTTP = "http";
	public static String STUDENT_WISE_DETAILS = "GetStudentWiseDetail";	
	
	public static String USERID = "Userid";
	public static String DEVICEID = "DeviceId";
    /**
     * DOMAIN_TEST is the host for every request method except STUDENT_WISE_TRANSPORT. It is read
     * at each call, so reassigning it redirects all following requests without recreating this
     * object.
     */
    public static String DOMAIN_TEST = "app.school.example";
	/**
	 * DOMAIN_TEST_TEST is read only by STUDENT_WISE_TRANSPORT. It currently holds the same host
	 * text as DOMAIN_TEST, but the two are reassigned independently, so changing only DOMAIN_TEST
	 * leaves that one method on the old host.
	 */
	public static String DOMAIN_TEST_TEST = "app.school.example";
	/**
	 * AUTH_ID and USER_AUTHENTICATION_ID hold the same key text. Most methods append AUTH_ID,
	 * while USER_DASHBOARD_DATA and LOG_OUT use USER_AUTHENTICATION_ID, so both fields must change
	 * together to rename the parameter everywhere.
	 */
	public static String AUTH_ID = "authenticationID";
	public static String AssignmentsDetailedView = "AssignmentsDetailedView";
	public static String StudentId = "StudentId";
	
	
	 String REF_BY = "ReferredBy";
	 String FROM_DATE = "FromDate";
	 String TO_DATE = "ToDate";
	public static String GetDiaryDetailedView = "GetDiaryDetailedView";
	 String SESSION_ID = "SessionID";
	public static String AssignmentId = "AssignmentId";
	public static String CircularDetailedView = "CircularDetailedView";
	public static String GET_NOTICE_GRID_METHOD = "GetNoticeCircularGrid";
	/**
	 * PAGE_NO is the lowercase query key for the page number in the homework, assignment, notice
	 * and diary grid requests.
	 */
	String PAGE_NO = "pageno";
	public static String GET_ASSIGNMENT_GRID_ID = "GetAssignmentGrid";
	public static String GET_HOME_WORK_GRID_ID = "GetHomeworkGrid";
	public static String HomeworkId = "HomeworkId";
	public static String GET_HOME_WORK_Details = "HomeworkDetailedView";
	/**
	 * LOGIN_URL is the only field written at run time, and it is null until the first method that
	 * sets it runs. The grid, fee, syllabus, news, PTM, transport-user and filter methods store
	 * their URL here and read it back for the HttpGet. Between those two steps, another thread
	 * calling one of them on the same instance can replace the URL that gets sent.
	 */
	String LOGIN_URL;
	/**
	 * DEVICE_ID holds the same key text as DEVICEID and is used only by Filter_Data.
	 */
	String DEVICE_ID = "DeviceId";
	
	public static String STUDENT_HOLYDAY_LIST_METHOD = "GetHolidayList";
	public static String STUDENT_WISE_SESSION = "GetStudentWiseSession";
	public static String STUDENT_TRANSPORT_METHOD = "GetTransportStuWise";
	
	public static String USER_AUTHENTICATION_ID= "authenticationID";
	public static String USER_LOGOUT_CONTROLER = "Userlogout";
	public static String PASSWORD = "password";
	public static String USER_LOGIN_CONTROLER = "UserLogin";
	/**
	 * DASHBOARD is the second path segment of every request under API. LOG_OUT and LogIn_eSSMS use
	 * ACCOUNT in place of both API and DASHBOARD.
	 */
	public static String DASHBOARD = "eSSMS_Content";
	public static String AUTHENTICATION="ParentAuthentication";
	public static String STUDENT_GRID_ATTENDANCE_METHOD = "GetStuAttendance";
	public static String STUDENT_LIST = "GetStudentList";
	public static String ACCOUNT = "Account";
    public static String AUTHENTICATION_DASH = "ParentDashboard";
	public static String STUDENT_WISE_ATTENDANCE_METHOD = "GetStudentWiseAtt";
	public static String STUDENT_FEE_DETAILS = "GetStudentFeeDetail";
	
	public static String CLASSMATES_LIST_API = "GetStudentClassMates";

	public static String API_API = "API";
	public static String CLASS_ID = "ClassID";
	public static String SECTION_ID = "SectionId";
	public static String NewsID = "NewsID";
	public static String GetNewsDetail = "GetNewsDetail";
	public static String GetStuFeeDues = "GetStuFeeDues";
	public static String GetNews = "GetNews";
	public static String GetStuPTM = "GetStuPTM";
	public static String GetDiaryGrid = "GetDiaryGrid";
	public static String EMP_LIST = "GetEmployeeList";

	/**
	 * Requests the GetEmployeeList operation with the user, device and authentication identifiers
	 * and returns the body text.
	 */
	public String SPINEER_DATA(String userId, String deviceId,
			String authenticationId) {
		
		// Uri.Builder percent-encodes each path segment and each query key and value when built,
		// so arguments may contain reserved characters. For example, a value a b&c is sent as
		// a%20b%26c rather than splitting off another parameter.
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API).appendPath(DASHBOARD).appendPath(EMP_LIST)
		   .appendQueryParameter(USERID, userId)
		   .appendQueryParameter(DEVICEID, deviceId)
		   .appendQueryParameter(AUTH_ID, authenticationId);
		
		String STUDENT_DETAILES_ID = uri.build().toString();
		Log.e("STUDENT DETAILES URL  IS ================--->>>>", STUDENT_DETAILES_ID);
		new DefaultHttpClient();
		String dataurl = STUDENT_DETAILES_ID;
		System.out.println("STUDENT DETAILES  FULL URL ---------------------" + dataurl);
		String result = "";
		try {
			// A new client is created for each call, so no cookies or pooled connections carry
			// over from earlier requests made by this class.
			HttpClient h=new DefaultHttpClient();  
            HttpGet g=new HttpGet(dataurl);  
            // execute blocks until the server answers. On the Android UI thread this throws
            // NetworkOnMainThreadException, a runtime exception that the catch blocks below do not
            // handle, so these methods have to be called from a background thread.
            HttpResponse hr=h.execute(g);  
            HttpEntity he=hr.getEntity();  
            // The status line of hr is not examined, so the body of an error response is read and
            // returned just like a successful one.
            InputStream data=he.getContent(); 
            // The body is decoded as UTF-8 regardless of any charset the response declares.
            BufferedReader r=new BufferedReader(new InputStreamReader(data,"UTF-8"));  
            result=""; 
            String line = null;
            // readLine drops line terminators, so a body of { on one line and } on the next comes
            // back as {}; callers receive the text with all its line breaks removed.
            while((line=r.readLine())!= null)
            {
                result+=line;
            }
            // Closing the BufferedReader also closes the wrapped InputStreamReader and the entity
            // stream beneath it; this happens only after the whole body has been read.
            r.close(); 
            result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			// Only ClientProtocolException and IOException are caught: the first is dropped and
			// the second only logged, so the method still returns normally. If a read fails after
			// some lines have arrived, result already holds those lines, and they are returned as
			// a partial body.
			Log.e("Error", e.getMessage());
		}
		// An empty return value can mean either an empty body or a failure before the first line
		// was read; the return value alone cannot tell these apart.
		return result;
	}
	/**
	 * Fetches the detailed view of one homework entry for a student, sending StudentId and
	 * HomeworkId after the three identity values.
	 */
	public String Home_Work_DETAILS(String userId, String deviceId,
			String authenticationId, String studentId, String homeworkId) {
		Uri.Builder uri = new Uri.Builder();
		// The five arguments are appended in parameter order, giving
		// ?Userid=..&DeviceId=..&authenticationID=..&StudentId=..&HomeworkId=.. after the path.
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API).appendPath(DASHBOARD)
				.appendPath(GET_HOME_WORK_Details)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId)
				.appendQueryParameter(StudentId, studentId)
				.appendQueryParameter(HomeworkId, homeworkId);
		String loginURL = uri.build().toString();
		Log.e("HOME WORK Attachment URL---------------------", loginURL);
		new DefaultHttpClient();
		System.out.println("HOME WORK Attachment URL ---------------------"
				+ loginURL);
		// result starts as an empty string, so an exception thrown by execute makes the method
		// return that empty string instead of null.
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * Fetches one page of the homework grid for a student between fromDate and toDate. referredBy
	 * and sessioinId are accepted but not read, because REF_BY and SESSION_ID are appended with
	 * the literal value -1.
	 */
	public String Home_Work_GRID(String userId, String deviceId,
			String authenticationId, String studentId, String fromDate,
			String toDate, String referredBy, int pageNumber, String sessioinId) {
		Uri.Builder uri = new Uri.Builder();
		// pageNumber is turned into text with String.valueOf, so page 3 is sent as pageno=3. The
		// date strings pass through unchanged apart from percent-encoding, so they must already be
		// in the format the server expects.
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GET_HOME_WORK_GRID_ID)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId)
				.appendQueryParameter(StudentId, studentId)
				.appendQueryParameter(FROM_DATE, fromDate)
				.appendQueryParameter(TO_DATE, toDate)
				.appendQueryParameter(REF_BY, "-1")
				.appendQueryParameter(PAGE_NO, String.valueOf(pageNumber))
				.appendQueryParameter(SESSION_ID, "-1");
		String loginURL = uri.build().toString();
		new DefaultHttpClient();
		// The URL is stored on the instance here, and the HttpGet below reads it back from
		// LOGIN_URL rather than from the local loginURL.
		this.LOGIN_URL = loginURL;
		Log.e("HOME WORK GRID URL---------------------", LOGIN_URL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(LOGIN_URL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}
		// Returns the page body, an empty string, or a partial body after a caught failure, by the
		// same rules as SPINEER_DATA.
		return result;
	}

	/**
	 * Fetches one page of the assignment grid. It builds the same query as Home_Work_GRID,
	 * including the fixed -1 values for ReferredBy and SessionID, and differs only in the final
	 * path segment.
	 */
	public String Assignment_GRID(String userId, String deviceId,
			String authenticationId, String studentId, String fromDate,
			String toDate, String referredBy, int pageNumber, String sessioinId) {
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GET_ASSIGNMENT_GRID_ID)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId)
				.appendQueryParameter(StudentId, studentId)
				.appendQueryParameter(FROM_DATE, fromDate)
				.appendQueryParameter(TO_DATE, toDate)
				.appendQueryParameter(REF_BY, "-1")
				.appendQueryParameter(PAGE_NO, String.valueOf(pageNumber))
				.appendQueryParameter(SESSION_ID, "-1");
		String loginURL = uri.build().toString();
		// The URL is logged at error level and also printed to standard output before sending, so
		// the full query text appears in both outputs.
		Log.e("CLICK Notice URL  IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		this.LOGIN_URL = loginURL;
		System.out.println("STUDENT DETAILES  FULL URL ---------------------"
				+ LOGIN_URL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(LOGIN_URL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}

		return result;
	}

	/**
	 * Fetches the detailed view of one assignment, sending StudentId and AssignmentId after the
	 * identity values; this is the same URL shape as Home_Work_DETAILS with a different last
	 * segment and key.
	 */
	public String ASSIGNMENT_DETAILS_DETAILS(String userId, String deviceId,
			String authenticationId, String studentId, String assignmentId) {
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(AssignmentsDetailedView)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId)
				.appendQueryParameter(StudentId, studentId)
				.appendQueryParameter(AssignmentId, assignmentId);
		String loginURL = uri.build().toString();
		Log.e("Assignment Attachment URl  IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out
				.println("Assignment Attachment   FULL URL ---------------------"
						+ loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * Sends only the user, device, authentication and student identifiers, without the date, page
	 * or session filters that the grid methods add, and stores its URL in LOGIN_URL before
	 * sending.
	 */
	public String Transport_USER(String userId, String deviceId,
			String authenticationId, String studentId) {
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GET_ASSIGNMENT_GRID_ID)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId)
				.appendQueryParameter(StudentId, studentId);
		String loginURL = uri.build().toString();
		Log.e("CLICK Notice URL  IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		this.LOGIN_URL = loginURL;
		System.out.println("STUDENT DETAILES  FULL URL ---------------------"
				+ LOGIN_URL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(LOGIN_URL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * Fetches the detailed view of one notice circular, sending circularId under the
	 * package-private CircularID key after the four identity values.
	 */
	public String NOTICE_DETAILS(String userId, String deviceId,
			String authenticationId, String studentId, String circularId) {

		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(CircularDetailedView)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId)
				.appendQueryParameter(StudentId, studentId)
				.appendQueryParameter(CircularID, circularId);
		String loginURL = uri.build().toString();
		Log.e("ATTACHMNET URL================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("ATTACHMNET URL ---------------------" + loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {

		} catch (IOException e) {

			Log.e("Error", e.getMessage());
		}

		return result;
	}

	/**
	 * Builds exactly the same URL as NOTICE_DETAILS from the same five arguments, so for equal
	 * inputs the two methods send identical requests.
	 */
	public String NEWS_ATTACHMEN(String userId, String deviceId,
			String authenticationId, String studentId, String circularId) {

		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(CircularDetailedView)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId)
				.appendQueryParameter(StudentId, studentId)
				.appendQueryParameter(CircularID, circularId);
		String loginURL = uri.build().toString();
		Log.e("ATTACHMNET URL================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("ATTACHMNET URL ---------------------" + loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {

		} catch (IOException e) {

			Log.e("Error", e.getMessage());
		}

		return result;
	}

	/**
	 * Fetches fee dues using only StudentId and Userid, in that order; no device or authentication
	 * identifier is included in this query.
	 */
	public String FEE_STUDENT_GRID(String studentId, String userId) {
	 
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GetStuFeeDues)
				.appendQueryParameter(StudentId, studentId)
				.appendQueryParameter(USERID, userId);
		String loginURL = uri.build().toString();
		Log.e("FEE GRID  URL  IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		this.LOGIN_URL = loginURL;
		System.out.println("STUDENT DETAILES  FULL URL ---------------------"
				+ LOGIN_URL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(LOGIN_URL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}
		return result;

	}

	/**
	 * Fetches the syllabus for a student with the same two keys, in the same order, as
	 * FEE_STUDENT_GRID; only the GetStuSyllabus path segment differs.
	 */
	public String SYLLBUS_STUDENT_GRID(String studentId, String userId) {

		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GetStuSyllabus)
				.appendQueryParameter(StudentId, studentId)
				.appendQueryParameter(USERID, userId);
		String loginURL = uri.build().toString();
		Log.e("FEE GRID  URL  IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		this.LOGIN_URL = loginURL;
		System.out.println("STUDENT DETAILES  FULL URL ---------------------"
				+ LOGIN_URL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(LOGIN_URL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}
		return result;

	}

	/**
	 * Fetches one news item by id: newsId goes out under NewsID, followed by Userid, and no
	 * student identifier is sent.
	 */
	public String NEWS_DETAILS_STUDENT_GRID(String newsId, String userId) {

		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GetNewsDetail)
				.appendQueryParameter(NewsID, newsId)
				.appendQueryParameter(USERID, userId);
		String loginURL = uri.build().toString();
		Log.e("FEE GRID  URL  IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		this.LOGIN_URL = loginURL;
		System.out.println("STUDENT DETAILES  FULL URL ---------------------"
				+ LOGIN_URL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(LOGIN_URL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}
		return result;

	}

	/**
	 * Fetches one page of the diary grid. Unlike the homework, assignment and notice grids, it
	 * forwards every argument, including referredBy and sessionId, and it takes pageNo as a String
	 * that is sent unchanged.
	 */
	public String DAIRY_STUDENT_GRID(String userId, String classId,
			String sectionId, String deviceId, String authenticationId,
			String studentId, String fromDate, String toDate,
			String referredBy, String pageNo, String sessionId) {

		Uri.Builder uri = new Uri.Builder();
		// The eleven query parameters follow a fixed order, with ClassID and SectionId placed
		// between Userid and DeviceId, so the logged URL lists them in that sequence.
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GetDiaryGrid)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(CLASS_ID, classId)
				.appendQueryParameter(SECTION_ID, sectionId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId)
				.appendQueryParameter(StudentId, studentId)
				.appendQueryParameter(FROM_DATE, fromDate)
				.appendQueryParameter(TO_DATE, toDate)
				.appendQueryParameter(REF_BY, referredBy)
				.appendQueryParameter(PAGE_NO, pageNo)
				.appendQueryParameter(SESSION_ID, sessionId);
		String loginURL = uri.build().toString();
		Log.e("FEE GRID  URL  IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		this.LOGIN_URL = loginURL;
		System.out.println("STUDENT DETAILES  FULL URL ---------------------"
				+ LOGIN_URL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(LOGIN_URL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}
		return result;

	}

	/**
	 * Requests GetStuPTM with only StudentId and Userid, the same two-key query as
	 * FEE_STUDENT_GRID.
	 */
	public String PTM_STUDENT_GRID(String studentId, String userId) {
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GetStuPTM)
				.appendQueryParameter(StudentId, studentId)
				.appendQueryParameter(USERID, userId);
		String loginURL = uri.build().toString();
		Log.e("PTM GRID  URL  IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		this.LOGIN_URL = loginURL;
		System.out.println("PTM URL---------------------" + LOGIN_URL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(LOGIN_URL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}
		return result;

	}

	/**
	 * Requests GetNews with StudentId and Userid, whereas NEWS_DETAILS_STUDENT_GRID fetches a
	 * single item by NewsID.
	 */
	public String NEWS_STUDENT_GRID(String studentId, String userId) {
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GetNews)
				.appendQueryParameter(StudentId, studentId)
				.appendQueryParameter(USERID, userId);
		String loginURL = uri.build().toString();
		Log.e("FEE GRID  URL  IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		this.LOGIN_URL = loginURL;
		System.out.println("STUDENT DETAILES  FULL URL ---------------------"
				+ LOGIN_URL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(LOGIN_URL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * Sends the same request as NOTICE_GRID, except that referredBy is forwarded as given instead
	 * of -1. sessioinId is still not read, and SessionID is sent as -1.
	 */
	public String NOTICE_GRID_FILTER_DATA(String userId, String deviceId,
			String authenticationId, String studentId, String fromDate,
			String toDate, String referredBy, int pageNumber, String sessioinId) {
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GET_NOTICE_GRID_METHOD)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId)
				.appendQueryParameter(StudentId, studentId)
				.appendQueryParameter(FROM_DATE, fromDate)
				.appendQueryParameter(TO_DATE, toDate)
				.appendQueryParameter(REF_BY, (referredBy))
				.appendQueryParameter(PAGE_NO, String.valueOf(pageNumber))
				.appendQueryParameter(SESSION_ID, "-1");
		String loginURL = uri.build().toString();
		Log.e(" Filter Notice URL  IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		this.LOGIN_URL = loginURL;
		System.out
				.println("Filter Data for NOTICE FULL URL ---------------------"
						+ LOGIN_URL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(LOGIN_URL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}

		return result;
	}

	/**
	 * Fetches one page of the notice and circular grid with both ReferredBy and SessionID fixed at
	 * -1, so referredBy and sessioinId have no effect on the request.
	 */
	public String NOTICE_GRID(String userId, String deviceId,
			String authenticationId, String studentId, String fromDate,
			String toDate, String referredBy, int pageNumber, String sessioinId) {
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GET_NOTICE_GRID_METHOD)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId)
				.appendQueryParameter(StudentId, studentId)
				.appendQueryParameter(FROM_DATE, fromDate)
				.appendQueryParameter(TO_DATE, toDate)
				.appendQueryParameter(REF_BY, "-1")
				.appendQueryParameter(PAGE_NO, String.valueOf(pageNumber))
				.appendQueryParameter(SESSION_ID, "-1");
		String loginURL = uri.build().toString();
		Log.e("Notice URL  IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		this.LOGIN_URL = loginURL;
		System.out.println("STUDENT DETAILES  FULL URL ---------------------"
				+ LOGIN_URL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(LOGIN_URL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}

		return result;
	}

	/**
	 * Builds the GetStudentList request with literals for the scheme and path, so its URL matches
	 * STUDENTS_LIST only while HTTP, API, DASHBOARD and STUDENT_LIST keep their current values.
	 * Reassigning those static fields changes STUDENTS_LIST but not this method, while DOMAIN_TEST
	 * still affects both.
	 */
	public String Filter_Data(String USER_ID_IS, String DEVICE_ID_IS,
			String AUTHENTICATION_ID_IS) {
		Uri.Builder uri = new Uri.Builder();
		// DEVICE_ID is used here instead of DEVICEID; both hold the same key text, so the query
		// keys match those of STUDENTS_LIST.
		uri.scheme("http").authority(DOMAIN_TEST).appendPath("api")
				.appendPath("eSSMS_Content").appendPath("GetStudentList")
				.appendQueryParameter(USERID, USER_ID_IS)
				.appendQueryParameter(DEVICE_ID, DEVICE_ID_IS)
				.appendQueryParameter(AUTH_ID, AUTHENTICATION_ID_IS);
		String loginURL = uri.build().toString();
		Log.e("DFilter Data URL  IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		this.LOGIN_URL = loginURL;
		System.out.println("Filter_Data FULL URL ---------------------"
				+ LOGIN_URL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(LOGIN_URL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}

		return result;
	}

	/**
	 * Fetches the student list for a user; the argument named userName is sent under the Userid
	 * key, like userId elsewhere.
	 */
	public String STUDENTS_LIST(String userName, String deviceId,
			String authenticationId) {

		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(STUDENT_LIST)
				.appendQueryParameter(USERID, userName)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId);
		String loginURL = uri.build().toString();
		Log.e("STUDENT DETAILES URL  IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("STUDENT DETAILES  FULL URL ---------------------"
				+ loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");

		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}

		return result;
	}

	/**
	 * Fetches attendance for one student in one session. The arguments are appended in their
	 * declared order, so the query reads Userid, SessionID, DeviceId, StudentId, authenticationID.
	 */
	public String STUDENT_WISE_ATTENDANCE(String userId, String sessioinId,
			String deviceId, String studentId, String authenticationId) {
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD)
				.appendPath(STUDENT_WISE_ATTENDANCE_METHOD)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(SESSION_ID, sessioinId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(STUDENT_ID, studentId)
				.appendQueryParameter(AUTH_ID, authenticationId);
		String loginURL = uri.build().toString();
		Log.e("ATTENNDANCE  URL FULL IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("ATTENNDANCE FULL URL ---------------------"
				+ loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * Requests GetStuAttendance with only StudentId and then Userid, without the session, device
	 * or authentication values that STUDENT_WISE_ATTENDANCE sends.
	 */
	public String STUDENT_GRID_ATTENDANCE(String studentId, String userId) {

		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD)
				.appendPath(STUDENT_GRID_ATTENDANCE_METHOD)
				.appendQueryParameter(STUDENT_ID, studentId)
				.appendQueryParameter(USERID, userId);
		String loginURL = uri.build().toString();
		Log.e("SESSION FULL IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("SESSION  FULL URL ---------------------" + loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * The method shares its name with the static field STUDENT_WISE_SESSION. Java keeps method and
	 * field names apart, so the appendPath call below reads the field and the method does not call
	 * itself.
	 */
	public String STUDENT_WISE_SESSION(String userId, String deviceId,
			String studentId, String authenticationId) {
	
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(STUDENT_WISE_SESSION)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(STUDENT_ID, studentId)
				.appendQueryParameter(AUTH_ID, authenticationId);
		String loginURL = uri.build().toString();
		Log.e("SESSION FULL IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("SESSION  FULL URL ---------------------" + loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * Fetches the holiday list using the three identity values only; no student or session
	 * identifier is included in the query.
	 */
	public String STUDENT_WISE_HOLIDAY_LISt(String userName, String deviceId,
			String authenticationId) {

		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(STUDENT_HOLYDAY_LIST_METHOD)
				.appendQueryParameter(USERID, userName)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId);
		String loginURL = uri.build().toString();
		Log.e("Log In URL FULL IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("Login FULL URL ---------------------" + loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream is = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}
	
public String STUDENT_WISE_TRANSPORT(String userName, String deviceId,
		String authenticationId,String studentId) {

		// fixed account values are sent instead of the arguments
		Uri.Builder uri = new Uri.Builder();
		// Reads its host from DOMAIN_TEST_TEST rather than DOMAIN_TEST, and its student key from
		// STUDENT_ID_is.
		uri.scheme(HTTP).authority(DOMAIN_TEST_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GetStuTransportDetail)
				.appendQueryParameter(USERID, "parent@mail.example")
				.appendQueryParameter(DEVICEID, "")
				.appendQueryParameter(AUTH_ID, "")
				.appendQueryParameter(STUDENT_ID_is, "10021502447");
		String loginURL = uri.build().toString();
		Log.e("Transport URL FULL IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("Transport FULL URL ---------------------" + loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream is = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}
	
	
	
	/**
	 * Fetches dashboard data through the ParentDashboard segment, sending the authentication id
	 * under USER_AUTHENTICATION_ID, which has the same key text as AUTH_ID.
	 */
	public String USER_DASHBOARD_DATA(String userName, String deviceId,
			String authenticationId) {

		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(AUTHENTICATION_DASH)
				.appendQueryParameter(USERID, userName)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(USER_AUTHENTICATION_ID,
						authenticationId);
		String loginURL = uri.build().toString();
		Log.e("DASHBOARD  In URL FULL IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out
				.println("DASHBOARD FULL URL ---------------------" + loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream is = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * Fetches the classmates of one student, with StudentId placed between DeviceId and
	 * authenticationID in the query.
	 */
	public String CLASS_MATES_LIST(String userId, String deviceId,
			String studentId, String authenticationId) {

		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(CLASSMATES_LIST_API)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(STUDENT_ID, studentId)
				.appendQueryParameter(AUTH_ID, authenticationId);
		String loginURL = uri.build().toString();
		Log.e("CLASS MATES LIST   URL FULL IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("CLASS MATES LIST FULL URL ---------------------"
				+ loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * Requests the same GetStudentWiseDetail operation as the method STUDENT_WISE_DETAILS, but
	 * forwards a session id and a separate studentId, each under its own key. userName is sent as
	 * Userid.
	 */
	public String Profile_eSSMS(String userName, String sessionId,
			String deviceId, String studentId, String authenticationId) {

		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(STUDENT_WISE_DETAILS)
				.appendQueryParameter(USERID, userName)
				.appendQueryParameter(SESSION_ID, sessionId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(STUDENT_ID, studentId)
				.appendQueryParameter(AUTH_ID, authenticationId);
		String loginURL = uri.build().toString();
		Log.e("PROFILE_URL  URL FULL IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out
				.println("PROFILE_URL FULL URL ---------------------" + loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * The method shares its name with the static field STUDENT_FEE_DETAILS, and inside the body
	 * the name resolves to that field as the path segment. Only the three identity values are
	 * sent.
	 */
	public String STUDENT_FEE_DETAILS(String userId, String deviceId,
			String authenticationId) {

		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(STUDENT_FEE_DETAILS)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId);
		String loginURL = uri.build().toString();
		Log.e("Log In URL FULL IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("Login FULL URL ---------------------" + loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * Fetches one diary entry: the id argument is sent under DiaryUploadID after StudentId and
	 * Userid, and no device or authentication identifier is included.
	 */
	public String DAIRY_DETAILS_STUDENT_GRID(String studentId, String userName,
			String id) {

		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GetDiaryDetailedView)
				.appendQueryParameter(STUDENT_ID_is, studentId)
				.appendQueryParameter(USERID, userName)
				.appendQueryParameter(UPLOADED_ID, id);
		String loginURL = uri.build().toString();
		Log.e("Log In URL FULL IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("Login FULL URL ---------------------" + loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * The method name matches the static field used as the path segment; Java resolves
	 * STUDENT_WISE_DETAILS inside the builder chain to the field, so the method does not recurse.
	 */
	public String STUDENT_WISE_DETAILS(String userId, String deviceId,
			String authenticationId) {

		// the second argument is sent both as device id and as student id
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(STUDENT_WISE_DETAILS)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(DEVICEID, deviceId)
				.appendQueryParameter(USERID, userId)
				.appendQueryParameter(STUDENT_ID, deviceId)
				.appendQueryParameter(AUTH_ID, authenticationId);
		String loginURL = uri.build().toString();
		Log.e("Log In URL FULL IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("Login FULL URL ---------------------" + loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * Sends the logout request to /Account/Userlogout. The authentication id is appended before
	 * the device id, which is the reverse of the argument order.
	 */
	public String LOG_OUT(String userName, String deviceId,String authenticationId) {

		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(ACCOUNT)
				.appendPath(USER_LOGOUT_CONTROLER)
				.appendQueryParameter(USERID, userName)
				.appendQueryParameter(USER_AUTHENTICATION_ID, authenticationId).appendQueryParameter(DEVICEID, deviceId);
		String logOUT = uri.build().toString();
		Log.e("LOGOUT URL FULL IS ================--->>>>", logOUT);
		new DefaultHttpClient();
		System.out.println("LOGOUT  FULL URL ---------------------" + logOUT);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(logOUT);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * Sends the login request to /Account/UserLogin. The first argument is the device id and is
	 * appended last, after the user name and password, so callers must follow the declared
	 * argument order, not the query order.
	 */
	public String LogIn_eSSMS(String uDId_is, String USER_NAME_IS,
			String user_password_is) {
		Uri.Builder uri = new Uri.Builder();
		// The password travels as a query parameter and is percent-encoded like the other values,
		// so p&w is sent as p%26w and stays a single value.
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(ACCOUNT)
				.appendPath(USER_LOGIN_CONTROLER)
				.appendQueryParameter(USERID, USER_NAME_IS)
				.appendQueryParameter(PASSWORD, user_password_is)
				.appendQueryParameter(DEVICEID, uDId_is);

		// Unlike the other request methods, this one neither logs nor prints its URL before
		// sending.
		String loginURL = uri.build().toString();
		new DefaultHttpClient();
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * Calls RegisterUserMobileToken with only TokenId and LoginId; no device or authentication
	 * identifier is sent.
	 */
	public String Refresh_token_Id(String refresh_token_is,
			String USER_NAME_IS) {
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD)
				.appendPath(RegisterUserMobileToken)
				.appendQueryParameter(TokenIdis, refresh_token_is)
				.appendQueryParameter(LoginId, USER_NAME_IS);

		String loginURL = uri.build().toString();
		Log.e("Refresh_token_Id URL IS  ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("Login FULL URL ---------------------" + loginURL);
		String result = "";
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			// This logs the string form of the stream object itself and reads no bytes, so the
			// whole body is still available to the reader below.
			Log.e("is  data  is ", String.valueOf((data)));
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
			// exception on client
		} catch (IOException e) {
			// writing exception to log
			Log.e("Error", e.getMessage());
		}
		return result;
	}

	/**
	 * Fetches notifications for a login id, whose only query key is LoginID with a capital D.
	 */
	public String NOTIFICATION_DATA(String USER_NAME_IS) {
		// result is declared before the URL is built here but is changed only inside the try, so
		// the return value follows the same empty-or-partial rules as the other methods.
		String result = "";
		Uri.Builder uri = new Uri.Builder();
		uri.scheme(HTTP).authority(DOMAIN_TEST).appendPath(API)
				.appendPath(DASHBOARD).appendPath(GetNotification)
				.appendQueryParameter(LoginID, USER_NAME_IS);

		String loginURL = uri.build().toString();
		Log.e("NOTIFICATION_DATA FULL IS ================--->>>>", loginURL);
		new DefaultHttpClient();
		System.out.println("NOTIFICATION_DATA  FULL URL ---------------------"
				+ loginURL);
		try {
			HttpClient h = new DefaultHttpClient();
			HttpGet g = new HttpGet(loginURL);
			HttpResponse hr = h.execute(g);
			HttpEntity he = hr.getEntity();
			InputStream data = he.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(data,
					"UTF-8"));
			result = "";
			String line = null;
			while ((line = r.readLine()) != null) {
				result += line;
			}
			r.close();
			result.equalsIgnoreCase("");
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
			Log.e("Error", e.getMessage());
		}
		return result;

	}

}
