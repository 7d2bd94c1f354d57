/*
 * Holds 45 non-final static int ids in an abstract class; since they are not final, they are not
 * compile-time constants and any code may reassign them.
 */
package res;

/**
 * Resource ids.
 */
public abstract class ResourceIds {
	/**
	 * Upper A to G continue one above Lower Z, so Lower A through Upper G form a single run of 33
	 * consecutive values.
	 */
	public static int resourceIdUpperA = 2131296313;
	public static int resourceIdUpperB = 2131296314;
	public static int resourceIdUpperC = 2131296315;
	public static int resourceIdUpperD = 2131296316;
	public static int resourceIdUpperE = 2131296317;
	public static int resourceIdUpperF = 2131296318;
	public static int resourceIdUpperG = 2131296319;
	/**
	 * Upper H to P are nine consecutive values in a separate, higher range.
	 */
	public static int resourceIdUpperH = 2131297225;
	public static int resourceIdUpperI = 2131297226;
	public static int resourceIdUpperJ = 2131297227;
	public static int resourceIdUpperK = 2131297228;
	public static int resourceIdUpperL = 2131297229;
	public static int resourceIdUpperM = 2131297230;
	public static int resourceIdUpperN = 2131297231;
	public static int resourceIdUpperO = 2131297232;
	public static int resourceIdUpperP = 2131297233;
	/**
	 * Upper Q skips one value after Upper P, and Q to S are consecutive again.
	 */
	public static int resourceIdUpperQ = 2131297235;
	public static int resourceIdUpperR = 2131297236;
	public static int resourceIdUpperS = 2131297237;
	/**
	 * The lower-case group is listed after the upper-case one but holds the smallest values,
	 * rising by one from A to Z.
	 */
	public static int resourceIdLowerA = 2131296287;
	public static int resourceIdLowerB = 2131296288;
	public static int resourceIdLowerC = 2131296289;
	public static int resourceIdLowerD = 2131296290;
	public static int resourceIdLowerE = 2131296291;
	public static int resourceIdLowerF = 2131296292;
	public static int resourceIdLowerG = 2131296293;
	public static int resourceIdLowerH = 2131296294;
	public static int resourceIdLowerI = 2131296295;
	public static int resourceIdLowerJ = 2131296296;
	public static int resourceIdLowerK = 2131296297;
	public static int resourceIdLowerL = 2131296298;
	public static int resourceIdLowerM = 2131296299;
	public static int resourceIdLowerN = 2131296300;
	public static int resourceIdLowerO = 2131296301;
	public static int resourceIdLowerP = 2131296302;
	public static int resourceIdLowerQ = 2131296303;
	public static int resourceIdLowerR = 2131296304;
	public static int resourceIdLowerS = 2131296305;
	public static int resourceIdLowerT = 2131296306;
	public static int resourceIdLowerU = 2131296307;
	public static int resourceIdLowerV = 2131296308;
	public static int resourceIdLowerW = 2131296309;
	public static int resourceIdLowerX = 2131296310;
	public static int resourceIdLowerY = 2131296311;
	public static int resourceIdLowerZ = 2131296312;
}
