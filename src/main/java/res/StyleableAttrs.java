/*
 * Holds six int arrays and three runs of int values, all non-final, and any code may also change
 * the array elements.
 */
package res;

/**
 * Attribute id arrays and the indices into them.
 */
public abstract class StyleableAttrs {
	/**
	 * Left at 0, so with D to G it runs 0 to 4, five values, the length of themeAttrs.
	 */
	public static int styleableC;
	public static int enumValueD = 1;
	public static int enumValueE = 2;
	public static int enumValueF = 3;
	public static int enumValueG = 4;
	public static int styleableI;
	public static int enumValueJ = 1;
	public static int enumValueK = 2;
	public static int enumValueL = 3;
	public static int enumValueM = 4;
	public static int enumValueN = 5;
	public static int enumValueO = 6;
	/**
	 * Q to Z run 0 to 9, ten values, the length of tenAttrs.
	 */
	public static int styleableQ;
	public static int enumValueR = 1;
	public static int enumValueS = 2;
	public static int enumValueT = 3;
	public static int enumValueU = 4;
	public static int enumValueV = 5;
	public static int enumValueW = 6;
	public static int enumValueX = 7;
	public static int enumValueY = 8;
	public static int enumValueZ = 9;
	public static int[] pairAttrs = new int[]{2130969457, 2130969529};
	public static int[] themeAttrs = new int[]{16843173, 16843551, 16844359, 2130968623, 2130969172};
	public static int[] sevenAttrs = new int[]{2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058};
	public static int[] tenAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969050, 2130969059, 2130969060, 2130969061, 2130969839};
	public static int[] textAppearanceAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
	public static int[] twoAttrs = new int[]{16843173, 16844052};
}
