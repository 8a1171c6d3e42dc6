/*
 * Static helpers for an Android app, grouped around server timestamps, input checks, stream and
 * URL reading, link routing and list storage. Timestamp text goes through parseServerDate into a
 * Date. The relative-time and remaining-time formatters then turn that Date into phrases built
 * from BaseApplication string resources, and they return the localized unknown string whenever
 * parsing gives null. Three static SimpleDateFormat fields are shared by parseServerDate,
 * formatRelativeTimeAgo and isToday. handleSteamUrl matches link text and opens screens through
 * Navigator. serializeList and deserializeList form a Base64 round trip for Java-serialized lists.
 */
package com.renlevia.steambang.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.format.Time;
import android.util.Base64;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class CommonUtils {
	
	/**
	 * Used with matches(), so the whole string must fit: word characters with optional "-", "+" or
	 * "." joined parts, then "@", then a domain that has at least one dot.
	 */
	private static final Pattern emailPattern =  Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); // 简单的邮箱验证
	
	private static final Pattern urlPattern =
	Pattern.compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)"); // 简单的url验证

	
	/**
	 * Each character is drawn on its own from the 62-character alphabet, so repeats can occur; a
	 * count of zero or less skips the loop and returns an empty string.
	 */
	public static String randomAlphanumeric(int count) {
		
		StringBuilder builder = new StringBuilder("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
		
		StringBuilder sb = new StringBuilder();
		Random random = new Random();
		
		int length = builder.length();
		for(int i = 0; i < count; i++) {
			sb.append(builder.charAt(random.nextInt(length)));
		}
		
		return sb.toString();
	}

	/**
	 * Shared by parseServerDate, formatRelativeTimeAgo and isToday. Each 'Z' is quoted, so it is
	 * matched as a literal letter, and the text is read in the device's default time zone.
	 */
	static SimpleDateFormat utcDateFormat;
	static SimpleDateFormat utcMicrosDateFormat;
	static SimpleDateFormat dayDateFormat;
	static {
		utcDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		utcMicrosDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		
		dayDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}
	/**
	 * Return a date from a UTC formatted string (ISO 8601), shifted by 8 hours
	 */
	public static Date parseServerDate(String sdate) {
		Date date = null;
		// The first attempt expects whole seconds, as in "...T10:00:00Z".
		try {
			date = utcDateFormat.parse(sdate);
			// 60*60*8*1000 = 28,800,000 ms; this fits in int arithmetic before it is added to the
			// long.
			long rightTime=date.getTime()+60*60*8*1000;
			date= new Date(rightTime);
		} catch(ParseException pe) {
			try {
				// Fallback for fractional seconds: a six-digit fraction is cut to three, so
				// "...:00.123456Z" becomes "...:00.123Z" before it is parsed with the millisecond
				// pattern.
				date = utcMicrosDateFormat.parse(sdate.replaceFirst("(\\.\\d{3})\\d{3}Z$", "$1Z"));
				long rightTime=date.getTime()+60*60*8*1000;
				date= new Date(rightTime);
			} catch(ParseException pe2) {
				// When both patterns fail, date stays null and null is returned; every formatter
				// in this class checks for it.
				pe2.printStackTrace();
			}
		}
		
		return date;
	}
	/**
	 * Return a string representing the date given
	 */
	public static String formatDate2(String sdate) {
		// Reformats "yyyy-MM-dd" text as "yyyy.MM.dd". Text that does not parse yields the
		// localized unknown string instead of an exception.
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = simpleDateFormat.parse(sdate);
			SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy.MM.dd");
			return newDateFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return BaseApplication.getInstance().getString(R.string.unknown);
		}
	}
   
	/**
	 * Return a string representing the date given
	 */
	public static String formatDateLocalized(String sdate) {
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = simpleDateFormat.parse(sdate);
			// The output layout comes from a string resource, so it follows the active locale's
			// resources.
			SimpleDateFormat newDateFormat = new SimpleDateFormat(BaseApplication.getInstance().getString(R.string.format_date));
			return newDateFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return BaseApplication.getInstance().getString(R.string.unknown);
		}
	}
	/**
	 * Return a string representing the date given
	 */
	public static String formatShortDate(String sdate) {
		
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = simpleDateFormat.parse(sdate);
			// Same parse as formatDate2, but the output has a two-digit year and slashes.
			SimpleDateFormat newDateFormat = new SimpleDateFormat("yy/MM/dd");
			return newDateFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return BaseApplication.getInstance().getString(R.string.unknown);
		}
	}
	
	/**
	 * Return a string representing the date given in relative form (15min ago, 3h ago, yesterday...)
	 */
	public static String formatRelativeTimeAgo(String sdate) {
		// Null input and unparseable text both give the unknown string.
		if (sdate == null) {
			return BaseApplication.getInstance().getString(R.string.unknown);
		} else {
			Date time = parseServerDate(sdate);
			
			if (time == null) {
				return BaseApplication.getInstance().getString(R.string.unknown);
			}
			
			// Calcul time representation
			Calendar cal = Calendar.getInstance();
			// Calendar days are compared as "yyyy-MM-dd" strings in the default time zone.
			String curDate = dayDateFormat.format(cal.getTime());
			String paramDate = dayDateFormat.format(time);
			
			// Same calendar day: the hour count is floored. A time 90 minutes ago gives hour=1, so
			// "1" plus the hour and ago strings. Thirty seconds ago gives 0 minutes, which is
			// raised to 1 by Math.max. A zero or future difference gives the just-now string.
			if (curDate.equals(paramDate)) {
				int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / (60 * 60 * 1000));
				if(cal.getTimeInMillis() - time.getTime() > 0){
					
					if (hour == 0){
						return Math.max((cal.getTimeInMillis() - time.getTime()) / (60 * 1000), 1) + BaseApplication.getInstance().getString(R.string.time_minute) + BaseApplication.getInstance().getString(R.string.time_ago);
					} else {
						return hour + BaseApplication.getInstance().getString(R.string.time_hour) + BaseApplication.getInstance().getString(R.string.time_ago);
					}
				}else{
					return BaseApplication.getInstance().getString(R.string.time_just_now);
				}
			} else {
				// Different calendar day: days counts whole 24-hour spans, not midnights. So 23:00
				// the day before, seen at 01:00, gives days=0 and reports "2" hours ago.
				long lt = time.getTime();
				long ct = cal.getTimeInMillis();
				
				// 86,400,000 ms per day. Beyond the named cases, 3 to 29 days are shown as days,
				// and 30 or more as days/30 months, so 75 days gives "2" months. A negative count
				// means the time is later than now and gives just now.
				int days = (int) ((ct - lt) / (60 * 60 * 24 * 1000));
				if(days == 0){
					//昨明天今天
				    int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / (60 * 60 * 1000));
					if (hour == 0){
						return Math.max((cal.getTimeInMillis() - time.getTime()) / (60 * 1000), 1) + BaseApplication.getInstance().getString(R.string.time_minute) + BaseApplication.getInstance().getString(R.string.time_ago);
					} else if(hour > 0) {
						return hour + BaseApplication.getInstance().getString(R.string.time_hour) + BaseApplication.getInstance().getString(R.string.time_ago);
					}else {
						return BaseApplication.getInstance().getString(R.string.time_just_now);
					}
				}else if(days == 1){
					return BaseApplication.getInstance().getString(R.string.time_yesterday);
				} else if (days == 2) {
					return BaseApplication.getInstance().getString(R.string.time_day_before_yesterday);
				} else if (days > 2 && days < 30) {
					return days + BaseApplication.getInstance().getString(R.string.time_day) + BaseApplication.getInstance().getString(R.string.time_ago);
				} else if (days >= 30) {
					return (days / 30) + BaseApplication.getInstance().getString(R.string.time_month) + BaseApplication.getInstance().getString(R.string.time_ago);
				} else {
					return BaseApplication.getInstance().getString(R.string.time_just_now);
				}
			}
		}
	}
	
	/**
	 * Returns a string representing the remaining time until the event ends 
	 */
	public static String formatRemainingUntilEnd(String paramDate) {
		// Forward-looking version of the same tiers. Only an end time still ahead of now is
		// measured, and anything else gives the already-ended string. For example, 20 seconds left
		// gives hour 0, minutes 0 raised to 1, so "1" plus the minute, after and end strings. 45
		// days left gives days/30 = 1 month.
		if (paramDate == null) {
			return BaseApplication.getInstance().getString(R.string.unknown);
		} else {
			Date endDate = parseServerDate(paramDate);
			
			if (endDate == null) {
				return BaseApplication.getInstance().getString(R.string.unknown);
			}
			
			// Calcul time representation
			Calendar curCal = Calendar.getInstance();
			
			long endtime = endDate.getTime();
			long curtime = curCal.getTimeInMillis();
			
			if(endtime>curtime){
				// Whole days remaining are floored; under 24 hours falls through to hours, and
				// under an hour falls through to minutes.
				int days = (int) (( endtime- curtime)  / (60 * 60 * 24 * 1000));
				if(days==0){//不足24小时,小时或分钟
					int hour = (int) (( endtime- curtime)  / (60 * 60  *1000));
					if (hour == 0){
						return Math.max((endtime- curtime) / (60 * 1000), 1) + BaseApplication.getInstance().getString(R.string.time_minute) + BaseApplication.getInstance().getString(R.string.time_after) + BaseApplication.getInstance().getString(R.string.end);
					} else if(hour > 0){
						return hour + BaseApplication.getInstance().getString(R.string.time_hour) + BaseApplication.getInstance().getString(R.string.time_after) + BaseApplication.getInstance().getString(R.string.end);
					}else {
						return BaseApplication.getInstance().getString(R.string.time_end_already);
					}
					
				}else if(days >= 1 && days < 30){
					return days + BaseApplication.getInstance().getString(R.string.time_day) + BaseApplication.getInstance().getString(R.string.time_after) + BaseApplication.getInstance().getString(R.string.end);
				} else if (days >= 30) {
					return (days / 30) + BaseApplication.getInstance().getString(R.string.time_month) + BaseApplication.getInstance().getString(R.string.time_after) + BaseApplication.getInstance().getString(R.string.end);		
				} else {
					return BaseApplication.getInstance().getString(R.string.time_end_already);
				}
				
			}else{
				return BaseApplication.getInstance().getString(R.string.time_end_already);
			}
			
		}
	}
	/**
	 * Returns a string representing the remaining time until the draw 
	 */
	public static String formatRemainingUntilDraw(String paramDate) {
		// Same arithmetic and tiers as formatRemainingUntilEnd; only the final resource appended
		// to the phrase differs.
		if (paramDate == null) {
			return BaseApplication.getInstance().getString(R.string.unknown);
		} else {
			Date endDate = parseServerDate(paramDate);
			
			if (endDate == null) {
				return BaseApplication.getInstance().getString(R.string.unknown);
			}
			
			// Calcul time representation
			Calendar curCal = Calendar.getInstance();
			
			long endtime = endDate.getTime();
			long curtime = curCal.getTimeInMillis();
			
			if(endtime>curtime){
				int days = (int) (( endtime- curtime)  / (60 * 60 * 24 * 1000));
				if(days==0){//不足24小时,小时或分钟
					int hour = (int) (( endtime- curtime)  / (60 * 60  *1000));
					if (hour == 0){
						return Math.max((endtime- curtime) / (60 * 1000), 1) + BaseApplication.getInstance().getString(R.string.time_minute) + BaseApplication.getInstance().getString(R.string.time_after) + BaseApplication.getInstance().getString(R.string.draw);
					} else if(hour > 0){
						return hour + BaseApplication.getInstance().getString(R.string.time_hour) + BaseApplication.getInstance().getString(R.string.time_after) + BaseApplication.getInstance().getString(R.string.draw);
					}else {
						return BaseApplication.getInstance().getString(R.string.time_end_already);
					}
					
				}else if(days >= 1 && days < 30){
					return days + BaseApplication.getInstance().getString(R.string.time_day) + BaseApplication.getInstance().getString(R.string.time_after) + BaseApplication.getInstance().getString(R.string.draw);
				} else if (days >= 30) {
					return (days / 30) + BaseApplication.getInstance().getString(R.string.time_month) + BaseApplication.getInstance().getString(R.string.time_after) + BaseApplication.getInstance().getString(R.string.draw);		
				} else {
					return BaseApplication.getInstance().getString(R.string.time_end_already);
				}
				
			}else{
				return BaseApplication.getInstance().getString(R.string.time_end_already);
			}
			
		}
	}
	public static boolean isToday(String sdate) {
		// The check uses the date after the eight-hour shift in parseServerDate, so the calendar
		// day is taken from the shifted time. Unparseable text leaves the result false.
		Date time = parseServerDate(sdate);
		Date today = new Date();
		boolean result = false;
		if (time != null) {
			String nowDate = dayDateFormat.format(today);
			String timeDate = dayDateFormat.format(time);
			if(nowDate.equals(timeDate)){
				result = true;
			}
		}
		
		
		
		return result;
	}
	
	public static boolean isBlank(String string) {
		// Only space, tab, CR and LF count as blank. Any other character, including other Unicode
		// whitespace, makes the string non-blank.
		if (string == null || "".equals(string)) {
			return true;
		}
		
		for (int index = 0; index < string.length(); ++index) {
			char ch = string.charAt(index);
			
			if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
				return false;
			}
		}
		
		return true;
	}
	public static boolean containsSpace(String string) {
		// Only the ASCII space character counts, not tabs or newlines. Null input throws
		// NullPointerException at toCharArray.
		char[] listChar = string.toCharArray();
		
		boolean findSpace = false;
		for(char mChar:listChar){
			  //利用if语句进行比较，如为空格则findSpace = true
			  if(mChar==' '){
				  findSpace=true;
			  }
			  
		  }
		return findSpace;
	}
	public static boolean isValidMobile(String mobiles){
		
		// The whole string must be 11 characters: "1", then one character from the class, then
		// nine digits. The pattern is compiled on every call.
		Pattern p = Pattern.compile("^[1][1,2,3,4,5,6,7,8,9][0-9]{9}$");
		
		Matcher m = p.matcher(mobiles);
		
		return m.matches();
		
	}
	public static boolean isValidEmail(String email) {
		// Null and whitespace-only input is rejected before the regex runs.
		if (email == null || email.trim().length() == 0)
			return false;
		return emailPattern.matcher(email).matches();
	}
	
	public static String formatPercent(float num1, float num2){
		// For example, 1 and 3 give 33.333… and format to "33.33%". A zero num2 makes the float
		// result infinite or NaN, and DecimalFormat prints its symbol for that.
		float result=num1/num2*100;
		DecimalFormat df = new DecimalFormat("0.00");//格式化小数  
		String finalResult=df.format(result);
		return finalResult+"%";
		
	}
	public static boolean isValidUrl(String str) {
		// Null and whitespace-only input is rejected before urlPattern is applied.
		if (str == null || str.trim().length() == 0)
			return false;
		return urlPattern.matcher(str).matches();
	}
	public static boolean isSameDay(long when) {
    	// One Time object is reused. The year, month and day of `when` must be copied out before
    	// the object is reset to the current time, or both sides would hold "now". Both are read
    	// in the default time zone.
    	Time then = new Time();
    	then.set(when);
    	
    	int thenYear = then.year;
    	int thenMonth = then.month;
    	int thenMonthDay = then.monthDay;
    	
    	then.set(System.currentTimeMillis());
    
    	return (thenYear == then.year)
			&& (thenMonth == then.month)
			&& (thenMonthDay == then.monthDay);
	}
	
	/**
	 * Each char counts 1, and each non-ASCII char counts one more, so "ab中" gives 4. Counting is
	 * per UTF-16 char, so a surrogate pair counts 4. Null gives 0.
	 */
	public static int getDisplayWidth(String s) {
		if (s == null) {
			return 0;
		}
		
		char[] ch = s.toCharArray();
		
		int displayWidth = 0;
		for (int i = 0; i < ch.length; ++i) {
			displayWidth += 1;
			
			if (!isAscii(ch[i])) {
				displayWidth += 1;
			}
		}
		
		return displayWidth;
	}
	
	public static boolean isAscii(char ch) {
		// Integer division by 128 is zero only for code points 0–127.
		return ch / 128 == 0;
	}
	
	/**
	 * Null and unparseable input give false. A time equal to now gives false, because the
	 * difference must be strictly negative.
	 */
	public static boolean isFutureDate(String date) {
		if (date == null){
			return false;
		}
		
		Date time = parseServerDate(date);
		
		if (time == null) {
			return false;
		}
		
		Date today = new Date();
		boolean result = false;
		
		try {
			result = (today.getTime() - time.getTime() < 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	public static String readStreamToString(InputStream is) {
		String readString = "";
		
		// Bytes are decoded with the platform default charset. Each line gets "\n" appended, so
		// non-empty output always ends with a newline.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String line = null;
		StringBuilder sb = new StringBuilder();
		
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The caller's stream is closed here even after a read error; an IOException still
				// returns whatever lines were read before it.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		readString = sb.toString();
		
		return readString;
	}
	
	public static InputStream toInputStream(byte[] b) throws Exception {
		// ByteArrayInputStream reads straight from the given array, so later changes to b show up
		// in the stream.
		ByteArrayInputStream bais = new ByteArrayInputStream(b);
		return bais;
	}
	/**
	 * Removes num trailing "/" segments and returns them without the leading slash. For "a/b/c/d"
	 * with num=2: the first pass gives "/d" and str "a/b/c", the second gives "/c/d" and str
	 * "a/b", and the result is "c/d". With fewer than num slashes, or num=0, substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getLastPathSegments(String str, int num) {
		String result = "";
		
		for (int i = 0; i < num; i++) {
			int lastFirst = str.lastIndexOf('/');
			
			result = str.substring(lastFirst) + result;
			
			str = str.substring(0, lastFirst);
		}
		
		return result.substring(1);
	}
	/**
	 * Blocking read over URLConnection, decoded as UTF-8. On an I/O error the text read so far,
	 * possibly empty, is returned instead of an exception.
	 */
	public static String fetchUrlContent(String myUrl) {
		URL url = null;
		URLConnection urlConnection = null;
		InputStream inputStream = null;
		InputStreamReader streamReader=null;
		 StringBuffer html = new StringBuffer();
		try{
			url = new URL(myUrl);
			urlConnection = url.openConnection();
			inputStream = urlConnection.getInputStream();
			streamReader = new InputStreamReader( inputStream, "utf-8");
			BufferedReader br = new BufferedReader(streamReader);
			String line;
			// The do/while keeps each line with a trailing "\n" and stops at end of stream.
			do
			{
				line = br.readLine();
				if (line != null) {
					html.append(line + "\n");
				}
			}while (line!=null );

			Logger.logDebug("handleMessage", "ReadStreamOfJson: " + html);

		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{		
			try {

				if(inputStream!=null) 
					inputStream.close();
				if(streamReader!=null)
					streamReader.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		Logger.logDebug("handleMessage", "html.toString(): " + html.toString());
		return html.toString();
	}

	/***
	 * 处理点击Steam链接
	 * @param url
	 */
	public static boolean handleSteamUrl(Activity activity,String url,boolean isShowShop){
		// Branches are tried in order and only the first match runs. The result is true only when
		// a screen was opened. The store branches run only when isShowShop is false; otherwise the
		// URL is only logged and false is returned.
		boolean isHandle = false;
		if (url.contains("steambang.com/common/share/article/")) {
			
			
			// A share link such as ".../share/article/123/x" yields "123/x"; cutting at the last
			// slash leaves "123".
			String subUrl = CommonUtils.getLastPathSegments(url, 2);
			Logger.logDebug("subUrl", "1subUrl="+subUrl);
			subUrl = subUrl.substring(0,subUrl.lastIndexOf("/"));
			int newArticleId = 0;
			try{
				// Text that is not a number leaves newArticleId at 0, so nothing opens and false
				// is returned.
				newArticleId = Integer.valueOf(subUrl);
			}catch (Exception e){
			}
			Logger.logDebug("subUrl", "2subUrl="+subUrl);
				if(newArticleId!=0){
					Navigator.openArticleDetail(activity, newArticleId);
				isHandle = true;
				}
			
		}else if(url.contains("http://store.steampowered.com/app/") && !isShowShop){
			
			
			try {
				
				// After the store prefix, the id runs up to the next "/", so ".../app/570/" gives
				// 570. Without a slash after the id, indexOf returns -1 and substring throws; the
				// exception is caught and the method returns false.
				String[] str=url.split("http://store.steampowered.com/app/");
				if(str.length>1){
					String subUrl=str[1].substring(0,str[1].indexOf("/"));
					int gameId=Integer.valueOf(subUrl);
					// App links pass 0 as the last argument, and the sub branches below pass 1.
					Navigator.startGameDetail(activity, gameId,0);
					Logger.logDebug("subUrl", "3subUrl="+subUrl);
					isHandle = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		else if(url.contains("http://store.steampowered.com/agecheck/app/") && !isShowShop){
			
			try {
				
				// Age-check links do not contain ".../app/" as one unbroken string, so the earlier
				// branch skips them and they reach this one.
				String[] str=url.split("http://store.steampowered.com/agecheck/app/");
				if(str.length>1){
					String subUrl=str[1].substring(0,str[1].indexOf("/"));
					Logger.logDebug("subUrl", "4subUrl="+subUrl);
					int gameId=Integer.valueOf(subUrl);
					Logger.logDebug("subUrl", "5gameId="+gameId);
					Navigator.startGameDetail(activity, gameId,0);
					Logger.logDebug("subUrl", "6subUrl="+subUrl);
					isHandle = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		else if(url.contains("http://store.steampowered.com/sub/") && !isShowShop){
			
			
			try {
				
				// Same id extraction as the app branch, but the game detail screen is opened with
				// 1.
				String[] str=url.split("http://store.steampowered.com/sub/");
				if(str.length>1){
					String subUrl=str[1].substring(0,str[1].indexOf("/"));
					Logger.logDebug("subUrl", "7subUrl="+subUrl);
					int gameId=Integer.valueOf(subUrl);
					Logger.logDebug("subUrl", "8gameId="+gameId);
					Navigator.startGameDetail(activity, gameId,1);
					Logger.logDebug("subUrl", "9subUrl="+subUrl);
					isHandle = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		else if(url.contains("http://store.steampowered.com/agecheck/sub/") && !isShowShop){
			
			try {
				
				// Age-check variant of the sub link, routed the same way with 1.
				String[] str=url.split("http://store.steampowered.com/agecheck/sub/");
				if(str.length>1){
					String subUrl=str[1].substring(0,str[1].indexOf("/"));
					Logger.logDebug("subUrl", "10subUrl="+subUrl);
					int gameId=Integer.valueOf(subUrl);
					Logger.logDebug("subUrl", "11gameId="+gameId);
					Navigator.startGameDetail(activity, gameId,1);
					Logger.logDebug("subUrl", "12subUrl="+subUrl);
					isHandle = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		else{
			
			Logger.logDebug("subUrl", "13showWebViewActivity="+url);
		}
		return isHandle;
	}
	 /**
	  * Writes the list with Java serialization and Base64-encodes it with DEFAULT flags, which put
	  * line breaks in the output; deserializeList reverses this. Every element must be
	  * serializable, or writeObject raises an IOException that is only logged.
	  */
	 public static String serializeList(List list)
	    {
	        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	        ObjectOutputStream objectOutputStream = null;
	        try
	        {
	            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
	        }
	        catch (IOException e1)
	        {
	            e1.printStackTrace();
	        }
	        try
	        {
	            objectOutputStream.writeObject(list);
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	        }

	        // The encoded text is taken from the byte buffer before the object stream is closed.
	        String list1 = new String(android.util.Base64.encode(byteArrayOutputStream.toByteArray(), android.util.Base64.DEFAULT));
	        try
	        {
	            objectOutputStream.close();
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	        }
	        return list1;
	    }



	 /**
	  * Base64-decodes and reads one object back as a List. Element types are not checked. Each
	  * IOException or ClassNotFoundException path returns a new empty ArrayList instead of null.
	  * Null input throws at getBytes.
	  */
	 public static List deserializeList(String listString)
	    {

	        List list = null;

	        // DEFAULT decoding accepts the line breaks that serializeList's encoding inserts;
	        // input that is not valid Base64 makes Base64.decode throw IllegalArgumentException,
	        // which is not caught here.
	        byte[] mobileBytes = Base64.decode(listString.getBytes(), android.util.Base64.DEFAULT);

	        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
	        ObjectInputStream objectInputStream = null;
	        try
	        {
	            objectInputStream = new ObjectInputStream(byteArrayInputStream);
	        }
	        catch (IOException e1)
	        {
	            e1.printStackTrace();
	            return new ArrayList();
	        }
	        try
	        {
	            list = (List) objectInputStream.readObject();
	        }
	        catch (ClassNotFoundException e)
	        {
	            e.printStackTrace();
	            return new ArrayList();
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	            return new ArrayList();
	        }
	        try
	        {
	            // A failure while closing also discards the list already read and returns an empty
	            // ArrayList.
	            objectInputStream.close();
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	            return new ArrayList();
	        }
	        return list;
	    }

}
