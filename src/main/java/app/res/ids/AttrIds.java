/*
 * Holds one public, non-final static int id under the name attrId.
 */
package app.res.ids;

public abstract class AttrIds {

    public static int attrId = 2130969467;

}
