/*
 * Three non-final static int ids; attrA and attrB reappear in StyleableAttrs.themeAttrs.
 */
package res;

/**
 * Resource ids.
 */
public abstract class AttrIds {
	public static int attrA = 2130968623;
	public static int attrB = 2130969172;
	public static int attrC = 2130969386;
}
